/*
 * Forwards a received broadcast to the listener given at construction, but only when the intent's
 * action equals BROADCAST_ACTION.
 */
package com.c25k.reboot.workout.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the location service's broadcast on to its listener.
 */
public class LocationDataBroadcastReceiver extends BroadcastReceiver {

    public static String BROADCAST_ACTION = "com.c25k.reboot.LOCATION_DATA_UPDATE";

    private final ILocationDataReceiveListener listener;

    public LocationDataBroadcastReceiver(ILocationDataReceiveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null listener or any other action is ignored, so registering with a wider filter does
        // not trigger the callback.
        if (listener != null && BROADCAST_ACTION.equals(intent.getAction())) {
            listener.onLocationDataReceived();
        }
    }
}
