/*
 * Stand-in for the AMap location SDK's LocationManagerProxy (com.amap.api.location, not served by a registry),
 * built on the platform's LocationManager. requestLocationUpdates("lbs", ...) listens to the network provider
 * (or GPS where that is all there is); each fix goes to the listener as a Location and, with its city
 * looked up through the platform's Geocoder off the main thread, as an AMapLocation. Without a provider or
 * the location permission the listener's onProviderDisabled is called. destory() drops every request.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LocationManagerProxy {

    private static final String TAG = "LocationManagerProxy";

    private final Context context;
    private final LocationManager manager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<AMapLocationListener, LocationListener> requests = new HashMap<AMapLocationListener, LocationListener>();

    private LocationManagerProxy(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    public void requestLocationUpdates(String provider, long minTime, float minDistance,
                                       final AMapLocationListener listener) {
        String platformProvider = pickProvider();
        if (manager == null || platformProvider == null) {
            Log.w(TAG, "no location provider here");
            listener.onProviderDisabled(provider);
            return;
        }
        removeUpdates(listener);
        LocationListener relay = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
                deliverWithPlace(location, listener);
            }

            @Override
            public void onStatusChanged(String p, int status, Bundle extras) {
                listener.onStatusChanged(p, status, extras);
            }

            @Override
            public void onProviderEnabled(String p) {
                listener.onProviderEnabled(p);
            }

            @Override
            public void onProviderDisabled(String p) {
                listener.onProviderDisabled(p);
            }
        };
        try {
            manager.requestLocationUpdates(platformProvider, minTime, minDistance, relay, Looper.getMainLooper());
            requests.put(listener, relay);
        } catch (SecurityException | IllegalArgumentException e) {
            Log.w(TAG, "location updates refused: " + e);
            listener.onProviderDisabled(provider);
        }
    }

    private String pickProvider() {
        if (manager == null) {
            return null;
        }
        List<String> providers = manager.getAllProviders();
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        return null;
    }

    /** Names the place of a fix off the main thread, then hands it to the listener on the main thread. */
    private void deliverWithPlace(final Location location, final AMapLocationListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final AMapLocation result = new AMapLocation(location);
                if (Geocoder.isPresent()) {
                    try {
                        List<Address> found = new Geocoder(context, Locale.getDefault())
                                .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (found != null && !found.isEmpty()) {
                            Address a = found.get(0);
                            result.setCity(a.getLocality() != null ? a.getLocality() : a.getSubAdminArea());
                        }
                    } catch (IOException | IllegalArgumentException e) {
                        Log.w(TAG, "place of the fix unknown: " + e);
                    }
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (requests.containsKey(listener)) {
                            listener.onLocationChanged(result);
                        }
                    }
                });
            }
        }, "amap-geocode").start();
    }

    public void removeUpdates(AMapLocationListener listener) {
        LocationListener relay = requests.remove(listener);
        if (relay != null && manager != null) {
            manager.removeUpdates(relay);
        }
    }

    /** Drops every request made through this proxy. */
    public void destory() {
        for (LocationListener relay : requests.values()) {
            if (manager != null) {
                manager.removeUpdates(relay);
            }
        }
        requests.clear();
    }
}
