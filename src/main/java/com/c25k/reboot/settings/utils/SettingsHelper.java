package com.c25k.reboot.settings.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.WindowManager;

import com.c25k.reboot.BuildConfig;
import com.c25k.reboot.R;
import com.c25k.reboot.notification.LocalNotificationManager;
import com.c25k.reboot.utils.SharedPreferencesUtils;
import com.c25k.reboot.view.CustomAlertDialogBuilder;

import java.util.Calendar;

/**
 * Actions behind the settings, menu and help rows: keep-screen-on, reminder alarms, the feedback
 * e-mail, the social pages and the legal disclaimer.
 */
public class SettingsHelper {

    /**
     * Keeps the screen on while this activity shows when the "sleeps" (always on) setting is on,
     * and lets it sleep otherwise.
     */
    public static void setScreenAlwaysOn(Activity activity) {
        if (activity == null) {
            return;
        }
        if (SharedPreferencesUtils.getInstance().get(SharedPreferencesUtils.ALWAYS_ON_STATUS, false)) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Cancels the weekly reminder alarms (one per weekday, request codes 1-7), then schedules
     * them again from the stored days and time when the reminder is on.
     */
    public static void setReminder(Context context) {
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            LocalNotificationManager.cancelNotification(context, day);
        }
        if (SharedPreferencesUtils.getInstance().get(SharedPreferencesUtils.REMINDER_STATUS, false)) {
            LocalNotificationManager.setupAllNotifications(context);
        }
    }

    public static void showLegalDisclaimerDialog(CustomAlertDialogBuilder builder, Activity activity) {
        builder.setDescription(activity.getString(R.string.features_legal_disclaimer));
        builder.setButton(activity.getString(R.string.features_text_ok), new CustomAlertDialogBuilder.DialogClickListener() {
            @Override
            public void onPositiveButtonClicked() {
            }

            @Override
            public void onNegativeButtonClicked() {
            }
        });
        builder.showDialog();
    }

    /**
     * Opens the e-mail app addressed to support, with the app and device in the subject.
     */
    public static void sendFeedback(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{context.getString(R.string.features_feedback_email)});
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.features_feedback_subject,
                BuildConfig.APP_NAME, BuildConfig.VERSION_NAME, Build.MODEL, Build.VERSION.RELEASE));
        startActivity(context, Intent.createChooser(intent, context.getString(R.string.features_help_feedback)));
    }

    public static void shareWithFacebook(Context context, String url) {
        openUrl(context, url);
    }

    public static void followUs(Context context, String url) {
        openUrl(context, url);
    }

    private static void openUrl(Context context, String url) {
        startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private static void startActivity(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
