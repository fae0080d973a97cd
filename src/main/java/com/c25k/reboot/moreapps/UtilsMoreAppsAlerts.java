package com.c25k.reboot.moreapps;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers which More Apps items the user has already seen, one flag per item name.
 */
public class UtilsMoreAppsAlerts {

    private static final String PREFS_NAME = "more_apps_alerts";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * true once the item with this name has been seen.
     */
    public static boolean getAlert(Context context, String name) {
        return getPreferences(context).getBoolean(name, false);
    }

    public static void saveAlert(Context context, String name) {
        getPreferences(context).edit().putBoolean(name, true).apply();
    }
}
