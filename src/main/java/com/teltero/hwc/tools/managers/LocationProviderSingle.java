/*
 * Supplies location fixes to a LocationProviderListener in the same way as LocationProvider, but
 * checks location permissions before requesting updates, uses a 10 metre minimum distance and can
 * return the last cached fix. The constructor runs initProvider, which subscribes to the best fine
 * and coarse providers and picks one provider name for start and getLastKnownLocation. start
 * subscribes to that provider and notifies the callback; stop removes every subscription held by
 * this listener.
 */
package com.teltero.hwc.tools.managers;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.teltero.hwc.WebnakApplication;
import com.teltero.hwc.interfaces.LocationProviderListener;
import com.teltero.hwc.tools.L;
import com.teltero.hwc.tools.WebnakTools;

import java.util.List;

public class LocationProviderSingle implements LocationListener
{
    /**
     * Updates arrive only after the device has moved at least this many metres, in addition to the
     * time interval.
     */
    private static final float MIN_DISTANCE = 10;
    private static final float SUFFICIENT_ACCURACY = 44.0f;
    private static final long INTERVAL = Times.MINUTE.power(28);
    private LocationManager mLocationManager;
    private LocationProviderListener mCallback;
    private Context mContext;
    /**
     * Provider name set by initProvider; null when initProvider returned early for lack of
     * permission or when no provider is enabled.
     */
    private String PROVIDER;

    public LocationProviderSingle(Context context, LocationProviderListener callback)
    {
        mContext = context;
        mCallback = callback;
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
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
        final String fineProviderStr = mLocationManager.getBestProvider(criteria, true);
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        final String coarseProviderStr = mLocationManager.getBestProvider(criteria, true);

        if(coarseProviderStr != null)
        {
            // Returns only when both fine and coarse permissions are denied; one granted
            // permission is enough to continue.
            if(ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            {
                // Without any location permission no provider is set up
                return;
            }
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
            for(String provider : providers)
            {
                // Each enabled provider becomes the fallback, so the last one in list order wins;
                // a gps provider is taken directly only while the app instance exists and reports
                // no internet connection. For example, with network then gps enabled and the
                // device online, PROVIDER ends as gps through the fallback.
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

    /**
     * Returns the platform's cached fix for PROVIDER, or null when no provider was chosen, when
     * neither location permission is granted, or when the platform holds no fix for it.
     */
    public Location getLastKnownLocation()
    {
        Location location = null;
        if (PROVIDER != null && mLocationManager != null)
        {
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED )
            {
                location = mLocationManager.getLastKnownLocation(PROVIDER);
            }
        }
        return location;
    }

    @Override
    public void onLocationChanged(Location location)
    {
        if (location != null)
        {
            L.e(location.getLongitude());
        }

        if (mCallback != null && location != null)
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
            // With a provider but no location permission, neither callback is called, so the
            // listener hears nothing.
            if(PROVIDER != null)
            {
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED )
                {
                    mLocationManager.requestLocationUpdates(PROVIDER, INTERVAL, MIN_DISTANCE, this);
                    mCallback.onConnectionSuccess();
                }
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
        // Removes the subscriptions made by initProvider as well as by start, since all of them
        // use this listener.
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
