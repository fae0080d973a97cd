/*
 * Hosts the location tracking. Binding hands the client a new LocationServiceBinder that holds
 * this service as its callback. The service sends a local broadcast with the receiver's action
 * when the binder asks for one.
 */
package com.c25k.reboot.workout.location;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.c25k.reboot.utils.LogService;

public class LocationService extends Service implements ILocationServiceDataSend {

    @Override
    public IBinder onBind(Intent intent) {
        return new LocationServiceBinder(this);
    }

    @Override
    public void sendBroadcastUpdate() {
        try {
            Intent broadcastTIntent = new Intent();
            broadcastTIntent.setAction (LocationDataBroadcastReceiver.BROADCAST_ACTION);
            LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastTIntent);
        } catch (Exception e) {
            // Failures are logged, not thrown, so stopLocationUpdates still goes on to unregister
            // the listener.
            LogService.log ("TAG", e.getLocalizedMessage ());
        }
    }
}
