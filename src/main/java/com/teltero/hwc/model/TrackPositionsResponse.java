/*
 * Holds a public list of local ids as Strings, null until assigned.
 */
package com.teltero.hwc.model;

import java.util.ArrayList;

public class TrackPositionsResponse {
	public ArrayList<String> LocalId;
}
