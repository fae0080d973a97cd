package com.c25k.reboot.utils;

import android.util.Log;

/**
 * The app's one log call; a null message is logged as "null".
 */
public class LogService {

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
