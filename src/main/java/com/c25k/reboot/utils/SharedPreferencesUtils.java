/*
 * Keeps app settings in one private SharedPreferences file, reached through a lazily created
 * singleton and typed get/set overloads keyed by the public constants below. Callers take the
 * object from getInstance() and must call init(Context) before any getter or setter, because those
 * methods use the preferences field that init fills. Writes go through apply(), so the in-memory
 * values change at once and reach disk later. A change to SKIN_TYPE is pushed to the application
 * object, and height and weight settings are stored as one JSON string.
 */
package com.c25k.reboot.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.c25k.reboot.RunningApp;
import com.c25k.reboot.heightandweight.model.HeightWeightData;
import com.c25k.reboot.tips.TipsScreenActivity;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

public class SharedPreferencesUtils {

    public static final String TIPS_STATUS = "tips";
    public static final String REMINDER_STATUS = "REMINDER_STATUS";
    public static final String NUMBER_OF_LAUNCHES = "NUMBER_OF_LAUNCHES";
    public static final String TIPS_REGISTERED = "TIPS_REGISTERED";

    public static final String UI_SOUND_FX_STATUS = "uiSounds";
    public static final String VOICES_STATUS = "voice";
    public static final String BEEPS_STATUS = "beeps";
    public static final String VIBRATE_STATUS = "vibration";
    public static final String ALWAYS_ON_STATUS = "sleeps";
    public static final String IS_FIRST_LAUNCH = "first_install";

    public static final String SHARED_PREF_WEEK_2_PROMO_DISPLAYED = "promo_screen_for_week_2";
    public static final String SHARED_PREF_WEEK_4_PROMO_DISPLAYED = "promo_screen_for_week_4";
    public static final String SHARED_PREF_WEEK_6_PROMO_DISPLAYED = "promo_screen_for_week_6";

    public static final String SHARED_PREF_WAS_TRACKING_INITIALIZED = "was_tracking_initialized";
    public static final String SHARED_PREF_LOCK_C10K_WORKOUTS = "lock_c10k_workouts";
    public static final String SHARED_PREF_IS_HALF_MARATHON_PURCHASE_CHECKUP_DONE = "is_half_marathon_purchase_checkup_done";
    public static final String SHARED_PREF_IS_HALF_MARATHON_ALREADY_PURCHASED = "is_half_marathon_already_purchased";
    public static final String SHARED_PREF_IS_MARATHON_ALREADY_PURCHASED = "is_marathon_already_purchased";

    public static final String SHARED_PREF_TRACK_STATS_FOR_FREE_TITLE = "track_stats_for_free_title";
    public static final String SHARED_PREF_TRACK_STATS_FOR_FREE_MESSAGE = "track_stats_for_free_message";

    /**
     * Holds an epoch-millisecond timestamp that shouldShowTipsAccLastTime compares, by calendar
     * day, with the current time.
     */
    public static final String TIPS_WAS_SHOWN_IN_LAST_TIME = "TIPS_WAS_SHOWN_IN_LAST_TIME";

    public static final String SHARED_PREF_UPDATE_TASK_COUNT = "update_task_count";
    public static final String SHARED_PREF_KEY_APP_IS_DATABASE_BACKUP_CHECKED = "database_backup_checked";
    public static final String SHARED_PREF_KEY_APP_CREATE_DATABASE_BACKUP = "create_database_backup";
    public static final String SHARED_PREF_KEY_APP_IS_FIREBASE_LOGIN_CHECKED = "if_firebase_login_checked";
    public static final String SHARED_PREF_KEY_LOCATION_REMINDER_DISPLAYED = "location_reminder_displayed";
    public static final String SHARED_PREF_KEY_SHOW_COPY_TO_CLIPBOARD_DIALOG = "show_copy_to_clipboard";
    public static final String SHARED_PREF_EXTERNAL_USER_ID = "external_user_id";
    public static final String SHARED_PREF_KEY_MORE_APPS_TIMESTAMP = "more_apps_timestamp";

    public static final String SHARED_PREF_UPDATE_TASK_DESCRIPTION_TYPO = "update_task_description_typo";
    public static final String SHARED_PREF_UPDATE_MARATHON_TRAINER_WEEK_TYPO = "update_marathon_trainer_week_typo";
    public static final String SHARED_PREF_UPDATE_JOGGING_TO_CROSS_TRAINING = "update_jogging_to_cross_training";

