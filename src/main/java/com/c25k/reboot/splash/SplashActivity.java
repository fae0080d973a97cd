/*
 * Runs the launch screen. It applies the saved skin and plays that skin's splash video while
 * waiting on five asynchronous startup steps before opening the home screen. Each step ends in a
 * callback that sets its own flag and calls startApplication, which navigates only once all five
 * flags are true, so the steps may finish in any order. onCreate also records the launch, sets up
 * reminders and other state on the first install, and sets analytics user properties. When the
 * inherited RECREATED flag is set, onCreate and the lifecycle hooks skip all of this work.
 */
package com.c25k.reboot.splash;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.c25k.reboot.R;
import com.c25k.reboot.RemoteConfigManager;
import com.c25k.reboot.RunningApp;
import com.c25k.reboot.consentmanagement.ConsentItemsProvider;
import com.c25k.reboot.consentmanagement.SDKTermsSetupManager;
import com.c25k.reboot.consentmanagement.UserType;
import com.c25k.reboot.consentmanagement.UserTypeDetectionManager;
import com.c25k.reboot.firebase.FirebaseEventTracking;
import com.c25k.reboot.flurry.FlurryEventManager;
import com.c25k.reboot.home.BaseActivity;
import com.c25k.reboot.notification.NotificationTopicManager;
import com.c25k.reboot.settings.reminder.datasource.DefaultReminderDataSource;
import com.c25k.reboot.settings.utils.SettingsHelper;
import com.c25k.reboot.skin.SkinData;
import com.c25k.reboot.subscription.unlocking.GrandfatheringStateManager;
import com.c25k.reboot.subscription.unlocking.StorageUnlockStateProvider;
import com.c25k.reboot.tips.GetTipsAndMoreAppsDataAsyncTask;
import com.c25k.reboot.utils.ActivityNavigationManager;
import com.c25k.reboot.utils.LogService;
import com.c25k.reboot.utils.NetworkConnectionManager;
import com.c25k.reboot.utils.SharedPreferencesUtils;
import com.c25k.reboot.utils.Utils;
import com.google.firebase.auth.FirebaseAuth;
import com.cytelix.subscription.SubscriptionManager;
import com.cytelix.subscription.promotions.ExpiredUserPromotion;

import java.io.File;

import timber.log.Timber;

public class SplashActivity extends BaseActivity {

    private static final String TAG = "SplashActivity";

    /**
     * Starts true but is overwritten in onCreate from stored preferences. It decides both the
     * video volume and the flag passed to the home screen.
     */
    private boolean isFirstLaunch = true;

    /**
     * One flag per startup step; startApplication requires all five to be true.
     */
    private boolean isCountryCodeDetected = false;
    private boolean isVideoCompleted = false;
    private boolean isRemoteConfigFetched = false;
    private boolean isConsentDownloaded = false;
    private boolean isExpiredUserPromoChecked = false;

    @BindView(R.id.rootSplash)
    ConstraintLayout root;
    @BindView(R.id.videoViewSplash)
    VideoView videoViewSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning here leaves the content view unset and no views bound, so nothing below may
        // run on a recreated instance.
        if (RECREATED) return;
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        setupAnalyticsUserProperties();

        SharedPreferencesUtils.getInstance().handleLaunchNumber();

        StorageUnlockStateProvider.INSTANCE.clearState();
        // Reads "first_install" with a default of true and then writes false, so only the first
        // launch after install sees true.
        isFirstLaunch = SharedPreferencesUtils.getInstance().get("first_install", true);
        if (isFirstLaunch) {
            SharedPreferencesUtils.getInstance().set("first_install", false);
            setDefaultReminders();

            GrandfatheringStateManager.INSTANCE.setup();
        }

        fetchRemoteConfigData();

        // Must run before playSplashVideo, which reads the splash video id from the skin data set
        // here.
        setAppSkinColor();

        UserTypeDetectionManager.detectUserType(userTypeDetectionListener);
        playSplashVideo();

        startTipsAndConsentDataDownload();

        getNotificationDetailsFromPlist(isFirstLaunch);

