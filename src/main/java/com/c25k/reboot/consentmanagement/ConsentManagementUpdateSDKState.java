/*
 * Persists the user's consent choice for each SDK as an int under a fixed preference key;
 * ConsentManagementSDKState and ConsentItemsBuilder read these keys back. Callers in this package
 * pass 1 for accepted and 0 for declined, and the setters store any value as given without a range
 * check.
 */
package com.c25k.reboot.consentmanagement;

import com.c25k.reboot.utils.SharedPreferencesUtils;

public class ConsentManagementUpdateSDKState {

    public static void updateFacebookState(int value) {
        SharedPreferencesUtils.getInstance().set("terms_facebook", value);
    }

    public static void updateFlurryState(int value) {
        SharedPreferencesUtils.getInstance().set("terms_flurry", value);
    }

    public static void updateFirebaseCrashlyticsState(int value) {
        SharedPreferencesUtils.getInstance().set("terms_firebase_crashlytics", value);
    }

    public static void updateFirebaseAnalyticsState(int value) {
        SharedPreferencesUtils.getInstance().set("terms_firebase_analytics", value);
    }

    public static void updateAppiraterState(int value) {
        SharedPreferencesUtils.getInstance().set("terms_appirater", value);
    }

    public static void updateAppsflyerState(int value) {
        SharedPreferencesUtils.getInstance().set("terms_appsflyer", value);
    }

    /**
     * This key lacks the terms_ prefix that the other setters use.
     */
    public static void updateAppsflyerTrackingState(int value) {
        SharedPreferencesUtils.getInstance().set("enable_tracking", value);
    }

    public static void updateGoogleAnalyticsState(int value) {
        SharedPreferencesUtils.getInstance().set("terms_google_analytics", value);
    }

}
