/*
 * Answers whether each SDK may be started, using the same preference keys that
 * ConsentManagementUpdateSDKState writes. Each public method reads one key with -1 as its default
 * and passes it to canSDKBeInitialized. The result also depends on the all_terms_accepted flag
 * that ConsentManagementActivity sets.
 */
package com.c25k.reboot.consentmanagement;

import android.content.Context;

import com.c25k.reboot.RunningApp;
import com.c25k.reboot.utils.SharedPreferencesUtils;

public class ConsentManagementSDKState {

    public static boolean isFacebookAccepted() {
        return canSDKBeInitialized(RunningApp.getApp(),
                SharedPreferencesUtils.getInstance().get("terms_facebook", -1));
    }

    public static boolean isFlurryAccepted() {
        return canSDKBeInitialized(RunningApp.getApp(),
                SharedPreferencesUtils.getInstance().get("terms_flurry", -1));
    }

    public static boolean isFirebaseCrashlyticsAccepted() {
        return canSDKBeInitialized(RunningApp.getApp(),
                SharedPreferencesUtils.getInstance().get("terms_firebase_crashlytics", -1));
    }

    public static boolean isFirebaseAnalyticsAccepted() {
        return canSDKBeInitialized(RunningApp.getApp(),
                SharedPreferencesUtils.getInstance().get("terms_firebase_analytics", -1));
    }

    public static boolean isAppiraterAccepted() {
        return canSDKBeInitialized(RunningApp.getApp(),
                SharedPreferencesUtils.getInstance().get("terms_appirater", -1));
    }

    public static boolean isAppsflyerAccepted() {
        return canSDKBeInitialized(RunningApp.getApp(),
                SharedPreferencesUtils.getInstance().get("terms_appsflyer", -1));
    }

    // once all terms were accepted, an SDK with no stored choice (-1) counts as accepted
    private static boolean canSDKBeInitialized(Context context, int value) {
        // Example: a key never written reads -1, which gives false before accept-all and true
        // after it. A stored 0 gives false in both cases, and a null application context falls
        // back to the strict rule.
        if (context == null || !SharedPreferencesUtils.getInstance().get("all_terms_accepted", false)) {
            return value == 1;
        }
        return value == 1 || value == -1;
    }
}
