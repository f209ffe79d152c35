/*
 * One shared LocationManager wrapper holding a single cached Location: showLocation replaces the
 * cache with any newer last-known fix of the enabled providers, while the listener behind
 * getLocation overwrites it with each fresh fix as it arrives.
 */
package com.ralrorex.dingding.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;

/**
 * Device location through the system LocationManager: showLocation() gives the best last known
 * fix, getLocation() asks the providers for a fresh one, kept for the next showLocation().
 * Callers check the location permission first.
 */
public class LocationUtils {
    private static LocationUtils instance;
    private final LocationManager locationManager;
    private Location location;

    private LocationUtils(Context context) {
        // Uses the application context, so the shared instance keeps no activity alive.
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtils(context);
        }
        return instance;
    }

    /** True when GPS or the network provider is switched on. */
    public static boolean isLocServiceEnable(Context context) {
        // Static and separate from the instance; it checks only the two named providers.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** The newest known location of any provider, or null. */
    @SuppressLint("MissingPermission")
    public Location showLocation() {
        try {
            // Only enabled providers are listed, so a switched-off provider is never asked.
            List<String> providers = locationManager.getProviders(true);
            for (String provider : providers) {
                Location last = locationManager.getLastKnownLocation(provider);
                // Replaced only by a newer fix, compared by getTime, so a fresher fix from
                // getLocation is kept.
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
        } catch (SecurityException e) {
            // Without permission the cached location, possibly null, is returned unchanged.
            e.printStackTrace();
        }
        return location;
    }

    /** Requests one fresh fix from each enabled provider. */
    @SuppressLint("MissingPermission")
    public void getLocation() {
        try {
            for (String provider : locationManager.getProviders(true)) {
                // Each provider answers at most once, on the main thread, through
                // locationListener; nothing is returned here, and the result appears in a later
                // showLocation.
                locationManager.requestSingleUpdate(provider, locationListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location newLocation) {
            // Overwrites regardless of age, so the last provider to answer wins.
            location = newLocation;
        }

        // Empty but present, since these methods are abstract in the interface on older API
        // levels.
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };
}
