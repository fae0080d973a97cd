/*
 * Sends analytics events and user properties to Firebase Analytics, gated on the consent state
 * read from ConsentManagementSDKState. trackEvent is the only call to logEvent here.
 * trackWorkoutEvent builds an event name for each week and day and passes it through trackEvent.
 * sendFirebaseEventForUpgradeToProVersion goes through addFirebaseAnalyticsUserProperty and then
 * stores an upgrade flag in shared preferences. All members are static, so no state is kept
 * between calls apart from the non-final TAG.
 */
package com.c25k.reboot.firebase;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.c25k.reboot.R;
import com.c25k.reboot.RunningApp;
import com.c25k.reboot.consentmanagement.ConsentManagementSDKState;
import com.c25k.reboot.database.models.Exercise;
import com.c25k.reboot.utils.LogService;
import com.c25k.reboot.utils.SharedPreferencesUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Tracks firebase events
 */

public class FirebaseEventTracking {

    /**
     * trackEvent uses a category as the event name and an action as the bundle key, so changing
     * these strings renames what analytics records.
     */
    public static final String CATEGORY_SHARE = "category_share";
    public static final String EVENT_SHARE_FACEBOOK = "facebook_share";
    public static final String EVENT_SHARE_TWITTER = "twitter_share";
    public static final String EVENT_SHARE_INSTAGRAM = "instagram_share";
    public static final String EVENT_SHARE_MFP = "mfp_share";

    public static final String CATEGORY_RATE_DIALOG = "category_rate_dialog";
    public static final String EVENT_RATE_LIKE = "like";
    public static final String EVENT_RATE_DISLIKE = "dislike";

    public static final String CATEGORY_SIGN_UP_FOR_EMAIL = "category_sign_up_for_email";
    public static final String CATEGORY_DOWNLOAD_APP = "category_download_running_app";

    public static final String CATEGORY_GPS_TRACK = "gps_track_enable";
    public static final String EVENT_GPS_TRACK_ENABLED = "enabled";
    public static final String EVENT_GPS_TRACK_DISABLED = "disabled";

    /**
     * Template for trackWorkoutEvent, whose two placeholders below are filled by plain text
     * substitution.
     */
    private static final String CATEGORY_WORKOUT_FINISHED = "category_workout_finished";
    private static final String EVENT_WORKOUT_FINISHED = "workout_end_week_{week_value}_day_{day_value}";
    private static final String WEEK_VALUE = "{week_value}";
    private static final String DAY_VALUE = "{day_value}";

    public static final String EVENT_UPGRADE_PRO_VERSION = "upgrade_pro_version";
    public static final String EVENT_MUSIC_SUBSCRIPTION_PURCHASED = "music_subscription_purchased";

    public static final String EVENT_PRO_BUTTON_CLICKED = "pro_button_clicked";

    public static final String EVENT_DOWNLOAD_10K_APP = "download_10K_app";
    public static final String EVENT_DOWNLOAD_13K_APP = "download_13K_app";
    public static final String EVENT_DOWNLOAD_26K_APP = "download_26K_app";

    public static final String EVENT_GOOGLE_REWARDABLE_VIDEO_AD_ALERT_SHOWN = "GoogleRewardableVideoAd_Alert_Shown";
    public static final String EVENT_GOOGLE_REWARDABLE_VIDEO_AD_ALERT_YES = "GoogleRewardableVideoAd_Alert_Yes";
    public static final String EVENT_GOOGLE_REWARDABLE_VIDEO_AD_ALERT_NO = "GoogleRewardableVideoAd_Alert_No";
    public static final String EVENT_GOOGLE_REWARDABLE_VIDEO_AD_SUBSCRIBE_PUSHED = "GoogleRewardableVideoAd_Subscribe_Pushed";
    public static final String EVENT_GOOGLE_REWARDABLE_VIDEO_AD_PRESENTED = "GoogleRewardableVideoAd_Presented";
    public static final String EVENT_GOOGLE_REWARDABLE_VIDEO_AD_REWARD_RECEIVED = "GoogleRewardableVideoAd_Reward_Received";
    public static final String EVENT_GOOGLE_REWARDABLE_VIDEO_AD_UPGRADE_PUSHED = "GoogleRewardableVideoAd_Upgrade_Pushed";


