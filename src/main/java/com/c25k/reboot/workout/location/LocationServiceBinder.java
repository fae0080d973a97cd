/*
 * Builds a running route from Android location fixes. startLocationUpdate records the start time,
 * creates a fresh Kalman filter and registers this binder as the listener on every enabled
 * provider. Each fix reaches onLocationChanged, which screens it against the last kept point with
 * isBetterLocation. It then goes to filterWithKalman, which smooths it and appends the result to
 * two lists that grow together. Callers read those lists through the getters. stopLocationUpdates
 * ends tracking by notifying the service callback and unregistering the listener. Fixes only
 * arrive after startLocationUpdate, so the filter and start time are set whenever filterWithKalman
 * runs.
 */
package com.c25k.reboot.workout.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.c25k.reboot.utils.LogService;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class LocationServiceBinder extends Binder implements LocationListener {

    private static final String TAG = "LocationServiceBinder";
    /**
     * Registration thresholds: each provider reports at most about once per 1000 ms, and only
     * after 0.2 m of movement.
     */
    private static final float LOCATION_UPDATES_MIN_DISTANCE = 0.2f;
    private static final int LOCATION_UPDATES_MIN_TIME = 1000;
    /**
     * Speed in m/s given to the filter when the last accepted fix reported zero speed, or before
     * any fix is accepted.
     */
    private static final float Q_METERS_PER_SECONDS = 3.0f;
    private static final float Q_VALUE = 3.0f;
    /**
     * Accepted accuracy range in meters, inclusive. A fix reporting 15 m is dropped, and one
     * reporting 8 m passes.
     */
    private static final int MAX_ACCURACY_VALUE = 11;
    private static final int MIN_ACCURACY_VALUE = 0;
    /**
     * One entry per accepted fix is added to each list, so index i refers to the same point in
     * both.
     */
    private ArrayList<LatLng> routeCoordinatesList;
    private ArrayList<Location> routeLocationsList;
    private ILocationServiceDataSend locationServiceDataSend;
    private LocationManager locationManager;
    private long runStartTimeInMillis;
    private KalmanLatLong kalmanFilter;
    private float currentSpeed;

    LocationServiceBinder(ILocationServiceDataSend locationServiceDataSend) {
        routeCoordinatesList = new ArrayList<> ();
        routeLocationsList = new ArrayList<> ();
        currentSpeed = 0 ;
        this.locationServiceDataSend = locationServiceDataSend;
        LogService.log (TAG, "init " + (locationServiceDataSend == null));
    }

    public void startLocationUpdate(Context applicationContext) {
        LogService.log (TAG, "startLocationUpdate");
        // Converts to milliseconds on the elapsed-since-boot clock, the same clock as
        // Location.getElapsedRealtimeNanos. For example, 2,000,000,000 ns gives a start of 2000
        // ms.
        runStartTimeInMillis = (long) (SystemClock.elapsedRealtimeNanos () / 1000000);
        kalmanFilter = new KalmanLatLong(Q_VALUE);
         startLocationManager (applicationContext);
    }


    @SuppressLint("MissingPermission")
    private void startLocationManager(Context context) {
        LogService.log (TAG, "startLocationManager");
        // Returns without registering only when none of the three location permissions is granted.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean isPassiveEnabled = locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);
            // The same listener is registered on each enabled provider, so network, GPS and
            // passive fixes all flow into onLocationChanged.
            if (isNetworkEnabled) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, LOCATION_UPDATES_MIN_TIME, LOCATION_UPDATES_MIN_DISTANCE, this);
            }
            if (isGpsEnabled) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, LOCATION_UPDATES_MIN_TIME, LOCATION_UPDATES_MIN_DISTANCE, this);
            }
            if (isPassiveEnabled) {
                locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, LOCATION_UPDATES_MIN_TIME, LOCATION_UPDATES_MIN_DISTANCE, this);
            }
        }
    }

    private boolean filterWithKalman(Location loc) {
        long timeStamp = (long) (loc.getElapsedRealtimeNanos() / 1000000);
        // Milliseconds since the run started. A fix at 5,000,000,000 ns with a start of 2000 ms
        // gives a delta of 3000.
        long timeDeltaInMillis = timeStamp - runStartTimeInMillis;

        float speed = currentSpeed;
        // A zero speed is replaced by Q_METERS_PER_SECONDS, so the filter always receives a
        // positive speed.
        if (currentSpeed == 0.0f) {
            speed = Q_METERS_PER_SECONDS;
        }
        kalmanFilter.Process(loc.getLatitude(), loc.getLongitude(), loc.getAccuracy(), timeDeltaInMillis, speed);
        double predictedLat = kalmanFilter.get_lat();
        double predictedLng = kalmanFilter.get_lng();

        Location predictedLocation = new Location("");
        predictedLocation.setLatitude(predictedLat);
        predictedLocation.setLongitude(predictedLng);

        float predictedDeltaIndMeters = predictedLocation.distanceTo(loc);
        // A smoothed point more than 60 m from the raw fix is rejected and nothing is stored. On
        // the fourth rejection in a row the count reaches 4, which exceeds 3, so the filter is
        // replaced.
        if (predictedDeltaIndMeters > 60) {
            Log.d(TAG, "Kalman Filter detects mal GPS, we should probably remove this from track");
            kalmanFilter.consecutiveRejectCount += 1;

            if (kalmanFilter.consecutiveRejectCount > 3) {
                kalmanFilter = new KalmanLatLong(Q_VALUE); //reset Kalman Filter if it rejects more than 3 times in a row.
            }
            return false;
        } else {
            // Any accepted fix breaks the run of rejections.
            kalmanFilter.consecutiveRejectCount = 0;
        }
        // Only the speed of an accepted fix is kept, and it feeds the next call.
        currentSpeed = loc.getSpeed();
        LatLng kalmanLatLong = new LatLng(predictedLocation.getLatitude (), predictedLocation.getLongitude ());
        routeCoordinatesList.add(kalmanLatLong);

        // The stored Location gets the wall-clock time of processing, not the fix's own time.
        predictedLocation.setTime (System.currentTimeMillis ());
        routeLocationsList.add(predictedLocation);
        LogService.log(TAG, "Location quality is good enough. "+loc.getTime ());
        return true;
    }

    /**
     * Returns the live list itself, so callers see points added later.
     */
    public ArrayList<LatLng> getLocationsList() {
        return routeCoordinatesList;
    }

    public ArrayList<Location> getRouteLocationsList() {
        return routeLocationsList;
    }

    public void stopLocationUpdates() {
        LogService.log(TAG, "stopLocationUpdates");
        // The callback may be null, as the constructor accepts and logs that case.
        if (locationServiceDataSend != null)
            locationServiceDataSend.sendBroadcastUpdate();
        if(locationManager!=null)
            locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        LogService.log(TAG, "onLocationChanged: " + location.getLatitude () + ":" + location.getLongitude () + " -> " + location.getAccuracy () +"  "+location.getSpeed ());
        Location current = null;
        // Compares against the last smoothed point kept, not the last raw fix received.
        if (!routeLocationsList.isEmpty()) {
            current = routeLocationsList.get(routeLocationsList.size() - 1);
        }
        if (isBetterLocation(location, current)) {
            LogService.log(TAG, "better");
            filterWithKalman(location);
        }
    }


    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        LogService.log(TAG, "onStatusChanged");
    }

    @Override
    public void onProviderEnabled(String provider) {
        LogService.log(TAG, "onProviderEnabled");
    }

    @Override
    public void onProviderDisabled(String provider) {
        LogService.log(TAG, "onProviderDisabled");
    }

    private boolean isBetterLocation(Location newLocation, Location currentBestLocation) {
        // The first fix skips the accuracy and distance checks entirely.
        if (currentBestLocation == null) {
            // A new location is always better than no location
            return true;
        }
        final float accuracy = newLocation.getAccuracy();
        if (accuracy > MAX_ACCURACY_VALUE || accuracy < MIN_ACCURACY_VALUE) {
            return false;
        }
        // For example, a move of 0.3 m is rejected as jitter, 50 m is accepted, and 150 m is
        // rejected as a jump.
        float distanceTo = newLocation.distanceTo(currentBestLocation);
        // Accept only moves between 0.5 and 100 meters from the last point
        return distanceTo <= 100 && distanceTo >= 0.5;
    }
}
