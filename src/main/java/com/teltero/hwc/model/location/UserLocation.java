/*
 * A user point that treats a device fix as inside when it lies under 30 metres away and reports
 * accuracy under 44 metres.
 */
package com.teltero.hwc.model.location;

import android.location.Location;

public class UserLocation extends BaseLocation {

	private static final float SUFFICIENT_ACCURACY = 44f;
	public UserLocation(double latitude, double longitude) {
		super(latitude, longitude);
	}
	public UserLocation(Location location) {
		super(location.getLatitude(),location.getLongitude());
	}
	
	@Override
	public boolean contains(Location location) {
		int distance = calculationByDistance(location.getLatitude(), location.getLongitude());
		// Both tests are strict: a fix 29 m away with accuracy 10 is inside, but one 30 m away is
		// not.
		return distance < DEFAULT_DISTANCE_INSIDE && location.getAccuracy() < SUFFICIENT_ACCURACY;
	}

	@Override
	public boolean equals(Object o) {
		
		if (o != null) {
			if (o instanceof UserLocation) {
				UserLocation userLocation = (UserLocation) o;
				if(userLocation.getLatitude() == getLatitude()
						&& userLocation.getLongitude() == getLongitude()) {
					return true;
				}
				
			}else {
				return super.equals(o);
			}
		}		
		return false;
	}
}