    public static final String SHARED_PREF_KEY_MORE_APPS = "more_apps";
    public static final String SHARED_PREF_KEY_UNITS = "units";
    public static final String SKIN_TYPE = "SKIN_TYPE";
    /**
     * Read and written only by the two location dialog methods at the end of the class; true, the
     * default, means the dialog may still be shown.
     */
    private static final String SHARED_PREF_KEY_BACKGROUND_LOCATION_PERMISSION_DIALOG = "backround_location_dialog";
    public static final String SHARED_PREF_SHOW_PROMOTE_APP_NOTIFICATION = "show_promote_app_notification";
    public static final String SHARED_PREF_PROMOTE_APP_NOTIFICATION_TIME = "promote_app_notification_time";
    public static final String SHARED_PREF_SHOW_TIPS_OVERLAY = "show_tips_overlay";
    public static final String SHARED_PREF_ALL_CONSENT_MANAGEMENT_TERMS_ACCEPTED = "all_terms_accepted";

    public static final String SHARED_PREF_APPIRATER_TERMS = "terms_appirater";
    public static final String SHARED_PREF_APPSFLYER_TERMS = "terms_appsflyer";
    public static final String SHARED_PREF_APPSFLYER_ENABLE_TRACKING = "enable_tracking";
    public static final String SHARED_PREF_FIREBASE_ANALYTICS_TERMS = "terms_firebase_analytics";
    public static final String SHARED_PREF_FIREBASE_CRASHLYTICS_TERMS = "terms_firebase_crashlytics";
    public static final String SHARED_PREF_FLURRY_TERMS = "terms_flurry";
    public static final String SHARED_PREF_GOOGLE_ANALYTICS_TERMS = "terms_google_analytics";
    public static final String SHARED_PREF_FACEBOOK_TERMS = "terms_facebook";
    public static final String SHARED_PREF_LOCATION_TERMS = "terms_location";

    public static final String SHARED_PREF_LIKE_US_ON_FACEBOOK = "like_us_on_facebook";
    public static final String SHARED_PREF_FOLLOW_US_ON_TWITTER = "follow_us_on_twitter";
    public static final String SHARED_PREF_FOLLOW_US_ON_INSTAGRAM = "follow_us_on_instagram";

    public static final String FIREBASE_EVENT_SHARED_PREF_USER_PROPERTY_FINISH_WK_1_D_3 = "finish_week_1_day_3";
    public static final String FIREBASE_EVENT_SHARED_PREF_USER_PROPERTY_PRO_BUTTON_CLICKED = "pro_button_clicked";
    public static final String FIREBASE_EVENT_SHARED_PREF_USER_PROPERTY_UPGRADE_PRO_VERSION = "upgrade_pro_version";
    public static final String FIREBASE_EVENT_SHARED_PREF_KEY_ZEN_MUSIC_SUBSCRIPTION_ACTIVATED = "zen_music_subscription";

    public static final String HAS_USER_EXPIRED_OFFER = "subscription_user_expired_offer";
    public static final String USER_EXPIRED = "subscription_user_expired";

    private static final String TAG = SharedPreferencesUtils.class.getSimpleName();
    private static final String HEIGHT_WEIGHT_SETTINGS_KEY = "HEIGHT_WEIGHT_SETTINGS_KEY";
    /**
     * Name of the preferences file; locationPermissionAllTheTimeDialogDisplayed opens it by this
     * name too, so both paths reach the same stored values.
     */
    private static final String SHARED_PREF_UTILS = "shared_pref_utils";

    private static SharedPreferencesUtils instance;
    /**
     * Stays null until init runs, so any getter or setter called before init throws a
     * NullPointerException.
     */
    private SharedPreferences sharedPreferences;

    private SharedPreferencesUtils() {
    }

