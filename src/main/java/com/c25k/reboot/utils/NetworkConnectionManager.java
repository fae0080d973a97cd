package com.c25k.reboot.utils;

/**
 * Tells a listener whether a network connection is there, right away on the caller's thread.
 */
public class NetworkConnectionManager {

    public interface InternetAvailableListener {
        void onConnectionAvailable();

        void onConnectionError();
    }

    public static void checkNetworkConnection(InternetAvailableListener listener) {
        if (Utils.hasNetworkConnection()) {
            listener.onConnectionAvailable();
        } else {
            listener.onConnectionError();
        }
    }
}
