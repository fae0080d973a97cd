/*
 * Applies stored consent flags from ConsentManagementSDKState to third-party SDKs. The two
 * Firebase methods switch collection on or off to match the current flag each time they run, so a
 * change in consent takes effect only when they are called again. setupAppsFlyer and
 * trackAppsFlyerEvent only read and log their flag.
 */
package com.c25k.reboot.consentmanagement;

import android.app.Application;
import android.content.Context;

import com.c25k.reboot.RunningApp;
import com.c25k.reboot.utils.LogService;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class SDKTermsSetupManager {

    private final static String TAG = SDKTermsSetupManager.class.getSimpleName();

    public static void setupAppsFlyer(Application application) {
        boolean value = ConsentManagementSDKState.isAppsflyerAccepted();
        LogService.log(TAG, "setupAppsFlyer init: " + value);
    }

    public static void trackAppsFlyerEvent(Context context) {
        boolean value = ConsentManagementSDKState.isAppsflyerAccepted();
        LogService.log(TAG, "trackAppsFlyerEvent: " + value);
    }

    public static void updateFirebaseCrashlyticsState() {
        boolean value = ConsentManagementSDKState.isFirebaseCrashlyticsAccepted();
        LogService.log("SDK_STATE", "Crashlytics state: " + value);
        // Set both ways, so withdrawn consent turns collection off.
        if (value) {
            LogService.log(TAG, "setupCrashReporting: ENABLE");
        }
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(value);
        LogService.log(TAG, "setupCrashReporting: " + value);
    }

    public static void updateFirebaseAnalyticsState() {
        boolean value = ConsentManagementSDKState.isFirebaseAnalyticsAccepted();
        // Uses the application context from RunningApp, so the caller does not need to pass a
        // Context.
        initFirebaseAnalytics(RunningApp.getApp(), value);
        LogService.log(TAG, "setupFirebaseTerms: " + value);
        LogService.log("SDK_STATE", "Analytics state: " + value);
    }

    /**
     * Passing false stops analytics collection for this app instance; true switches it back on.
     */
    private static void initFirebaseAnalytics(Context context, boolean value) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        analytics.setAnalyticsCollectionEnabled(value);
    }
}
