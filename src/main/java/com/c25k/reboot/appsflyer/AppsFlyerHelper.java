/*
 * Groups static tracking entry points and event-name strings for AppsFlyer and Facebook logging.
 * Every method body here is empty, so calling any of them has no effect, and the Facebook switch
 * is fixed off.
 */
package com.c25k.reboot.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public class AppsFlyerHelper {
    private static final String TAG = "AppsFlyerHelper";
    /**
     * A constant false, so any check against it can never pass.
     */
    public static final boolean TRACK_FACEBOOK_EVENTS = false;
    public static String EVENT_MUSIC_SUBSCRIPTION_PURCHASED = "music_subscription_purchased";
    public static String EVENT_ZEN_MUSIC_BUTTON_PRESSED = "zen_music_button_pressed";

    public static void initializeAppsflyer(Application application) {
    }

    public static void logFacebookEvent(Activity activity) {
    }

    public static void logFacebookEvent(Activity activity, String eventName) {
    }

    public static void trackAppsFlyerEvent(Context applicationContext) {
    }


    public static void cancelAppsFlyer(Application application) {
    }
}
