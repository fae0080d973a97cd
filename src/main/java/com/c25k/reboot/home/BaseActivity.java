/*
 * Base screen that layers subscription purchasing, promo popups, GPS and location checks,
 * analytics events and storage-gated exports over AdActivity. A purchase attempt first restores
 * existing subscriptions, then buys the product at the requested position. Both outcomes, like
 * billing updates, report to one shared billingUpdateListener, which starts sign-in and sync with
 * request code 20311 for a signed-out subscriber. onActivityResult restores purchases for 20311
 * and shows promos to unsubscribed users for 20310. A restored instance jumps to the splash screen
 * and finishes at once, and static fields such as isPurchaseCheckupInProgress hold process-wide
 * state shared by every instance.
 */
package com.c25k.reboot.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.c25k.reboot.R;
import com.c25k.reboot.RunningApp;
import com.c25k.reboot.ad.AdActivity;
import com.c25k.reboot.billing.BillingManager;
import com.c25k.reboot.consentmanagement.SDKTermsSetupManager;
import com.c25k.reboot.consentmanagement.UserType;
import com.c25k.reboot.database.DatabaseBackup;
import com.c25k.reboot.database.models.Exercise;
import com.c25k.reboot.firebase.FirebaseEventTracking;
import com.c25k.reboot.gpx.GPXExportManager;
import com.c25k.reboot.moreapps.App;
import com.c25k.reboot.moreapps.BundlePage;
import com.c25k.reboot.notification.GetNotificationSettingsAsyncTask;
import com.c25k.reboot.notification.NotificationSettingsData;
import com.c25k.reboot.notification.NotificationTopicManager;
import com.c25k.reboot.promoholiday.CkPromoHolidayDataKt;
import com.c25k.reboot.settings.utils.SettingsHelper;
import com.c25k.reboot.sharesubscription.SubscriptionManager;
import com.c25k.reboot.sharesubscription.authentication.AuthenticationManager;
import com.c25k.reboot.splash.SplashActivity;
import com.c25k.reboot.subscription.ExpiredUserPromotionalPopup;
import com.c25k.reboot.subscription.SubscriptionUserRulesFilter;
import com.c25k.reboot.subscription.unlocking.AppUnlockingBehavior;
import com.c25k.reboot.utils.ActivityNavigationManager;
import com.c25k.reboot.utils.LogService;
import com.c25k.reboot.utils.PermissionUtils;
import com.c25k.reboot.utils.SharedPreferencesUtils;
import com.c25k.reboot.utils.Utils;
import com.c25k.reboot.view.CustomAlertDialogBuilder;
import com.c25k.reboot.view.SimpleAlertDialogBuilder;
import com.c25k.reboot.workout.WorkoutServiceManager;
import com.c25k.reboot.workout.WorkoutUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.cytelix.subscription.SubscriptionItem;
import com.cytelix.subscription.billing.PurchaseListener;
import com.cytelix.subscription.core.PurchaseData;
import com.cytelix.subscription.promotions.BannerPromoHolidayUpdater;
import com.cytelix.subscription.promotions.DefaultSubsConfigParser;
import com.cytelix.subscription.promotions.PromoHolidayDialogFragment;
import com.cytelix.subscription.promotions.SubsConfigData;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BaseActivity extends AdActivity {

    /**
     * Callback for checkGPS: onGPSEnabled fires at once when GPS is already on, and
     * cancelGPSEnable fires when the user dismisses the enable dialog. Choosing to turn GPS on
     * calls neither; it opens the location settings with REQUEST_CODE_TURN_ON_GPS.
     */
    public interface GPSPermissionListener {
        void onGPSEnabled();

        void cancelGPSEnable();
    }

    /**
     * Receives the user's answer from showRewardableVideoDialog after the matching analytics event
     * has been tracked.
     */
    public interface RewardableVideoAdDialogManager {
        void onYesClicked();

        void onNoClicked();
    }

    /**
     * Set in onCreate; it stays null on a restored instance, because onCreate returns before
     * reaching that line.
     */
    public FirebaseAnalytics firebaseAnalytics;

    private CustomAlertDialogBuilder alertDialog;

    /**
     * Set in onResume and cleared in onPause; read through isVisible().
     */
    private boolean isVisible = false;

    public static String quote, tip;


    /**
     * Static lists live as long as the process and are shared by every screen built on this class.
     */
    public static ArrayList<App> subscriptions = new ArrayList<>();
    public static ArrayList<App> apps = new ArrayList<>();
    public static ArrayList<BundlePage> bundlePages = new ArrayList<>();

    public static ArrayList<LatLng> locationsList = new ArrayList<>();
    public static ArrayList<Location> routeLocationsList = new ArrayList<>();

    public BillingManager billingManager;

    /**
     * Set when purchaseInfiniteMusic starts a purchase attempt that is not blocked by a running
     * check.
     */
    public boolean isSubscriptionStartedNow = false;

    /**
     * One static flag covers all screens. While it is true, purchaseInfiniteMusic and
     * showPromoScreen (when asked to check) show the synchronization dialog instead of going on.
     */
    public static boolean isPurchaseCheckupInProgress = false;

    /**
     * Set when onCreate finds saved state and redirects to the splash screen; onPause and
     * onDestroy then only make the required super call.
     */
    protected boolean RECREATED = false;

    public static UserType userType;

    public static WorkoutServiceManager workoutServiceManager;

    //notifications

    public static final int NUMBER_OF_DAYS_TO_SHOW_PROMO_NOTIFICATION = 14;
    public static NotificationSettingsData notificationSettingsData;

    /**
     * onActivityResult in this class acts only on 20311 and 20310, not on this code.
     */
    public static final int REQUEST_CODE_TURN_ON_GPS = 123;
    public static final int REQUEST_CODE_ENABLE_LOCATION = 124;

    public static final int NR_OF_SAVED_MIXES = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // the activity was recreated, so restart the app from the splash screen
            RECREATED = true;
            Intent intent = new Intent(this, SplashActivity.class);
            // CLEAR_TOP with NEW_TASK closes activities above an existing splash instance in the
            // task. finish() plus return stop this restored instance before analytics or SDK setup
            // run.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            return;
        }

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Run here and again on every resume, so the Crashlytics and Analytics state is re-applied
        // each time the screen comes back.
        initSDKs();

        LogService.log(TAG, "oncreate called");
    }

    @Override
    protected void onResume() {
        super.onResume();
        setScreenStatus();
        initSDKs();
        isVisible = true;
    }

    @Override
    protected void onPause() {
        // A restored instance already finished in onCreate, so only the super call Android
        // requires is made.
        if (RECREATED) {
            super.onPause();
            return;
        }
        super.onPause();
        isVisible = false;
    }

    @Override
    protected void onDestroy() {
        if (RECREATED) {
            super.onDestroy();
            return;
        }
        super.onDestroy();
    }

    private void initSDKs() {
        SDKTermsSetupManager.updateFirebaseCrashlyticsState();
        SDKTermsSetupManager.updateFirebaseAnalyticsState();
    }

    /**
     * Lazy: repeat calls keep the first manager. It passes firebaseAnalytics along, so call it
     * after onCreate has set that field.
     */
    protected void initializeBillingManager() {
        if (billingManager == null) {
            billingManager = new BillingManager();
            billingManager.init(this, firebaseAnalytics, billingUpdateListener);
        }
    }

    /**
     * Shared sink for purchase results: the billing manager, the restore step in
     * purchaseInfiniteMusic and successful buys from getPurchaseListener all report here. The
     * purchase list itself is not read; only the subscribed flag and the sign-in state matter.
     */
    public BillingManager.BillingUpdateListener billingUpdateListener = new BillingManager.BillingUpdateListener() {
        @Override
        public void onBillingClientSetupFinished() {
            LogService.log(TAG, "onBillingClientSetupFinished");
        }

        @Override
        public void onPurchasesUpdated(List<PurchaseData> purchases, boolean isSubscribed) {
            // Trigger the login and server sync only if the user was logged out before
            if (FirebaseAuth.getInstance().getUid() == null && isSubscribed) {
                // 20311 is the request code that onActivityResult matches to restore purchases
                // once this sign-in completes.
                AuthenticationManager.initGoogleAuthentication(BaseActivity.this);
                SubscriptionManager.initSubscription(BaseActivity.this, 20311, true);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("ACTIVITY_REQUEST_CODE", "  onActivityResult in Base " + requestCode);

        // 20311 follows the sign-in started by billingUpdateListener and restores purchases if
        // billing has been set up. 20310 shows the holiday banner and the expired-user offer, but
        // only to users without a subscription.
        if (requestCode == 20311) {
            AuthenticationManager.handleActivityResult(data, this, false, () -> {
                if (billingManager != null) {
                    billingManager.restorePurchases(BaseActivity.this);
                }
            });
        } else if (requestCode == 20310) {
            AuthenticationManager.handleActivityResult(data, this, true, () -> {
                if (!Utils.hasSubscription()) {
                    showPromoHolidayBanner(true);
                    executeExpiredUserPromotion();
                }
            });
        }
    }

    /**
     * With checkBannerIsAlreadyDisplayed false, the already-displayed check is skipped and the
     * availability query always runs. If it reports required, the dialog's claim action opens the
     * subscription screen with request code 502, checking the sync flag first.
     */
    public final void showPromoHolidayBanner(boolean checkBannerIsAlreadyDisplayed) {
        BannerPromoHolidayUpdater promoHolidayUpdater = new BannerPromoHolidayUpdater(this);

        // Stop further execution if the flag is enabled and the banner is already displayed.
        if (checkBannerIsAlreadyDisplayed && promoHolidayUpdater.alreadyDisplayed()) {
            return;
        }

        promoHolidayUpdater.isBannerPromoHolidayRequired(required -> {
            if (required) {
                PromoHolidayDialogFragment promoFragment = PromoHolidayDialogFragment.Companion.getInstance(
                        CkPromoHolidayDataKt.getConfigRootKey(),
                        DefaultSubsConfigParser.INSTANCE
                );
                promoFragment.setClaimListener(() -> {
                    showPromoScreen(true, false, 502, false);
                    // These callbacks are Kotlin functions returning Unit, so the Java lambdas
                    // return null.
                    return null;
                });
                promoFragment.show(getSupportFragmentManager(), "");
            }
            return null;
        });
    }

    /**
     * With the stored expired-offer flag unset it returns false and does nothing. Otherwise it
     * returns true at once, before products load; the popup shows up later, and not at all if the
     * user-rule filter leaves no products.
     */
    public final boolean executeExpiredUserPromotion() {
        boolean shouldExecutePromotion = SharedPreferencesUtils.getInstance().get("subscription_user_expired_offer", false);
        if (!shouldExecutePromotion) {
            return false;
        }

        com.cytelix.subscription.SubscriptionManager.INSTANCE.getAvailableProducts(subsConfigDataList -> {
            List<SubsConfigData> filteredConfigs = SubscriptionUserRulesFilter.INSTANCE.filterWithUserRules(subsConfigDataList);

            if (filteredConfigs.isEmpty()) {
                return kotlin.Unit.INSTANCE;
            }

            ExpiredUserPromotionalPopup promoPopup = ExpiredUserPromotionalPopup.Companion.getInstance();
            // Only the first product that passes the user rules is offered. Buying goes through
            // purchaseInfiniteMusic with that product's position and the current three-month SKU
            // as fallback.
            promoPopup.setData(filteredConfigs.get(0));
            promoPopup.setOnStartPurchaseFlow(data -> {
                purchaseInfiniteMusic(data.getPosition(), SubscriptionManager.getCurrentThreeMonthsSku());
                return kotlin.Unit.INSTANCE;
            });
            promoPopup.show(getSupportFragmentManager(), "");

            return kotlin.Unit.INSTANCE;
        });

        return true;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void showSubscriptionSynchronizationInProgressDialog() {
        SimpleAlertDialogBuilder.showAlertDialog(this,
                null,
                getString(R.string.alert_subscription_synchronization_is_in_progress),
                RunningApp.getApp().getString(R.string.text_ok),
                (dialog, which) -> dialog.dismiss());
    }

    /**
     * Restores first, so a user who already owns a subscription is unlocked rather than charged
     * again. With nothing restored, it loads products and buys the one whose position matches.
     * E.g. position 2 with no filtered product at position 2 falls back to sku with no offer tags.
     */
    public void purchaseInfiniteMusic(int position, String sku) {
        // If the subscription check is already in progress - show the warning dialog, otherwise perform the purchase
        if (isPurchaseCheckupInProgress) {
            showSubscriptionSynchronizationInProgressDialog();
        } else {

            isSubscriptionStartedNow = true;

            // Uses the current Firebase uid, which is null when no user is signed in.
            com.cytelix.subscription.SubscriptionManager.INSTANCE.restoreSubs(this, FirebaseAuth.getInstance().getUid(), purchases -> {
                if (!purchases.isEmpty()) {
                    // An empty list with true is enough for the listener to start sign-in and sync
                    // for a signed-out user.
                    billingUpdateListener.onPurchasesUpdated(new ArrayList<>(), true);
                    AppUnlockingBehavior.INSTANCE.unlockSubscriptionFeatures();
                    NotificationTopicManager.subscribeToTopic("subscribed_user_topic_android");
                } else {
                    NotificationTopicManager.subscribeToTopic("new_user_topic_android");
                    PurchaseListener purchaseListener = getPurchaseListener();

                    com.cytelix.subscription.SubscriptionManager.INSTANCE.getAvailableProducts(subsConfigDataList -> {
                        SubscriptionItem subscription = null;

                        // The first filtered product with the requested position wins; break stops
                        // the search there.
                        for (SubsConfigData subsConfigData : SubscriptionUserRulesFilter.INSTANCE.filterWithUserRules(subsConfigDataList)) {
                            if (subsConfigData.getPosition() == position) {
                                subscription = new SubscriptionItem(subsConfigData.getProductId(), subsConfigData.getOfferTags());
                                break;
                            }
                        }

                        if (subscription == null) {
                            subscription = new SubscriptionItem(sku, new ArrayList<>());
                        }

                        buySubscription(subscription, purchaseListener);

                        return kotlin.Unit.INSTANCE;
                    });
                }
                return kotlin.Unit.INSTANCE;
            });
        }
    }

    private void buySubscription(SubscriptionItem subscription, PurchaseListener purchaseListener) {
        com.cytelix.subscription.SubscriptionManager.INSTANCE.buySubscription(this, subscription, FirebaseAuth.getInstance().getUid(), purchaseListener);
    }

    /**
     * Each call builds a new listener. On success it sets the stored subscription flag, passes the
     * single purchase to billingUpdateListener, joins the subscribed topic and unlocks features,
     * the same steps used for a restored purchase plus the flag.
     */
    public PurchaseListener getPurchaseListener() {
        return new PurchaseListener() {
            @Override
            public void onPurchaseSuccessfully(PurchaseData purchaseData) {
                List<PurchaseData> purchases = new ArrayList<>();
                purchases.add(purchaseData);
                SharedPreferencesUtils.getInstance().set("zen_music_subscription", true);
                billingUpdateListener.onPurchasesUpdated(purchases, true);
                NotificationTopicManager.subscribeToTopic("subscribed_user_topic_android");

                AppUnlockingBehavior.INSTANCE.unlockSubscriptionFeatures();
            }

            @Override
            public void onPurchaseError(Throwable throwable) {

            }
        };
    }

    /**
     * With checkSynchronizationInProgress false the subscription screen opens even during a
     * purchase check. With true it shows the synchronization dialog instead while
     * isPurchaseCheckupInProgress is set.
     */
    public void showPromoScreen(boolean checkSynchronizationInProgress, boolean onAppStart, int requestCode, boolean fromBanner) {
        if (checkSynchronizationInProgress) {
            // If subscription checkup is in progress - show the synchronization dialog. Otherwise - open the promo screen..
            if (isPurchaseCheckupInProgress) {
                showSubscriptionSynchronizationInProgressDialog();
            } else {
                ActivityNavigationManager.startSubscriptionActivity(this, onAppStart, requestCode, fromBanner);
            }
        } else {
            ActivityNavigationManager.startSubscriptionActivity(this, onAppStart, requestCode, fromBanner);
        }
    }

    public void setScreenStatus() {
        SettingsHelper.setScreenAlwaysOn(this);
    }

    /**
     * Created on first use and reused, so all callers on this activity share one builder.
     */
    public CustomAlertDialogBuilder getAlertDialog() {
        if (alertDialog == null) {
            alertDialog = new CustomAlertDialogBuilder(this);
        }
        return alertDialog;
    }

    public void trackEvent(String action, String value) {
        FirebaseEventTracking.trackEvent(this, action, value, " ");
    }

    /**
     * Only week 1 day 3 is recorded, and a null exercise is ignored. The finished flag is stored,
     * then read back from preferences into a user property, so finishing that day sets the
     * property to "true".
     */
    public void trackExerciseEvent(Exercise currentExercise, boolean finished) {
        if (currentExercise != null) {
            if (currentExercise.getWeek() == 1 && currentExercise.getDay() == 3) {
                SharedPreferencesUtils.getInstance().set("finish_week_1_day_3", finished);
                FirebaseEventTracking.addFirebaseAnalyticsUserProperty(this, FirebaseAnalytics.getInstance(this), "finish_week_1_day_3", Boolean.toString(SharedPreferencesUtils.getInstance().get("finish_week_1_day_3", false)));
            }
        }
    }

    public void checkLocationPermissions(PermissionUtils.PermissionListener permissionListener) {
        // Android 10 (Q) and later also ask for background location. Both branches pass 243 as the
        // request code.
        final String[] defaultPermission = {Manifest.permission.ACCESS_FINE_LOCATION};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final String[] qPermission = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION};
            PermissionUtils.checkPermissions(this, qPermission, 243, permissionListener);
        } else {
            PermissionUtils.checkPermissions(this, defaultPermission, 243, permissionListener);
        }
    }

    public boolean isGPSEnabled() {
        // Reports false when the location service is unavailable instead of failing.
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } else {
            return false;
        }
    }

    public void checkGPS(final GPSPermissionListener gpsPermissionListener) {
        if (isGPSEnabled()) {
            gpsPermissionListener.onGPSEnabled();
        } else {
            // The settings screen opened by turnOn reports back through onActivityResult with
            // REQUEST_CODE_TURN_ON_GPS, not through gpsPermissionListener.
            WorkoutUtils.showEnableGPSDialog(this, new WorkoutUtils.GPSStatusListener() {
                @Override
                public void turnOn() {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, REQUEST_CODE_TURN_ON_GPS);
                }

                @Override
                public void cancel() {
                    gpsPermissionListener.cancelGPSEnable();
                }
            });
        }
    }

    public void trackGPSStateFirebaseEvent() {
        // Same provider check as isGPSEnabled; a missing service is tracked as disabled.
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            FirebaseEventTracking.trackEvent(this, "gps_track_enable", "enabled", " ");
        } else {
            FirebaseEventTracking.trackEvent(this, "gps_track_enable", "disabled", " ");
        }
    }

    /**
     * True only for a non-null realm while more than one local instance of the app's Realm
     * configuration is open. With a count of 1 it returns false.
     */
    public boolean canCloseRealm(Realm realm) {
        if (realm != null) {
            return Realm.getLocalInstanceCount(RunningApp.getApp().getRealmConfiguration()) > 1;
        } else {
            return false;
        }
    }

    private static final String TAG = BaseActivity.class.getSimpleName();
    private static int moreAppsAlertCount = 0;


    /**
     * Title and message come from preferences, with bundled strings as defaults. The shown, yes
     * and no steps are each tracked before the listener, which may be null, is told.
     */
    public void showRewardableVideoDialog(RewardableVideoAdDialogManager rewardDialogListener) {

        String eventName = "GoogleRewardableVideoAd_Alert_Shown";
        trackFirebaseRewardableVideoEvent(eventName);

        SimpleAlertDialogBuilder.showAlertDialog(this,
                SharedPreferencesUtils.getInstance().get("track_stats_for_free_title", getString(R.string.text_rewardable_video_track_your_stats)),
                SharedPreferencesUtils.getInstance().get("track_stats_for_free_message", getString(R.string.text_rewardable_video_message)),
                getString(R.string.yes),
                getString(R.string.no),
                (dialog, which) -> {
                    String eventName1 = "GoogleRewardableVideoAd_Alert_Yes";
                    trackFirebaseRewardableVideoEvent(eventName1);
                    if (rewardDialogListener != null) {
                        rewardDialogListener.onYesClicked();
                    }
                },
                (dialog, which) -> {
                    String eventName2 = "GoogleRewardableVideoAd_Alert_No";
                    trackFirebaseRewardableVideoEvent(eventName2);
                    if (rewardDialogListener != null) {
                        rewardDialogListener.onNoClicked();
                    }
                });
    }

    public void trackFirebaseRewardableVideoEvent(String eventName) {
        FirebaseEventTracking.trackEvent(this, eventName, "", "");
    }


    /**
     * The listeners are tied to this activity, so they are dropped when it stops. On success or
     * failure the link is only logged.
     */
    public void handleDynamicLink() {

        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        LogService.log("DYNAMIC_LINK", "success");

                        if (pendingDynamicLinkData != null) {
                            LogService.log("DYNAMIC_LINK", "success  " + pendingDynamicLinkData.getLink());
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        LogService.log("DYNAMIC_LINK", "onFailure  " + e.getLocalizedMessage());
                    }
                });
    }


    /**
     * isSubscribedOrTrial must not be null, since it is unboxed. A stored time of 0 means the
     * notification was never shown. E.g. shown 15 days ago exceeds the 14-day window, so the flag
     * is set and the settings are fetched, while 10 days ago clears the flag; subscribed or trial
     * users always get it cleared.
     */
    public void getNotificationDetailsFromPlist(Boolean isSubscribedOrTrial) {

        long timeNotificationShownMillis = SharedPreferencesUtils.getInstance().get("promote_app_notification_time", 0l);

        long daysToShowNotificationMillis = TimeUnit.DAYS.toMillis(NUMBER_OF_DAYS_TO_SHOW_PROMO_NOTIFICATION);
        long differenceTime = System.currentTimeMillis() - timeNotificationShownMillis;

        //if user is subscribed or is in trial period we dont show notification.
        // also we wont show notification if notification has been shown in the last 'number of days defined for showing notification'
        if (!isSubscribedOrTrial && (timeNotificationShownMillis == 0 || differenceTime > daysToShowNotificationMillis)) {
            SharedPreferencesUtils.getInstance().set("show_promote_app_notification", true);
            GetNotificationSettingsAsyncTask task = new GetNotificationSettingsAsyncTask("https://config.example/config/AndroidNotificationSettings.plist");
            // The fetch runs as an AsyncTask, and this method returns without waiting for it.
            task.execute();
        } else {
            SharedPreferencesUtils.getInstance().set("show_promote_app_notification", false);
        }
    }

    public void backupDatabase() {

        boolean isStorageEnabled = PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean isDbBackupFlagEnabled = SharedPreferencesUtils.getInstance().get("create_database_backup", false);
        Log.d("BACKUP_DB", "backupDatabase " + isStorageEnabled + " " + isDbBackupFlagEnabled);

        // perform backup only when the backup flag is enabled and permission is granted
        if (isStorageEnabled && isDbBackupFlagEnabled) {
            DatabaseBackup.backupDatabaseData();
        }
    }

    /**
     * Exports only when write permission is already granted; without it the call just logs and
     * does not ask for the permission.
     */
    public void exportGpxFile(String fileName, String description, ArrayList<Location> locations) {
        boolean isStorageEnabled = PermissionUtils.isPermissionGranted(BaseActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (isStorageEnabled) {
            LogService.log(TAG, "Storage permission granted. Export GPX file");
            GPXExportManager.exportFileToGPS(fileName, description, locations);
        } else {
            LogService.log(TAG, "Storage permission is not granted");
        }
    }
}
