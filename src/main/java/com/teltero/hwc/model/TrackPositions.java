package com.teltero.hwc.model;

import java.util.ArrayList;

/**
 * Holds a list of tracks built from locally saved location history
 */

public class TrackPositions {

	private ArrayList<Track> tracks;
	
	public TrackPositions(ArrayList<Track> tracks) {
		// This stores the caller's list reference, so later changes to that list show up here.
		this.tracks = tracks;
	}

}
