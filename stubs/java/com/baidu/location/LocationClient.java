/*
 * Device stand-in for the Baidu location SDK's client (com.baidu.location.LocationClient), which is
 * not served from any public repository here. Fed from Android's own LocationManager: start() asks
 * the GPS and network providers for updates and first hands out the newest last-known fix of the
 * GPS, network and passive providers; every fix goes to the registered listeners as a BDLocation
 * on the main thread, with city / district / street from android.location.Geocoder when one is
 * present. stop() ends the updates. Without the location permission no fix is delivered.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    /** Shortest time between two updates of one provider (ms). */
    private static final long MIN_TIME = 1000;

    private final LocationManager locationManager;
    private final Geocoder geocoder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    private final LocationListener providerListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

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

    public LocationClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        geocoder = Geocoder.isPresent() ? new Geocoder(context) : null;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * 开始定位. Does nothing while already started.
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        List<String> providers = locationManager.getAllProviders();
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (providers.contains(provider)) {
                try {
                    locationManager.requestLocationUpdates(provider, MIN_TIME, 0, providerListener, Looper.getMainLooper());
                } catch (SecurityException e) {
                    // no permission: this provider gives no fixes
                }
            }
        }
        final Location last = lastKnownLocation(providers);
        if (last != null) {
            // Like a first fix, it arrives after start() returns.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (started) {
                        deliver(last);
                    }
                }
            });
        }
    }

    /**
     * 停止定位
     */
    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        locationManager.removeUpdates(providerListener);
    }

    private Location lastKnownLocation(List<String> providers) {
        Location newest = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            if (!providers.contains(provider)) {
                continue;
            }
            Location location;
            try {
                location = locationManager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                location = null;
            }
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    private void deliver(Location location) {
        boolean gps = LocationManager.GPS_PROVIDER.equals(location.getProvider());
        int locType = gps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        String city = null;
        String district = null;
        String street = null;
        if (geocoder != null) {
            try {
                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    city = address.getLocality();
                    district = address.getSubLocality();
                    street = address.getThoroughfare();
                }
            } catch (IOException e) {
                // A GPS fix stands without its address; a network fix needs the server side.
                if (!gps) {
                    locType = BDLocation.TypeServerError;
                }
            }
        }
        BDLocation bdLocation = new BDLocation(location.getLatitude(), location.getLongitude(), locType, city, district, street);
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(bdLocation);
        }
    }
}
