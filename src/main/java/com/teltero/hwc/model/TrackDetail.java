/*
 * Holds a latitude and longitude as doubles behind getters, both 0.0 unless set.
 */
package com.teltero.hwc.model;

public class TrackDetail {

	private double latitude;
	private double longitude;

	public double getLatitude() {
		return latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	
}
