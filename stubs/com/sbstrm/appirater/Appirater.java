// Stand-in for com.sbstrm.appirater.Appirater (the app-rating prompt library, not served): rated/refused flags in
// preferences, the store page and the feedback e-mail as intents.
package com.sbstrm.appirater;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

public class Appirater {

    private static final String PREFS = "appirater";
    private static final String KEY_RATED = "rateclicked";
    private static final String KEY_REFUSED = "dontshowagain";

    /** Format of the store link; %s is the package name. */
    public static String marketLink = "market://details?id=%s";

    public static boolean alreadyRated(Context context) {
        return prefs(context).getBoolean(KEY_RATED, false);
    }

    public static boolean alreadyRefused(Context context) {
        return prefs(context).getBoolean(KEY_REFUSED, false);
    }

    /** Marks the app rated and opens its store page. */
    public static void rate(Context context) {
        prefs(context).edit().putBoolean(KEY_RATED, true).apply();
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(marketLink, context.getPackageName()))));
    }

    /** Marks the rating refused and opens an e-mail to write feedback about the app. */
    public static void sendFeedback(Context context, String appName) {
        prefs(context).edit().putBoolean(KEY_REFUSED, true).apply();
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("Appirater", "No app to handle " + intent, e);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
