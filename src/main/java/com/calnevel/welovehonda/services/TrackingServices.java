package com.calnevel.welovehonda.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.data.checkin_trip;
import com.calnevel.welovehonda.util.function;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Records the route of the running trip. Started with START_PLAY = true, it listens to the GPS and
 * network location providers and sends each new point to the server as a "tracking" point of the
 * trip saved under "tripid"; the trip screens read the route back with getCheckIn. It stops itself
 * once no trip is saved any more, and stops listening when it is stopped.
 */
public class TrackingServices extends Service {

    /**
     * Boolean extra of the start intent; true starts the tracking.
     */
    public static final String START_PLAY = "START_PLAY";

    /**
     * Smallest time (ms) and distance (m) between two points of the route.
     */
    static final long MIN_TIME = 10000;
    static final float MIN_DISTANCE = 10;

    LocationManager locationManager;
    boolean tracking = false;
    /**
     * Last point sent, so two providers reporting the same spot send it once.
     */
    Location lastLocation;

    LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            sendLocation(location);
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

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart by the system comes with no intent: tracking goes on while a trip is saved.
        boolean play = intent == null
                ? function.getPreverence(this, "tripid").length() > 0
                : intent.getBooleanExtra(START_PLAY, false);
        if (play) {
            startTracking();
        }
        return START_STICKY;
    }

    /**
     * Listens to each of the GPS and network providers the device has. Starting twice (the start
     * screen and the trip screen both start the service) listens once.
     */
    void startTracking() {
        if (tracking) {
            return;
        }
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        List<String> providers = locationManager.getAllProviders();
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (providers == null || !providers.contains(provider)) {
                continue;
            }
            try {
                locationManager.requestLocationUpdates(provider, MIN_TIME, MIN_DISTANCE, listener);
                tracking = true;
            } catch (SecurityException e) {
                // No location permission: nothing is recorded.
                Log.e("TrackingServices", "no location permission", e);
            } catch (IllegalArgumentException e) {
                Log.e("TrackingServices", "provider " + provider, e);
            }
        }
    }

    void sendLocation(Location location) {
        String tripid = function.getPreverence(this, "tripid");
        // The trip has ended (tripid cleared) without the service being stopped.
        if (tripid.length() == 0) {
            stopSelf();
            return;
        }
        if (lastLocation != null && lastLocation.distanceTo(location) < MIN_DISTANCE) {
            return;
        }
        lastLocation = location;
        APIServices.generateService(this).checkInTrip("tracking", tripid,
                String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()),
                new Callback<checkin_trip>() {
                    @Override
                    public void success(checkin_trip checkinTrip, Response response) {
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // The point is lost; the next one is sent as usual.
                        error.printStackTrace();
                    }
                });
    }

    @Override
    public void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
        tracking = false;
        super.onDestroy();
    }
}
