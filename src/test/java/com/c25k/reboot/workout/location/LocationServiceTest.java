/*
 * Tests LocationService's binder in two ways. The first registers a LocationDataBroadcastReceiver
 * with the local broadcast manager, stops updates through the bound binder, and checks that the
 * receiver's callback ran once the main looper was idled. The second builds a binder with no
 * service, feeds it GPS fixes made by fix, and checks which fixes the binder keeps in its
 * locations list.
 */
package com.c25k.reboot.workout.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Route tracking: the service's update reaches the home screen's local listener; fixes are filtered. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocationServiceTest {

    @Test
    public void stopUpdatesReachesTheLocalBroadcastListener() {
        // A one-element array lets the lambda set a flag that the test reads afterwards.
        boolean[] heard = {false};
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(
                new LocationDataBroadcastReceiver(() -> heard[0] = true),
                new IntentFilter(LocationDataBroadcastReceiver.BROADCAST_ACTION));
        LocationService service = Robolectric.setupService(LocationService.class);

        ((LocationServiceBinder) service.onBind(new Intent())).stopLocationUpdates();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(heard[0]);
    }

    @Test
    public void routeKeepsSteadyFixesAndDropsAJump() {
        LocationServiceBinder binder = new LocationServiceBinder(null);
        binder.startLocationUpdate(RuntimeEnvironment.getApplication());
        long start = SystemClock.elapsedRealtimeNanos();
        double lat = 52.0;
        // Each step adds 0.00009 degrees of latitude, about 10 m, and 4 seconds, so about 2.5 m/s
        // at 5 m accuracy, and all six fixes are kept. The last fix is at start + 20 s.
        for (int i = 0; i < 6; i++) {
            binder.onLocationChanged(fix(lat + i * 0.00009, start + i * 4_000_000_000L, 5f));
        }
        assertEquals(6, binder.getLocationsList().size());

        // 95 m within one second: the filter rejects it
        binder.onLocationChanged(fix(lat + 5 * 0.00009 + 0.00085, start + 21_000_000_000L, 10f));
        assertEquals(6, binder.getLocationsList().size());
    }

    /**
     * Longitude is constant, so distances between fixes come from latitude alone. Elapsed time is
     * set in nanoseconds to match SystemClock.elapsedRealtimeNanos, which the test uses as its
     * start.
     */
    private static Location fix(double lat, long elapsedNanos, float accuracy) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(13.0);
        location.setAccuracy(accuracy);
        location.setElapsedRealtimeNanos(elapsedNanos);
        return location;
    }
}
