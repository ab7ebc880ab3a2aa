/*
 * Abstract base for a fixed point given by latitude and longitude, with a haversine helper that
 * measures whole metres from that point to another coordinate. Subclasses decide in contains
 * whether a device location counts as inside, using the metre thresholds declared here. isSet
 * treats -1 in either coordinate as not set.
 */
package com.teltero.hwc.model.location;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

public abstract class BaseLocation {

	private static final int Radius = 6371;
	
	/**
	 * Inside threshold in metres, used by UserLocation.contains.
	 */
	static final int DEFAULT_DISTANCE_INSIDE = 30;
	protected static final int DEFAULT_DISTANCE_OUTSIDE = 50;

	private final double mLatitude;
	private final double mLongitude;

	private int accuracy;
	BaseLocation(double latitude, double longitude) {
		this.mLatitude = latitude;
		this.mLongitude = longitude;
		System.currentTimeMillis();
	}

	/**
	 * Haversine distance, returned in whole metres. Example: 0.0125 km gives 12 m.
	 */
	int calculationByDistance(double latitude, double longitude) {
		double Radius = 6371;// radius of earth in Km
		double lat1 = mLatitude;
		double lat2 = latitude;
		double lon1 = mLongitude;
		double lon2 = longitude;
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
				* Math.sin(dLon / 2) * Math.sin(dLon / 2);
		// Points 0.001 degrees of latitude apart: dLat is about 1.745e-5 rad, a is about 7.6e-11
		// and c is about 1.745e-5. Radius times c gives 0.1112 km, and the cast truncates 111.2 m
		// to 111.
		double c = 2 * Math.asin(Math.sqrt(a));
		double valueResult = Radius * c;
		// kilometres scaled to metres
		return (int) (valueResult * 1000);
	}

	public abstract boolean contains(Location location);

	public LatLng getLatLng() {
		return new LatLng(mLatitude,mLongitude);
	}

	public double getLatitude() {
		return mLatitude;
	}

	public double getLongitude() {
		return mLongitude;
	}

	public boolean isSet() {
		// A real coordinate of exactly -1 is also read as unset.
		return mLatitude != -1 && mLongitude != -1;
	}
}
