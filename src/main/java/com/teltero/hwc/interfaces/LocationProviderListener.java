/*
 * Callbacks for a location source: connection success or failure, then each new Location.
 */
package com.teltero.hwc.interfaces;

import android.location.Location;

public interface LocationProviderListener
{
	void onConnectionSuccess();
	void onConnectionFailed();
	void onLocationChangedProvider(Location loc);
}
