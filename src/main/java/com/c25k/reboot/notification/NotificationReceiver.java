/*
 * Runs when a reminder alarm fires and reads the stored REMINDER_STATUS flag each time, so turning
 * reminders off takes effect at the next alarm. In that case it removes all seven weekday alarms
 * instead of posting anything.
 */
package com.c25k.reboot.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.c25k.reboot.R;
import com.c25k.reboot.utils.LogService;
import com.c25k.reboot.utils.SharedPreferencesUtils;

import java.util.Calendar;

/**
 * Handles reminder alarms. It shows the reminder or, if reminders are turned off, cancels the
 * alarms.
 */
public class NotificationReceiver extends BroadcastReceiver {
    private static final String TAG = NotificationReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        LogService.log(TAG, "onReceive() called with: context = [" + context + "], intent = [" + intent + "]");

        // A missing extra and the getter's default both give WORKOUT_NOTIFICATION_ID. The code
        // becomes the notification id, so each reminder replaces the previous one.
        int requestCode = intent.hasExtra(LocalNotificationManager.NOTIFICATION_REQUEST_CODE)
                ? intent.getIntExtra(LocalNotificationManager.NOTIFICATION_REQUEST_CODE, LocalNotificationManager.WORKOUT_NOTIFICATION_ID)
                : LocalNotificationManager.WORKOUT_NOTIFICATION_ID;

        // With no saved value the flag reads false, and the alarms are cancelled.
        boolean notificationStatus = SharedPreferencesUtils.getInstance().get("REMINDER_STATUS", false);
        if (notificationStatus) {
            String message = intent.hasExtra(LocalNotificationManager.NOTIFICATION_MESSAGE)
                    ? intent.getStringExtra(LocalNotificationManager.NOTIFICATION_MESSAGE)
                    : context.getString(R.string.text_remind_user);
            // Passing true makes the reminder auto-cancel when tapped.
            LocalNotificationManager.showNotification(context, message, requestCode, true);
        } else {
            // The alarms are set with the weekday (1-7) as their request code, so each is cancelled.
            for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
                LocalNotificationManager.cancelNotification(context, day);
            }
        }
    }
}
