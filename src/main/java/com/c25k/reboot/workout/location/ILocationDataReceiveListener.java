package com.c25k.reboot.workout.location;

/**
 * Called when the location service announces new route data.
 */
public interface ILocationDataReceiveListener {
    void onLocationDataReceived();
}
