/*
 * Each method builds an explicit Intent for one screen, adds the extras that screen reads, and
 * starts it either plainly or for a result. Results come back to the caller's onActivityResult,
 * with the caller's request code or, for the share screen, a fixed one. The URL openers catch a
 * missing browser and only log it.
 */
package com.c25k.reboot.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.c25k.reboot.consentmanagement.ConsentManagementActivity;
import com.c25k.reboot.heightandweight.HeightWeightActivity;
import com.c25k.reboot.home.MainActivity;
import com.c25k.reboot.moreapps.MoreAppsActivity;
import com.c25k.reboot.settings.ForumActivity;
import com.c25k.reboot.settings.SettingsActivity;
import com.c25k.reboot.settings.faq.FaqActivity;
import com.c25k.reboot.settings.reminder.ReminderActivity;
import com.c25k.reboot.share.ShareActivity;
import com.c25k.reboot.subscription.SubscriptionActivity;
import com.c25k.reboot.tips.TipsScreenActivity;

/**
 * Starts each screen with the extras it reads.
 */
public class ActivityNavigationManager {

    /**
     * This TAG is used in every LogService call in this class.
     */
    private static final String TAG = ActivityNavigationManager.class.getSimpleName();

    /** MainActivity handles this result by going back to the workout start view. */
    public static final int REQUEST_CODE_SHARE_SCREEN = 233;

    private static final String PRIVACY_POLICY_URL = "https://www.app-vendor.example/privacy-policy/";
    private static final String TERMS_OF_SERVICE_URL = "https://www.app-vendor.example/terms-of-service/";
    /**
     * Unlike the two URLs above it, this one is public, so code outside this class can read it.
     */
    public static final String FORUM_URL = "https://forum.app-vendor.example/";

    /**
     * Opens the home screen in place of the splash screen; showTipsScreen lets it open the tips.
     */
    public static void startHomeScreen(Activity activity, boolean showTipsScreen) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(MainActivity.KEY_SHOW_TIPS_SCREEN, showTipsScreen);
        activity.startActivity(intent);
        // The splash screen is finished right after the home screen starts, so Back from home does
        // not return to it.
        activity.finish();
    }

    public static void startSubscriptionActivity(Activity activity, boolean onAppStart, int requestCode, boolean fromBanner) {
        LogService.log(TAG, "startSubscriptionActivity onAppStart " + onAppStart + " fromBanner " + fromBanner);
        // The result returns to the caller with requestCode. The two booleans only go into the log
        // and are not added to the Intent.
        activity.startActivityForResult(new Intent(activity, SubscriptionActivity.class), requestCode);
    }

    /**
     * The screen shows at most once a day; on a day it was shown, it closes at once as if dismissed.
     */
    public static void startTipsScreen(Activity activity, int requestCode) {
        // shouldShowTipsAccLastTime is checked when the screen is started, and its answer goes
        // along as KEY_DUE. TipsScreenActivity is the one that acts on it.
        activity.startActivityForResult(new Intent(activity, TipsScreenActivity.class).putExtra(TipsScreenActivity.KEY_DUE,
                SharedPreferencesUtils.getInstance().shouldShowTipsAccLastTime()), requestCode);
    }

    public static void startShareScreen(Activity activity, int exerciseId, long oldCompletionDate, boolean showAnimation) {
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra(ShareActivity.KEY_EXERCISE_ID, exerciseId);
        intent.putExtra(ShareActivity.KEY_EXERCISE_OLD_COMPLETION_DATE, oldCompletionDate);
        intent.putExtra(ShareActivity.SHOW_ANIMATION, showAnimation);
        // The share screen always uses REQUEST_CODE_SHARE_SCREEN, whatever the caller would pass,
        // so MainActivity can recognise its result.
        activity.startActivityForResult(intent, REQUEST_CODE_SHARE_SCREEN);
    }

    public static void startConsentManagementScreen(Activity activity) {
        activity.startActivity(new Intent(activity, ConsentManagementActivity.class));
    }

    public static void startHeightWeightScreen(Activity activity) {
        activity.startActivity(new Intent(activity, HeightWeightActivity.class));
    }

    public static void startReminderScreen(Activity activity) {
        activity.startActivity(new Intent(activity, ReminderActivity.class));
    }

    public static void startSettingsScreen(Activity activity) {
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }

    public static void startFaqScreen(Context context) {
        Intent intent = new Intent(context, FaqActivity.class);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK. An activity context starts it in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startMoreAppsScreen(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, MoreAppsActivity.class), requestCode);
    }

    public static void startForumScreen(Activity activity) {
        activity.startActivity(new Intent(activity, ForumActivity.class));
    }

    public static void showPrivacyPolicy(Activity activity) {
        openUrl(activity, PRIVACY_POLICY_URL);
    }

    public static void showTermsOfService(Activity activity) {
        openUrl(activity, TERMS_OF_SERVICE_URL);
    }

    public static void openUrl(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // With no app to open the URL, the tap only writes a log line and the user sees
            // nothing.
            LogService.log(TAG, "openUrl: no browser for " + url);
        }
    }
}
