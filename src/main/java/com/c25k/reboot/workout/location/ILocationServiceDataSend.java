package com.c25k.reboot.workout.location;

/**
 * Lets the location binder ask its service to announce new route data.
 */
public interface ILocationServiceDataSend {
    void sendBroadcastUpdate();
}
