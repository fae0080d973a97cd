/*
 * Reads screen metrics and the system status bar height for an activity.
 */
package com.c25k.reboot.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ViewUtils {

    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    public static int getStatusBarHeight(Activity activity) {
        // Looks up the platform's status_bar_height dimension by name; an id of 0 means it was not
        // found, so 0 pixels is returned.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