    /**
     * The file is opened only on the first call, but the change listener is registered outside
     * that check and so runs on each call.
     */
    public void init(@NonNull Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(SHARED_PREF_UTILS, Context.MODE_PRIVATE);
        }
        sharedPreferences.registerOnSharedPreferenceChangeListener((sharedPreferences, itemKey)
                -> {
            // The listener fires for every key written to the file; TextUtils.equals is null-safe,
            // so only SKIN_TYPE changes reach the skin update and other keys, including a null
            // one, are ignored.
            if (TextUtils.equals(SKIN_TYPE, itemKey)) {
                // changing skin type
                LogService.log(TAG, "Skin type changed");
                // "LIGHT" is returned when the skin key has been removed rather than set.
                RunningApp.getApp().setAppSkinColor(sharedPreferences.getString(itemKey, "LIGHT"));
            }

        });
    }

    /**
     * Synchronized so that two threads calling this for the first time cannot each build an
     * instance; init itself is not synchronized.
     */
    public static synchronized SharedPreferencesUtils getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesUtils();
        }
        return instance;
    }

    public void set(String key, String value) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();

        // Updates the skin right away, on the calling thread, instead of relying only on the
        // listener registered in init.
        if (key.equals(SKIN_TYPE)) {
            // changing skin type
            RunningApp.getApp().setAppSkinColor(value);
        }
    }

    public void set(String key, boolean value) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void set(String key, int value) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void set(String key, long value) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Each getter returns the default when the key is absent; reading a key with a different type
     * than it was stored with throws ClassCastException from SharedPreferences.
     */
    public String get(String key, String defaultVal) {
        return sharedPreferences.getString(key, defaultVal);
    }

    public boolean get(String key, boolean defaultVal) {
        return sharedPreferences.getBoolean(key, defaultVal);

    }

    public int get(String key, int defaultVal) {
        return sharedPreferences.getInt(key, defaultVal);
    }

    public long get(String key, long defaultVal) {
        return sharedPreferences.getLong(key, defaultVal);
    }

    boolean shouldShowTipsAccLastTime() {
        // With no saved value the start is epoch day 0, so the result is true. Days are counted
        // from UTC midnight: 23:59 and 00:01 UTC on the next day differ by one day and give true,
        // while two times within the same UTC day give false.
        final long lastLaunchTimeStamp = sharedPreferences.getLong(TIPS_WAS_SHOWN_IN_LAST_TIME, 0);
        final long currentTime = System.currentTimeMillis();
        // true once the day count since the epoch has advanced since tips were last shown
        return TimeUnit.MILLISECONDS.toDays(currentTime) - TimeUnit.MILLISECONDS.toDays(lastLaunchTimeStamp) > 0;
    }

    public void saveHeightWeightSettings(@NonNull HeightWeightData heightWeightData) {
        // Stores the object returned by HeightWeightData.copy rather than the argument itself.
        final HeightWeightData copyHeightWeightData = HeightWeightData.copy(heightWeightData);

        final SharedPreferences.Editor editor = sharedPreferences.edit();
        final Gson gson = new Gson();
        editor.putString(HEIGHT_WEIGHT_SETTINGS_KEY, gson.toJson(copyHeightWeightData));
        editor.apply();
    }

    public HeightWeightData getHeightWeightSettings() {
        HeightWeightData heightWeightData = new HeightWeightData();
        final Gson gson = new Gson();
        // A missing key yields the empty string, which skips parsing and leaves the default object
        // in place.
        String json = sharedPreferences.getString(HEIGHT_WEIGHT_SETTINGS_KEY, "");
        if (!TextUtils.isEmpty(json)) {
            // Malformed JSON makes Gson throw, and nothing here catches it; a stored JSON null
            // makes Gson return null, which the next check replaces.
            heightWeightData = gson.fromJson(json, HeightWeightData.class);
        }

        if (heightWeightData == null) {
            heightWeightData = new HeightWeightData();
        }

        return heightWeightData;
    }

    /**
     * Counts launches only while the stored value is at most
     * SHOW_FIRST_TIPS_SCREEN_AFTER_LAUNCH_NUMBER + 1, so the count stops at that constant plus
     * two. If the constant were 3, the stored values would go 0, 1, 2, 3, 4, 5 and then stay at 5.
     */
    public void handleLaunchNumber() {
        final int launchNumber = SharedPreferencesUtils.getInstance().get(NUMBER_OF_LAUNCHES, 0);
        if (launchNumber <= TipsScreenActivity.SHOW_FIRST_TIPS_SCREEN_AFTER_LAUNCH_NUMBER + 1) {
            SharedPreferencesUtils.getInstance().set(NUMBER_OF_LAUNCHES, launchNumber + 1);
        }
    }

    /**
     * Marks the background location permission dialog as already displayed.
     */
    public void locationPermissionAllTheTimeDialogDisplayed(Context context) {
        if (context != null) {
            // Opens the file from the given context, so this write does not use the field set by
            // init; a null context writes nothing.
            SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREF_UTILS, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Stores false, which is what canDisplayLocationPermissionAllTheTimeDialog reads as
            // already shown.
            editor.putBoolean(SHARED_PREF_KEY_BACKGROUND_LOCATION_PERMISSION_DIALOG, false);
            editor.apply();
        }
    }

    /**
     * Used to display the dialog for the case when background location permission is not granted by user
     *
     * @return false if dialog was already displayed
     */
    public boolean canDisplayLocationPermissionAllTheTimeDialog() {
        // Returns true until the method above has stored false.
        return sharedPreferences.getBoolean(SHARED_PREF_KEY_BACKGROUND_LOCATION_PERMISSION_DIALOG, true);
    }

}
