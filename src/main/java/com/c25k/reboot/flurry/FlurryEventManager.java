package com.c25k.reboot.flurry;

import android.app.Application;
import android.content.Context;

import com.c25k.reboot.consentmanagement.ConsentManagementSDKState;
import com.c25k.reboot.utils.LogService;

/**
 * Analytics sessions and events. No Flurry SDK is in this build: they are logged through
 * LogService, and only while the user's consent for Flurry holds.
 */
public class FlurryEventManager {

    private static final String TAG = "Flurry";

    private static boolean isEnabled = false;

    public static void init(Application application) {
        updateFlurryState();
        LogService.log(TAG, "init " + application.getPackageName() + " enabled " + isEnabled);
    }

    /**
     * Re-reads the user's consent; call it after the consent changes.
     */
    public static void updateFlurryState() {
        isEnabled = ConsentManagementSDKState.isFlurryAccepted();
    }

    public static void startSession(Context context) {
        if (isEnabled) {
            LogService.log(TAG, "session start " + context.getClass().getSimpleName());
        }
    }

    public static void endSession(Context context) {
        if (isEnabled) {
            LogService.log(TAG, "session end " + context.getClass().getSimpleName());
        }
    }

    public static void logEvent(String event) {
        if (isEnabled) {
            LogService.log(TAG, "event " + event);
        }
    }
}
