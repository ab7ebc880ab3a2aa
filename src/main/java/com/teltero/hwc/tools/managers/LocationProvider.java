/*
 * Feeds device location fixes to a LocationProviderListener. The constructor picks providers from
 * the LocationManager, immediately requesting updates from the best enabled fine and coarse
 * providers, and stores one chosen provider name. start later subscribes to that name and reports
 * success or failure to the callback. Each non-null fix from any of these subscriptions goes to
 * the callback until stop removes them all.
 */
package com.teltero.hwc.tools.managers;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.teltero.hwc.WebnakApplication;
import com.teltero.hwc.base.Constants;
import com.teltero.hwc.interfaces.LocationProviderListener;
import com.teltero.hwc.tools.WebnakTools;

import java.util.List;

/**
 * LocationProvider class is used to get the user's location.
 */
public class LocationProvider implements LocationListener
{
    /**
     * A minimum distance of zero means updates are limited only by the time interval.
     */
    private static final float MIN_DISTANCE = 0;
    private static final long INTERVAL = Constants.PROVIDER_INTERVAL_POWER;
    private LocationManager mLocationManager;
    private LocationProviderListener mCallback;
    /**
     * Provider chosen by initProvider; it stays null when no provider is enabled, which makes
     * start report onConnectionFailed.
     */
    private String PROVIDER;

    public LocationProvider(Context context, LocationProviderListener callback)
    {
        mCallback = callback;
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        initProvider();
    }

    private void initProvider()
    {
        // Create a criteria object to retrieve provider
        Criteria criteria = new Criteria();
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(false);
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        // Both lookups use the same low-power, no-cost criteria and differ only in accuracy;
        // passing true makes getBestProvider consider only enabled providers and return null if
        // none matches.
        final String fineProviderStr = mLocationManager.getBestProvider(criteria, true);
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        final String coarseProviderStr = mLocationManager.getBestProvider(criteria, true);

        if(coarseProviderStr != null)
        {
            mLocationManager.requestLocationUpdates(coarseProviderStr, INTERVAL, MIN_DISTANCE, this);
        }

        if(fineProviderStr != null)
        {
            mLocationManager.requestLocationUpdates(fineProviderStr, INTERVAL, MIN_DISTANCE, this);
        }

        if(PROVIDER == null)
        {
            List<String> providers = mLocationManager.getAllProviders();
            String netProviderStr = null;
            // Walks every provider: a gps provider is chosen only while the application instance
            // exists and has no internet connection, and the last enabled provider seen is kept as
            // the fallback. For example, with network and gps enabled and no connection, PROVIDER
            // becomes gps; with a connection, it becomes whichever of the two comes last in the
            // list.
            for(String provider : providers)
            {
                if(mLocationManager.isProviderEnabled(provider))
                {
                    if(provider.contains("gps"))
                    {
                        WebnakApplication webnakApplication = WebnakApplication.getInstance();
                        if (webnakApplication != null)
                        {
                            if(!WebnakTools.checkInternetConnection(webnakApplication))
                            {
                                PROVIDER = provider;
                            }
                        }
                    }
                    netProviderStr = provider;
                }
            }
            if(PROVIDER == null)
            {
                PROVIDER = netProviderStr;
            }
        }
    }

    @Override
    public void onLocationChanged(Location location)
    {
        if(mCallback != null && location != null)
        {
            mCallback.onLocationChangedProvider(location);
        }
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {}

    /** Start providing locations. */
    public void start()
    {
        if(mCallback != null)
        {
            if(PROVIDER != null)
            {
                mLocationManager.requestLocationUpdates(PROVIDER, INTERVAL, MIN_DISTANCE, this);
                mCallback.onConnectionSuccess();
            }
            else
            {
                mCallback.onConnectionFailed();
            }
        }
    }

    /** Stop providing locations. */
    public void stop()
    {
        if(mLocationManager != null)
        {
            mLocationManager.removeUpdates(this);
        }
    }

    @Override
    public void onProviderEnabled(String s) {}
    @Override
    public void onProviderDisabled(String s) {}
}