    public static final int FINISH_WORKOUT_DAY = 3;
    public static final int FINISH_WORKOUT_WEEK = 1;

    public static final String EVENT_FINISH_WK_1_D_3 = "finish_week_1_day_3";

    public static String TAG = "FirebaseEventTracking";

    /**
     * Logs an event named by category, carrying one string parameter with action as its key and
     * label as its value. For example, category_share, facebook_share and x log event
     * category_share with facebook_share=x. Nothing is sent or logged when context is null or
     * analytics consent is not accepted.
     */
    public static void trackEvent(Context context, String category, String action, String label) {
        if (context != null && ConsentManagementSDKState.isFirebaseAnalyticsAccepted()) {
            LogService.log(TAG, "trackEvent() called with: context = [" + context + "], category = [" + category + "], action = [" + action + "], label = [" + label + "]");
            // A fresh Bundle is made on each call, so parameters from one event never carry over
            // to the next.
            Bundle bundle = new Bundle();
            bundle.putString(action, label);
            FirebaseAnalytics.getInstance(context).logEvent(category, bundle);
            LogService.log(TAG, action + "-" + label + " : " + category);
        }
    }


    public static void addFirebaseAnalyticsUserProperty(Context context, FirebaseAnalytics firebaseAnalytics, String prop, String value) {
        // Does nothing when no FirebaseAnalytics instance is passed or consent is missing.
        if (firebaseAnalytics != null && ConsentManagementSDKState.isFirebaseAnalyticsAccepted()) {
            firebaseAnalytics.setUserProperty(prop, value);
            LogService.log(TAG, prop + " - " + value);
        }

    }

    private static boolean isC25KOrC10KApp(@Nullable Context ctx) {
        return ctx != null && (ctx.getPackageName().equals("com.c25k2") || ctx.getPackageName().equals("com.c10kforpink2"));
    }

    /**
     * The event name comes from the exercise week and day. The label is the localized duration
     * text, a space, then the duration value.
     */
    public static void trackWorkoutEvent(@NonNull Exercise exercise, @Nullable Context ctx) {
        if (ctx != null && ConsentManagementSDKState.isFirebaseAnalyticsAccepted()) {
            // Week 3, day 2 gives workout_end_week_3_day_2. replace swaps every occurrence of each
            // placeholder.
            String eventName = EVENT_WORKOUT_FINISHED
                    .replace(WEEK_VALUE, String.valueOf(exercise.getWeek()))
                    .replace(DAY_VALUE, String.valueOf(exercise.getDay()));
            String eventSubName = ctx.getString(R.string.text_duration) +
                    " " + exercise.getDuration();

            // trackEvent repeats the null and consent checks, so the outer check only avoids
            // building strings that would not be sent.
            FirebaseEventTracking.trackEvent(ctx, CATEGORY_WORKOUT_FINISHED,
                    eventName, eventSubName);
        }
    }


    /**
     * Uses the application object as context, and the same string as both property name and value.
     */
    public static void sendFirebaseEventForUpgradeToProVersion(FirebaseAnalytics firebaseAnalytics) {
        FirebaseEventTracking.addFirebaseAnalyticsUserProperty(
                RunningApp.getApp(),
                firebaseAnalytics,
                FirebaseEventTracking.EVENT_UPGRADE_PRO_VERSION,
                FirebaseEventTracking.EVENT_UPGRADE_PRO_VERSION
        );
        // Runs whether or not the property was recorded, so the stored flag does not depend on
        // analytics consent.
        SharedPreferencesUtils.getInstance().set("upgrade_pro_version", true);

    }
}