        detectPromotionForExpiredUser();
    }

    private void setDefaultReminders() {
        new DefaultReminderDataSource().setDefaultReminder();
        SettingsHelper.setReminder(this);
    }

    @Override
    protected void onStart() {
        // A recreated instance never starts a Flurry session, so both onStart and onStop skip the
        // session calls for it, keeping start and end paired.
        if (RECREATED) {
            super.onStart();
            return;
        }
        super.onStart();
        FlurryEventManager.startSession(this);
    }

    @Override
    protected void onStop() {
        if (RECREATED) {
            super.onStop();
            return;
        }
        super.onStop();
        FlurryEventManager.endSession(this);

    }

    /**
     * Assigned as a field initializer, so it exists before onCreate passes it to detectUserType.
     * It stores the detected type in the inherited userType and updates the Firebase Analytics
     * state only for non-EU users, then marks its step done.
     */
    private UserTypeDetectionManager.UserTypeListener userTypeDetectionListener = type -> {
        userType = type;
        isCountryCodeDetected = true;
        if (userType == UserType.NON_EU_USER) SDKTermsSetupManager.updateFirebaseAnalyticsState();
        handleDynamicLink();
        startApplication();
    };

    @Override
    protected void onDestroy() {
        if (RECREATED) {
            super.onDestroy();
            return;
        }
        super.onDestroy();
        LogService.log("DESTROY", "onDestroy");
    }

    private void fetchRemoteConfigData() {
        // Only the free build waits on remote config and stores the fetched title and message;
        // other builds mark the step done at once.
        if (Utils.isFreeApp()) {
            RemoteConfigManager.setup(this, (title, message) -> {
                SharedPreferencesUtils.getInstance().set("track_stats_for_free_title", title);
                SharedPreferencesUtils.getInstance().set("track_stats_for_free_message", message);
                isRemoteConfigFetched = true;
                startApplication();
            });
        } else {
            isRemoteConfigFetched = true;
            startApplication();
        }
    }

    private void setAppSkinColor() {
        RunningApp.getApp().setAppSkinColor(getAppSkinType());
        SkinData skinData = RunningApp.getApp().getSkinData();
        root.setBackgroundColor(skinData.getSplashBackgroundColor());
    }

    private String getAppSkinType() {
        // Defaults to "LIGHT" when no skin has been saved.
        return SharedPreferencesUtils.getInstance().get("SKIN_TYPE", "LIGHT");
    }

    private void playSplashVideo() {
        Uri uri = Uri.parse("android.resource://" + getPackageName() + File.separator + RunningApp.getApp().getSkinData().getSplashVideo());

        if (uri != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and higher, AUDIOFOCUS_NONE stops the video from taking audio focus,
                // so audio already playing elsewhere is not interrupted.
                videoViewSplash.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
            }
            videoViewSplash.setVideoURI(uri);
            videoViewSplash.setZOrderOnTop(true);
            videoViewSplash.setOnPreparedListener(mediaPlayer -> {

                // In the dark skin, once the video is ready, the view is taken off the top layer
                // and made transparent.
                if(getAppSkinType().equals("DARK")) {
                    videoViewSplash.setZOrderOnTop(false);
                    videoViewSplash.setBackgroundColor(Color.TRANSPARENT);
                }

                mediaPlayer.start();

                // Mute the video in silent/vibrate mode and on every launch after the first
                if (isPhoneInSilentMode() || !isFirstLaunch) {
                    mediaPlayer.setVolume(0f, 0f);
                }
            });

            videoViewSplash.setOnCompletionListener(mediaPlayer -> {
                LogService.log(TAG, "video completed");
                isVideoCompleted = true;
                videoViewSplash.setVisibility(View.INVISIBLE);
                startApplication();
            });

            // Returning true marks the error as handled, so VideoView does not also call the
            // completion listener. A failed video still counts as finished, so startup is not
            // blocked.
            videoViewSplash.setOnErrorListener((mediaPlayer, what, extra) -> {
                LogService.log(TAG, "video error " + what + " " + extra);
                isVideoCompleted = true;
                videoViewSplash.setVisibility(View.INVISIBLE);
                startApplication();
                return true;
            });
        } else {
            isVideoCompleted = true;
            startApplication();
        }
    }

    private boolean isPhoneInSilentMode() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        if (audioManager != null) {
            int ringerMode = audioManager.getRingerMode();
            // Vibrate mode counts as silent, so RINGER_MODE_VIBRATE also returns true and mutes
            // the video.
            return ringerMode == AudioManager.RINGER_MODE_SILENT || ringerMode == AudioManager.RINGER_MODE_VIBRATE;
        }
        return false;
    }

    public void startTipsAndConsentDataDownload() {
        // Consent data is requested whether or not a connection is available, so that step always
        // gets a chance to finish. Tips data is fetched only when online and is not one of the
        // five startup steps.
        NetworkConnectionManager.checkNetworkConnection(new NetworkConnectionManager.InternetAvailableListener() {
            @Override
            public void onConnectionAvailable() {
                getTipsAndMoreAppsData();
                getConsentDataDownload();
            }

            @Override
            public void onConnectionError() {
                getConsentDataDownload();
            }
        });
    }

    private void getConsentDataDownload() {
        ConsentItemsProvider.INSTANCE.getConsentManagementItems(this, consentItems -> {
                    // The flag is set whatever items come back.
                    isConsentDownloaded = true;
                    startApplication();
                }
        );
    }

    private void getTipsAndMoreAppsData() {
        new GetTipsAndMoreAppsDataAsyncTask().execute();
    }

    // Opens the home screen only once every startup step has finished
    private void startApplication() {
        // For example, if the video finishes first, this check fails and nothing happens. When the
        // last remaining callback sets its flag, the same check passes and the home screen opens.
        // The second argument is true on every launch except the first.
        boolean readyToStart =
                isVideoCompleted
                        && isCountryCodeDetected
                        && isRemoteConfigFetched
                        && isConsentDownloaded
                        && isExpiredUserPromoChecked;

        if (readyToStart) {
            ActivityNavigationManager.startHomeScreen(this, !isFirstLaunch);
        }
    }

    private void setupAnalyticsUserProperties() {
        // Both stored values default to false and are sent as the strings "true" or "false".
        boolean finishedDay3 = SharedPreferencesUtils.getInstance().get("finish_week_1_day_3", false);
        FirebaseEventTracking.addFirebaseAnalyticsUserProperty(this, firebaseAnalytics,
                "finish_week_1_day_3", Boolean.toString(finishedDay3));

        boolean isMusicPurchased = SharedPreferencesUtils.getInstance().get("zen_music_subscription", false);
        FirebaseEventTracking.addFirebaseAnalyticsUserProperty(RunningApp.getApp(), firebaseAnalytics,
                "music_subscription_purchased", String.valueOf(isMusicPurchased));
    }

    private void detectPromotionForExpiredUser() {
        // The user id may be null when no Firebase user is signed in.
        SubscriptionManager.INSTANCE.detectDisplayPromotionForExpiredUser(this, FirebaseAuth.getInstance().getUid(), promotion -> {
            Timber.i("detectDisplayPromotionForExpiredUser %s", promotion.isExpired());
            if (promotion.isExpired()) NotificationTopicManager.subscribeToTopic("unsubscribed_user_topic_ios");
            // Both stored flags are written on every check, so a user who is no longer expired has
            // them set back to false.
            SharedPreferencesUtils.getInstance().set("subscription_user_expired", promotion.isExpired());
            SharedPreferencesUtils.getInstance().set("subscription_user_expired_offer", hasExpiredUserOffer(promotion));
            isExpiredUserPromoChecked = true;
            startApplication();
            return null;
        });
    }

    /**
     * True only for an expired user whose promotion has a non-null product list; an expired user
     * with null products gets false.
     */
    private boolean hasExpiredUserOffer(ExpiredUserPromotion promotion) {
        return promotion.isExpired() && promotion.getPromotionProducts() != null;
    }
}
