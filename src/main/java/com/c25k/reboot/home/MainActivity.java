/*
 * Runs the main workout screen. It opens the Realm database, chooses the exercise to show, fills a
 * horizontal exercise list with start and progress panels, and drives a running workout through
 * WorkoutServiceManager, whose WorkoutUpdateManager callbacks update the progress views, the lock
 * screen and the stored results. While a workout runs, locations come from a bound LocationService
 * and a local broadcast receiver, and the route is read back from the binder when the workout
 * finishes. On launch a chain of promo, tips, database-backup and subscription checks runs, and
 * its asynchronous callbacks are coordinated through boolean flags. The shared isWorkoutStarted
 * flag gates list scrolling, item clicks and cleanup, and every lifecycle method only calls super
 * when RECREATED is set.
 */
package com.c25k.reboot.home;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.c25k.reboot.R;
import com.c25k.reboot.RunningApp;
import com.c25k.reboot.achievements.client.AchievementsCalculator;
import com.c25k.reboot.ad.AdManagerActivity;
import com.c25k.reboot.consentmanagement.ConsentItemsBuilder;
import com.c25k.reboot.consentmanagement.ConsentItemsProvider;
import com.c25k.reboot.consentmanagement.UserType;
import com.c25k.reboot.database.DatabaseBackup;
import com.c25k.reboot.database.DatabaseHelper;
import com.c25k.reboot.database.ExerciseManager;
import com.c25k.reboot.database.models.Exercise;
import com.c25k.reboot.database.models.Task;
import com.c25k.reboot.databinding.ActivityMainBinding;
import com.c25k.reboot.firebase.FirebaseEventTracking;
import com.c25k.reboot.fitnessplans.AnimationStateHolder;
import com.c25k.reboot.flurry.FlurryEventManager;
import com.c25k.reboot.lockscreen.LockScreenDetailsLayout;
import com.c25k.reboot.lockscreen.LockScreenLayout;
import com.c25k.reboot.lockscreen.LockScreenManager;
import com.c25k.reboot.music.workout.SoundPoolManager;
import com.c25k.reboot.notification.LocalNotificationManager;
import com.c25k.reboot.promoholiday.CkPromoHolidayDataKt;
import com.c25k.reboot.settings.MenuFragment;
import com.c25k.reboot.sharesubscription.SubscriptionManager;
import com.c25k.reboot.subscription.unlocking.AppUnlockStateProvider;
import com.c25k.reboot.sync.domain.usecases.PhoneSharedWorkoutSynchronizer;
import com.c25k.reboot.tips.TipsOverlayDescriptionItem;
import com.c25k.reboot.utils.ActivityNavigationManager;
import com.c25k.reboot.utils.ImagePreloader;
import com.c25k.reboot.utils.LogService;
import com.c25k.reboot.utils.PermissionUtils;
import com.c25k.reboot.utils.SharedPreferencesUtils;
import com.c25k.reboot.utils.Utils;
import com.c25k.reboot.utils.WorkoutAnimationUtils;
import com.c25k.reboot.utils.generalfallback.IGeneralFallback;
import com.c25k.reboot.view.CustomImageViewWithBadge;
import com.c25k.reboot.view.CustomSoundImageView;
import com.c25k.reboot.view.OverlayWithTransparentImageView;
import com.c25k.reboot.view.SimpleAlertDialogBuilder;
import com.c25k.reboot.workout.WorkoutAdapter;
import com.c25k.reboot.workout.WorkoutContentManager;
import com.c25k.reboot.workout.WorkoutServiceManager;
import com.c25k.reboot.workout.WorkoutUtils;
import com.c25k.reboot.workout.location.ILocationDataReceiveListener;
import com.c25k.reboot.workout.location.LocationDataBroadcastReceiver;
import com.c25k.reboot.workout.location.LocationService;
import com.c25k.reboot.workout.location.LocationServiceBinder;
import com.c25k.reboot.workout.view.StartWorkoutLayout;
import com.c25k.reboot.workout.view.ToolbarLayout;
import com.c25k.reboot.workout.view.WorkoutDescriptionLayout;
import com.c25k.reboot.workout.view.WorkoutDetailsTimeLayout;
import com.c25k.reboot.workout.view.WorkoutProgressLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.cytelix.achievements.api.Achievements;
import com.cytelix.achievements.api.AchievementsListener;
import com.cytelix.achievements.api.AppSource;
import com.cytelix.achievements.domain.entities.runs.RunWorkout;
import com.cytelix.rmr.RmrManager;
import com.cytelix.subscription.promotions.ExpiredUserPromotion;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Date;

import timber.log.Timber;

public class MainActivity extends AdManagerActivity implements MainScreenView {

    private static final String TAG = "MainActivity";

    /**
     * Static, so it is shared by every instance of this activity. enableMusicIcon and
     * disableMusicIcon set it, and startRmrMusic reads it to decide whether a tap hides the player
     * or opens it.
     */
    private static Boolean isMusicOpen = false;
    /**
     * Opened in initDatabase and closed in closeRealm during onDestroy. Every DatabaseHelper and
     * ExerciseManager call in this class goes through it, so it must stay open from onCreate until
     * destroy.
     */
    Realm realm;

    @BindView(R.id.adViewLayout)
    FrameLayout adViewLayout;
    @BindView(R.id.btnStartWorkout)
    Button btnStartWorkout;
    @BindView(R.id.imgViewMenu)
    CustomImageViewWithBadge imgViewMenu;
    @BindView(R.id.mainScreen)
    ConstraintLayout mainScreen;
    @BindView(R.id.recyclerViewWorkouts)
    RecyclerView recyclerViewWorkouts;
    @BindView(R.id.layoutWorkoutStart)
    ConstraintLayout layoutWorkoutStart;
    @BindView(R.id.toolbar)
    ConstraintLayout toolbar;
    @BindView(R.id.layoutWorkoutProgress)
    ConstraintLayout layoutWorkoutProgress;
    @BindView(R.id.workoutDetailsTime)
    ConstraintLayout workoutDetailsTime;
    @BindView(R.id.workoutDescription)
    ConstraintLayout rootWorkoutDescription;
    @BindView(R.id.layoutMusic)
    ConstraintLayout constraintLayoutMusic;
    @BindView(R.id.imgViewMusic)
    CustomImageViewWithBadge imgViewMusic;
    @BindView(R.id.layoutLockScreenDetailsBackground)
    ConstraintLayout layoutLockScreenDetailsBackground;
    @BindView(R.id.viewLockScreenBottomHelper)
    View viewLockScreenBottomHelper;
    /**
     * Its top margin is recomputed in showTipsOverlay so the tip text lines up beside the flip
     * button.
     */
    @BindView(R.id.layoutTipsTextForFlip)
    TipsOverlayDescriptionItem layoutTipsTextForFlip;
    /**
     * Shown only while a workout runs; setLockButtonVisibility toggles it together with the height
     * of viewLockHelper.
     */
    @BindView(R.id.constraintLayoutLockContainer)
    ConstraintLayout constraintLayoutLockContainer;
    @BindView(R.id.viewLockHelper)
    View viewLockHelper;
    /**
     * Visible only while the side menu is open, and hidden again by closeMenu.
     */
    @BindView(R.id.menuOverlay)
    View menuOverlay;
    @BindView(R.id.root)
    ConstraintLayout root;

    @BindView(R.id.viewUnLockScreen)
    ConstraintLayout imgViewUnLockScreen;
    @BindView(R.id.imgViewFlipButtonWithOverlay)
    OverlayWithTransparentImageView imgViewFlipButtonWithOverlay;
    @BindView(R.id.imgViewUnlockWithOverlay)
    OverlayWithTransparentImageView imgViewUnlockWithOverlay;

    @BindView(R.id.checkedTxtViewCloseTips)
    CheckedTextView checkedTxtViewCloseTips;
    @BindView(R.id.imgViewShowTime)
    ImageView imgViewFlip;
    @BindView(R.id.imgViewMusicItemOverlay)
    ImageView imgViewMusicItemOverlay;
    @BindView(R.id.imgViewUnlock)
    CustomSoundImageView imgViewUnlock;

    /**
     * Returns 80 percent of the screen width, used as the slide distance for the menu and the mix
     * player. The math is done in int before conversion to float, so 1079 px gives 1079 * 80 / 100
     * = 863 rather than 863.2.
     */
    private float getTranslationDistance() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels * 80 / 100;
    }

    /**
     * Inflated in onCreate and used as the content view, so the ButterKnife fields and these
     * generated bindings refer to the same view tree.
     */
    private ActivityMainBinding binding;

    /**
     * Query results behind the adapter and behind the scroll-position lookup in scrollToPosition.
     * Reassigned in initDatabase and reloadExercises.
     */
    private RealmResults<Exercise> exercises;
    /**
     * Read only when KEY_IS_WORKOUT_STARTED is true. Only ids above 0 are used; otherwise the next
     * exercise from the database is selected.
     */
    public static final String KEY_SELECTED_EXERCISE_ID = "KEY_SELECTED_EXERCISE_ID";
    /**
     * When present and true in the launch intent, and BaseActivity.quote is not empty,
     * setupTipsScreen opens the tips screen. It is forced to false when the activity is rebuilt
     * from saved state.
     */
    public static final String KEY_SHOW_TIPS_SCREEN = "KEY_SHOW_TIPS_SCREEN";
    public static final String KEY_IS_WORKOUT_STARTED = "KEY_IS_WORKOUT_STARTED";

    private WorkoutAdapter workoutAdapter;
    private Exercise selectedExercise;
    private ToolbarLayout toolbarLayout;
    private StartWorkoutLayout startWorkoutLayout;
    private WorkoutProgressLayout workoutProgressLayout;
    private WorkoutDetailsTimeLayout workoutDetailsTimeLayout;
    /**
     * Last workout state given by the service, or by startWorkout and setupWorkouts. It is passed
     * back unchanged when the pause/resume button is pressed.
     */
    private WorkoutUtils.WORKOUT_STATE workoutState;
    /**
     * Most recent time text from the service. It is kept so caloriesClicked can rebuild the
     * flipped stats view, and it is cleared in resetViewToWorkoutStart.
     */
    private String workoutTime = "";
    private String workoutNumber = "";
    /**
     * Step count last pushed through setSteps. It is shown in the details view and reset to 0 when
     * the view returns to the start panel.
     */
    private double steps = 0;
    private WorkoutDescriptionLayout workoutDescriptionLayout;
    /**
     * True from updateWorkoutStartView until the workout finishes or is reset. While true, the
     * list cannot scroll, item clicks are detached and onDestroy closes the workout.
     */
    private boolean isWorkoutStarted = false;
    private boolean isWorkoutGraduateChecked = false;
    private int deviceWidth;
    /**
     * Set just before the promo screen is opened by openSubscriptionScreenAfterPromoCheck. It is
     * consumed once in onActivityResult to run subscription verification, unless a purchase path
     * already cleared it.
     */
    private boolean showSubscriptionVerificationAfterPromoScreen = false;
    /**
     * Set to true at every exit of the backup/restore flow, whether the user restored, declined,
     * denied permission or had already been asked.
     */
    boolean isRestoreDatabaseChecked = false;
    /**
     * promoHolidayCheckFinished and expiredUserCheckFinished must both be true before
     * openSubscriptionScreenAfterPromoCheck proceeds, so the subscription screen opens only after
     * both promo checks have found nothing to show.
     */
    private boolean promoHolidayCheckFinished = false;
    private boolean expiredUserCheckFinished = false;

    /**
     * Request codes for activities started from here, each handled by its own case in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_CALORIES_PROMO_WITH_UNLOCK = 501;
    public static final int REQUEST_CODE_ZEN_POWER_PLAYLIST = 502;
    public static final int REQUEST_CODE_TIPS_SCREEN = 505;
    private LockScreenManager lockScreenManager;

    private MainScreenPresenter presenter;
    /**
     * Selects which statistic the flip view shows. It is reset to 0 when a workout starts and
     * advanced by WorkoutUtils.getWorkoutDataType on each flip.
     */
    private int workoutDataType;
    private LockScreenDetailsLayout lockScreenDetailsLayout;
    /**
     * Whether the mix player was visible when the menu opened, so closeMenu can bring it back. It
     * is a boxed Boolean because LiveData.getValue can return null.
     */
    private Boolean menuRmrMusicState = false;
    /**
     * Whether the mix player was visible when the tips overlay hid it. showCurrentPlayer restores
     * the player only when this is true, then clears it.
     */
    private Boolean overlayLayoutRmrMusicState = false;
    /**
     * Static, so the open-menu state survives recreation of the activity; onResume repaints the
     * icon and shifts the screen again when it is true.
     */
    private static boolean isMenuStarted = false;
    /**
     * Value returned by initAd. showTipsOverlay treats it as dp when sizing the bottom helper
     * view.
     */
    private int adViewLayoutHeight;
    /**
     * Height of the exercise list captured when it is collapsed, and used as the target height
     * when it expands again.
     */
    private int listOfWorkoutsViewHeight;

    /////////////////////   Location  ///////////////////////
    private LocationServiceBinder locationServiceBinder;
    /**
     * A new receiver is created on each workout start in initLocationService and unregistered in
     * stopLocationService.
     */
    private LocationDataBroadcastReceiver locationDataBroadcastReceiver;

    /////////////////////////////////////////////////////////////

    private BaseActivity.GPSPermissionListener gpsPermissionListener = new BaseActivity.GPSPermissionListener() {
        /**
         * GPS was enabled by the user, times to start the next exercise.
         */
        @Override
        public void onGPSEnabled() {
            FirebaseEventTracking.trackEvent(MainActivity.this, "gps_track_enable", "enabled", " ");
            // Both outcomes start the workout; only the tracked event value differs.
            MainActivity.this.setupNextWorkoutExercise();
        }

        /**
         * The user canceled the GPS activation so we continue with the exercise but it's
         * markeaded that the GPS is not active
         */
        @Override
        public void cancelGPSEnable() {
            FirebaseEventTracking.trackEvent(MainActivity.this, "gps_track_enable", "disabled", " ");
            MainActivity.this.setupNextWorkoutExercise();
        }
    };

    /**
     * Used for the fine-location request. A grant goes on to the GPS check; a denial shows the
     * alert that links to the app settings.
     */
    private PermissionUtils.PermissionListener locationPermissionListener = new PermissionUtils.PermissionListener() {

        @Override
        public void onPermissionGranted() {
            MainActivity.this.showBackgroundRequestPermissionDialog(gpsPermissionListener);
        }

        @Override
        public void onPermissionDenied() {
            MainActivity.this.showEnableLocationFromSettingsAlert();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // With RECREATED set only super runs, so no views are bound and no database is opened. The
        // other lifecycle methods test the same flag and skip everything that would touch these
        // unset fields.
        if (RECREATED) {
            super.onCreate(savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        ButterKnife.bind(this);

        // Resets shared animation state each time this screen is created.
        AnimationStateHolder.INSTANCE.markAsInitialState();

        initializeBillingManager();
        adViewLayoutHeight = initAd(adViewLayout);

        // A restored activity must not reopen the tips screen it may already have shown, so the
        // extra is overwritten before setupTipsScreen reads it.
        if (savedInstanceState != null) {
            getIntent().putExtra(KEY_SHOW_TIPS_SCREEN, false);
        }
        if (getIntent().hasExtra(KEY_IS_WORKOUT_STARTED)) {
            isWorkoutStarted = getIntent().getBooleanExtra(KEY_IS_WORKOUT_STARTED, false);
        }
        // Must run after isWorkoutStarted is read, because that flag decides which exercise is
        // selected, and before setupWorkouts, which dereferences selectedExercise.
        initDatabase();

        deviceWidth = Utils.getDeviceWidth(this);

        // setupViewSkin creates the layout holders and the lockScreenManager that setupWorkouts,
        // startWorkout and onResume rely on, so it must come before them.
        setupWorkoutService();
        setupViewSkin();

        loadAd();

        binding.layoutTipsOverlay.unlockProGroup.setVisibility(View.VISIBLE);

        imgViewMusic.setImageResource(R.drawable.new_pro_icon);
        imgViewMusic.setIconColor(ContextCompat.getColor(this, R.color.colorProDiamond));

        // The presenter gets this activity as its MainScreenView. It must exist before
        // observeAppLockingState delivers the first state, or that state is dropped by the null
        // check.
        presenter = new MainScreenPresenter(this);
        observeAppLockingState();

        setupWorkouts();
        // Example: the latest completed exercise is week 4, day 1, the week-4 promo flag is unset
        // and there is no subscription. Then both promo detectors run and the subscription screen
        // waits for both. In every other case the tips screen or the backup check runs.
        if (checkAllWeekConditionsForShowingPromoScreen() && !Utils.hasSubscription()) {
            detectPromoHolidayBeforeSubscriptionScreen();
            detectExpiredUserPromoBeforeSubscriptionScreen();
        } else {
            setupTipsScreen();
        }

        // When the activity is relaunched during a running workout, the list is moved back to that
        // exercise.
        if (selectedExercise != null && isWorkoutStarted) {
            scrollToPosition(selectedExercise.getId());
        }

        // Once the first-launch backup check has been recorded, every later launch also tries the
        // holiday banner and the expired-user promotion.
        if (SharedPreferencesUtils.getInstance().get("database_backup_checked", false)) {
            detectHolidayPromoRequest(true, (promotionAvailable, subscribed) ->
                    executePromoHolidayBannerForEveryAppOpening(promotionAvailable, subscribed));
            executeExpiredUserPromoForEveryAppOpening();
        }

        // The map fragment inside the start layout does not follow the activity lifecycle by
        // itself, so each lifecycle method forwards to it by hand.
        startWorkoutLayout.completedWorkoutMapFragment.onCreate(savedInstanceState);
        initSync();
        checkConsentManagementState();
        ImagePreloader.INSTANCE.preloadMoreAppsImages(this);
        // Looked up after setContentView so the fragment exists. openMenu and closeMenu toggle its
        // visibility.
        menuFragment = (MenuFragment) getSupportFragmentManager().findFragmentById(R.id.menuFragment);
        observeMixPlayerState();
        setClickListeners();
    }

    private MenuFragment menuFragment;

    private void setClickListeners() {
        // A tap anywhere on the tips overlay dismisses it and restores the mix player if the
        // overlay hid it.
        binding.layoutTipsOverlay.getRoot().setOnClickListener(v -> closeTipsOverlay());
    }

    private void detectPromoHolidayBeforeSubscriptionScreen() {
        // When the user is subscribed, or when a banner is shown, promoHolidayCheckFinished stays
        // false, so the subscription screen is never opened from this path.
        detectHolidayPromoRequest(true, (promotionAvailable, subscribed) -> {
            if (subscribed) {
                return;
            }
            boolean promoBannerDisplayed = executePromoHolidayBannerForPromoScreenOpening(
                    promotionAvailable);
            if (!promoBannerDisplayed) {
                promoHolidayCheckFinished = true;
                openSubscriptionScreenAfterPromoCheck();
            }
        });
    }

    private void detectExpiredUserPromoBeforeSubscriptionScreen() {
        // This check returns synchronously. Only a negative result marks it finished and tries to
        // open the subscription screen.
        boolean isPromotionDetected = executeExpiredUserPromotion();
        if (!isPromotionDetected) {
            expiredUserCheckFinished = true;
            openSubscriptionScreenAfterPromoCheck();
        }
    }

    private void openSubscriptionScreenAfterPromoCheck() {
        // Both promo checks call this; whichever finishes second passes the gate. The week is then
        // recorded so the same promo is not shown again.
        if (!promoHolidayCheckFinished || !expiredUserCheckFinished) {
            return;
        }
        showSubscriptionVerificationAfterPromoScreen = true;
        showPromoScreen(false, false, REQUEST_CODE_CALORIES_PROMO_WITH_UNLOCK, false);
        Exercise exercise = DatabaseHelper.getLatestCompletedExercise(realm);
        setWeekPromoDisplayed(exercise.getWeek());
    }

    /**
     * Stores a displayed flag for weeks 2, 4 and 6; any other week stores nothing.
     */
    private void setWeekPromoDisplayed(int completedWeek) {
        switch (completedWeek) {
            case 2:
                SharedPreferencesUtils.getInstance().set("promo_screen_for_week_2", true);
                break;
            case 4:
                SharedPreferencesUtils.getInstance().set("promo_screen_for_week_4", true);
                break;
            case 6:
                SharedPreferencesUtils.getInstance().set("promo_screen_for_week_6", true);
            default:
        }
    }

    private boolean isSpecifiedWeek(int week) {
        return week == 2 || week == 4 || week == 6;
    }

    /**
     * Defaults to true, so weeks other than 2, 4 and 6 count as already shown. For example, week 3
     * returns true and the promo is skipped.
     */
    private boolean checkLatestCompletedExerciseWeekPromoScreenWasShown(int week) {
        boolean result = true;
        switch (week) {
            case 2:
                result = SharedPreferencesUtils.getInstance().get("promo_screen_for_week_2", false);
                break;
            case 4:
                result = SharedPreferencesUtils.getInstance().get("promo_screen_for_week_4", false);
                break;
            case 6:
                result = SharedPreferencesUtils.getInstance().get("promo_screen_for_week_6", false);
            default:
        }
        return result;
    }

    /**
     * Shows the promo only when the latest completed exercise exists, is day 1 of week 2, 4 or 6,
     * and that week's flag is unset. Week 2 day 1 with no flag returns true; week 2 day 3 returns
     * false.
     */
    private boolean checkAllWeekConditionsForShowingPromoScreen() {
        Exercise exerciseOfPromoWeek = DatabaseHelper.getLatestCompletedExercise(realm);
        if (exerciseOfPromoWeek == null) {
            return false;
        }
        if (exerciseOfPromoWeek.getDay() != 1) {
            return false;
        }
        if (!isSpecifiedWeek(exerciseOfPromoWeek.getWeek())) {
            return false;
        }
        return !checkLatestCompletedExerciseWeekPromoScreenWasShown(
                exerciseOfPromoWeek.getWeek());
    }

    private void observeMixPlayerState() {
        // Keeps the music icon background and the static isMusicOpen flag in step with the
        // player's visibility. Player changes made elsewhere are therefore reflected here.
        RmrManager.INSTANCE.getMixPlayerManager().isMixPlayerVisible().observe(this, visible -> {
            if (!visible) {
                disableMusicIcon();
            } else {
                enableMusicIcon();
            }
        });
    }

    private boolean isPromoScreenOpeningAvailable() {
        // Opens and closes its own Realm instance through try-with-resources instead of using the
        // field. A true result suppresses the per-launch banners, because the day-1 promo path
        // applies.
        try (Realm defaultRealm = Realm.getDefaultInstance()) {
            Exercise exercise = DatabaseHelper.getLatestCompletedExercise(defaultRealm);
            return !Utils.hasSubscription() && exercise != null && exercise.getDay() == 1;
        }
    }

    final void checkSubscriptionSynchronization() {
        // Verification without a listener, used at the ends of the backup/restore flow where no
        // follow-up is needed.
        SubscriptionManager.initSubscriptionVerification(this, true, null);
    }

    private void checkSubscriptionSynchronization(SubscriptionManager.SubscriptionListener listener) {
        SubscriptionManager.initSubscriptionVerification(this, true, listener);
    }

    @Override
    protected void onStart() {
        if (RECREATED) {
            super.onStart();
            return;
        }
        super.onStart();
        FlurryEventManager.startSession(this);
    }

    private void initSync() {
        // Sync runs only for the isC25KApp variant. It is triggered again after every exercise
        // completion.
        if (Utils.isC25KApp()) {
            Timber.d("Starting to initiate sync for C25K App from MainActivity..");
            PhoneSharedWorkoutSynchronizer.INSTANCE.initSync(this);
        }
    }

    private void checkConsentManagementState() {
        ConsentItemsProvider.INSTANCE.getConsentManagementItems(this, (consentManagementItems) -> {
            // Only EU users who have not approved every consent item are sent to the consent
            // screen.
            if (BaseActivity.userType == UserType.EU_USER
                    && !ConsentItemsBuilder.isAllTermsApproved(consentManagementItems)) {
                ActivityNavigationManager.startConsentManagementScreen(this);
            }
        });
    }

    @Override
    protected void onResume() {
        if (RECREATED) {
            super.onResume();
            return;
        }
        super.onResume();
        startWorkoutLayout.completedWorkoutMapFragment.onResume();
        // While no workout runs, the lock button is hidden. If the current exercise has id 0, the
        // list returns to the first position and selects id 0.
        if (!isWorkoutStarted) {
            setLockButtonVisibility(false);
            Exercise currentExercise = DatabaseHelper.getCurrentExercise(realm);
            if (currentExercise != null && currentExercise.getId() == 0) {
                if (recyclerViewWorkouts != null) {
                    recyclerViewWorkouts.getLayoutManager().scrollToPosition(0);
                }
                if (workoutAdapter != null) {
                    workoutAdapter.setSelectedExerciseId(0);
                    workoutAdapter.notifyDataSetChanged();
                }
            }
            showHideDescriptionView(true);
        }
        // Runs on every resume, so new layout holders are created and rebound, and skin changes
        // made in other screens are applied here.
        setupViewSkin();
        RmrManager rmrManager = RmrManager.INSTANCE;
        rmrManager.setTheme(getRmrTheme());
        // The static menu flag survived while this screen was away, so the translation that the
        // animation applied is reapplied directly.
        if (isMenuStarted) {
            imgViewMenu.setIconColor(ContextCompat.getColor(this, RunningApp.getApp().getSkinData().getMenuOpenedColor()));
            mainScreen.setTranslationX(this.getTranslationDistance());
        }

        // Needs a non-null selectedExercise. This puts the start layout back in view on every
        // resume while no workout is running.
        if (!isWorkoutStarted) {
            scrollToSelectedExercise();
        }
    }

    private void scrollToSelectedExercise() {
        // Hides the go-pro and congratulations panels a list tap may have opened, then shows the
        // start panel with Rest or Start text.
        binding.layoutGoPro.getRoot().setVisibility(View.GONE);
        binding.layoutCongratulations.getRoot().setVisibility(View.GONE);
        layoutWorkoutStart.setVisibility(View.VISIBLE);
        rootWorkoutDescription.setVisibility(View.VISIBLE);
        btnStartWorkout.setText(isRestDay(selectedExercise) ? R.string.text_rest : R.string.text_start);
        scrollToPosition(selectedExercise.getId());
        WorkoutContentManager
                .setupCompletedWorkoutLayout(startWorkoutLayout, layoutWorkoutStart,
                        rootWorkoutDescription, selectedExercise);
        updateListToSelectedExercise(selectedExercise);
    }

    @Override
    protected void onPause() {
        if (RECREATED) {
            super.onPause();
            return;
        }
        super.onPause();
        startWorkoutLayout.completedWorkoutMapFragment.onPause();
    }

    @Override
    protected void onStop() {
        if (RECREATED) {
            super.onStop();
            return;
        }
        // The Flurry session ends before super.onStop, the reverse of onStart, where it begins
        // after super.
        FlurryEventManager.endSession(this);
        super.onStop();
        startWorkoutLayout.completedWorkoutMapFragment.onStop();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released even when RECREATED is set, because it may have been created
        // by an earlier full onCreate.
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (RECREATED) {
            super.onDestroy();
            return;
        }
        // Location updates stop and the service is unbound first, so no route data arrives while
        // the rest is torn down.
        stopLocationService();
        unBindLocationService();

        startWorkoutLayout.completedWorkoutMapFragment.onDestroy();
        RmrManager rmrManager = RmrManager.INSTANCE;
        rmrManager.getMixPlayerManager().closeMixPlayer(this::getApplicationContext);
        initWorkoutServiceManager();
        if (workoutServiceManager != null) {
            // A running workout is closed before the service is stopped, so the service receives
            // the close message first.
            if (isWorkoutStarted) {
                closeWorkout();
            }
            workoutServiceManager.stopWorkoutService(getApplicationContext());
        }

        LocalNotificationManager.setupAllNotifications(this);
        // The Realm is closed after the steps that may still read it, and isWorkoutStarted is
        // cleared before super so the static-free state starts clean.
        closeRealm();
        isWorkoutStarted = false;
        super.onDestroy();
        Glide.get(this).clearMemory();
    }

    private void closeRealm() {
        // Leaves the instance open when canCloseRealm refuses. The field is nulled after closing,
        // so a later initDatabase opens a fresh instance.
        if (!canCloseRealm(realm)) {
            return;
        }
        realm.close();
        realm = null;
    }

    /**
     * This method process the results of the activities started from this activity
     *
     * @param requestCode : constant to identify the activity
     * @param resultCode  : the returned status code
     * @param data        : data that may be returned by the activity
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("ACTIVITY_REQUEST_CODE", "  onActivityResult in Main " + requestCode);

        switch (requestCode) {

            // After request 123 returns, a workout that is not running yet is started. The GPS
            // state is tracked in both cases.
            case 123:
                if (isWorkoutStarted) {
                    trackGPSStateFirebaseEvent();
                } else {
                    setupNextWorkoutExercise();
                    trackGPSStateFirebaseEvent();
                }
                break;

            // returned from the app settings screen
            case 124:
                // Request 124 comes back from the app settings page opened by
                // showEnableLocationFromSettingsAlert. The permission is checked again, and the
                // settings alert reappears while it is still missing.
                if (PermissionUtils.isPermissionGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    showBackgroundRequestPermissionDialog(gpsPermissionListener);
                } else {
                    showEnableLocationFromSettingsAlert();
                }
                break;

            case REQUEST_CODE_CALORIES_PROMO_WITH_UNLOCK:
                // The selected exercise is unlocked whatever the result code is. A successful
                // result without a signed-in Firebase user starts the subscription flow and
                // cancels the pending verification.
                if (selectedExercise != null) {
                    DatabaseHelper.setExerciseUnlocked(realm, selectedExercise);
                }
                if (resultCode == RESULT_OK) {
                    if (FirebaseAuth.getInstance().getUid() == null) {
                        showSubscriptionVerificationAfterPromoScreen = false;
                        SubscriptionManager
                                .initSubscription(this, 20311, true);
                    }
                }

                if (showSubscriptionVerificationAfterPromoScreen) {
                    showSubscriptionVerificationAfterPromoScreen = false;
                    SubscriptionManager.initSubscriptionVerification(this, true, null);
                }
                // The promo screen may have interrupted first-launch setup, so the backup check
                // runs once the user is back.
                checkDatabaseBackup();
                break;

            case REQUEST_CODE_ZEN_POWER_PLAYLIST:
                // Unlike the other promo result, this one marks the subscription as started and
                // does not touch the selected exercise.
                isSubscriptionStartedNow = true;
                if (resultCode == RESULT_OK && FirebaseAuth.getInstance().getUid() == null) {
                    SubscriptionManager.initSubscription(this, 20311, true);
                }
                break;
            case 233:
                resetViewToWorkoutStart();
                break;
            case REQUEST_CODE_TIPS_SCREEN:
                // After the tips screen, promos are offered only to users that verification
                // reports as unsubscribed. The banner is requested in non-blocking mode with
                // activatedFromOtherScreen set to false.
                SubscriptionManager.initSubscriptionVerification(this, true, subscribed -> {
                    if (subscribed) {
                        return;
                    }
                    detectHolidayPromoRequest(false, (promotionAvailable, subscribed1) ->
                            executePromoHolidayBanner(promotionAvailable, false));
                    executeExpiredUserPromotion();
                });
                break;
        }
    }

    /**
     * Returns the UI to the start panel after a workout ends without completing. Clearing the
     * time, number and steps first means the null/empty update leaves no stale numbers. The click
     * listener detached during the workout is attached again.
     */
    private void resetViewToWorkoutStart() {
        this.layoutWorkoutStart.setVisibility(View.VISIBLE);
        this.layoutWorkoutProgress.setVisibility(View.GONE);
        scrollToPosition(this.selectedExercise.getId());
        this.workoutAdapter.setItemClickListener(exerciseItemClickListener);
        this.workoutTime = "";
        this.workoutNumber = "";
        this.steps = 0.0D;
        WorkoutContentManager
                .updateViewBasedOnWorkoutData(this.workoutProgressLayout, (String) null,
                        (String) null, (String) null, 0);
        WorkoutContentManager.updateWorkoutDataByCurrentViewType(this.workoutDetailsTimeLayout,
                this.workoutDataType, this.workoutNumber, this.workoutTime, this.steps);
        this.isWorkoutStarted = false;
    }

    /**
     * On grant, checkDatabaseBackup runs again and now finds both permissions. On denial the check
     * is marked done, so the backup dialog is not shown on later launches, and verification
     * continues.
     */
    private PermissionUtils.PermissionListener storagePermissionListener = new PermissionUtils.PermissionListener() {
        @Override
        public void onPermissionGranted() {
            Log.d("TAG_DB_BCK", "onPermissionGranted() called");
            checkDatabaseBackup();
        }

        @Override
        public void onPermissionDenied() {
            SharedPreferencesUtils.getInstance().set("database_backup_checked", true);
            isRestoreDatabaseChecked = true;
            checkSubscriptionSynchronization();
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Location results are sent to locationPermissionListener.
            case 243:
                PermissionUtils.handlePermissionResult(permissions, grantResults,
                        Manifest.permission.ACCESS_FINE_LOCATION, locationPermissionListener);
                break;

            case 247:
                // Both storage permissions must be granted. If either is missing, the check is
                // marked done and the app moves on to subscription verification.
                boolean readGranted = PermissionUtils.isPermissionGranted(permissions, grantResults,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                boolean writeGranted = PermissionUtils.isPermissionGranted(permissions,
                        grantResults, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                Log.d("TAG_DB_BCK",
                        "REQUEST_CODE_STORAGE_PERMISSION() called " + readGranted + " "
                                + writeGranted);
                if (readGranted && writeGranted) {
                    Log.d("TAG_DB_BCK", "REQUEST_CODE_STORAGE_PERMISSION() called 1 ");
                    checkDatabaseBackup();
                } else {
                    Log.d("TAG_DB_BCK", "REQUEST_CODE_STORAGE_PERMISSION() called 3");
                    isRestoreDatabaseChecked = true;
                    SharedPreferencesUtils.getInstance().set("database_backup_checked", true);
                    checkSubscriptionSynchronization();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed() called");
        // An open tips overlay takes the back press. Otherwise the confirm dialog decides:
        // response 0 closes the running workout, 2 closes it and finishes the activity, and 1 (No)
        // does nothing.
        if (binding.layoutTipsOverlay.getRoot().getVisibility() == View.VISIBLE) {
            closeTipsOverlay();
        } else {
            workoutCloseAction(i -> {
                switch (i) {
                    case 0:
                        closeWorkout();
                        break;
                    case 2:
                        closeWorkout();
                        finish();
                        break;
                    default:
                        break;
                }
            });
        }
    }

    private void closeWorkout() {
        // Sends message code 4 to the workout service after location updates stop. The description
        // view comes back only if a workout was running, and the lock screen is reset in every
        // case.
        setLockButtonVisibility(false);
        stopLocationService();
        initWorkoutServiceManager();
        workoutServiceManager.sendWorkoutMessage(4, this);
        if (isWorkoutStarted) {
            showHideDescriptionView(true);
        }
        resetLockUnlockScreen();

    }

    public void observeAppLockingState() {
        // Each lock-state change goes to the presenter, whose view side is the set of
        // MainScreenView methods near the end of this class.
        AppUnlockStateProvider.INSTANCE.getAppLockStateLiveData().observe(this, appUnlockState
                -> {
            if (presenter != null) {
                presenter.updateAppUnlockState(appUnlockState);
            }
        });

    }


    private void reloadExercises() {
        // Builds a new adapter over a fresh query instead of notifying the old one.
        // selectedExercise must be non-null because its id sets the initial highlight.
        exercises = ExerciseManager.getAllExercises(realm);
        workoutAdapter = new WorkoutAdapter(exercises, selectedExercise.getId());
        workoutAdapter.setItemClickListener(exerciseItemClickListener);
        recyclerViewWorkouts.setAdapter(workoutAdapter);
        updateCongratulationLayout();
    }

    private WorkoutAdapter.ExerciseItemClickListener exerciseItemClickListener = new WorkoutAdapter.ExerciseItemClickListener() {
        @Override
        public void onItemClicked(Exercise exercise) {
            SoundPoolManager.getInstance().playSound();
            selectedExercise = exercise;
            if (selectedExercise != null) {
                binding.layoutGoPro.getRoot().setVisibility(View.GONE);
                binding.layoutCongratulations.getRoot().setVisibility(View.GONE);
                layoutWorkoutStart.setVisibility(View.VISIBLE);
                rootWorkoutDescription.setVisibility(View.VISIBLE);
                if (isRestDay(exercise)) {
                    btnStartWorkout.setText(R.string.text_rest);
                    updateListToSelectedExercise(exercise);
                    WorkoutContentManager
                            .setupCompletedWorkoutLayout(startWorkoutLayout, layoutWorkoutStart,
                                    rootWorkoutDescription, exercise);
                } else {
                    btnStartWorkout.setText(R.string.text_start);
                    scrollToPosition(selectedExercise.getId());
                    WorkoutContentManager
                            .setupCompletedWorkoutLayout(startWorkoutLayout, layoutWorkoutStart,
                                    rootWorkoutDescription, selectedExercise);
                    updateListToSelectedExercise(selectedExercise);
                }
            }
        }

        @Override
        public void onItemLongClicked(final Exercise exercise) {
            if (exercise != null) {
                SoundPoolManager.getInstance().playSound();
                selectedExercise = exercise;
                scrollToPosition(selectedExercise.getId());
                if (exercise.getIsFinished() == 0) {
                    setExerciseCompletedManually(exercise);
                    SoundPoolManager.getInstance().playSound();
                    trackExerciseEvent(exercise, true);
                    updateListToSelectedExercise(exercise);
                    WorkoutContentManager
                            .setupCompletedWorkoutLayout(startWorkoutLayout, layoutWorkoutStart,
                                    rootWorkoutDescription, exercise);
                    backupDatabase();
                } else {
                    SimpleAlertDialogBuilder.showAlertDialog(MainActivity.this, null,
                            RunningApp.getApp().getString(R.string.text_reset_progress),
                            (dialog, which) -> {
                                dialog.dismiss();
                                resetExercise(exercise);
                                WorkoutContentManager.hideCompletedWorkoutDetailsLayout(startWorkoutLayout);
                                updateListToSelectedExercise(exercise);
                                trackExerciseEvent(exercise, false);
                                backupDatabase();
                            }, null);
                }
            }
        }

        @Override
        public void onTrainItemClicked() {
            layoutWorkoutProgress.setVisibility(View.GONE);
            layoutWorkoutStart.setVisibility(View.GONE);
            rootWorkoutDescription.setVisibility(View.GONE);
            binding.layoutGoPro.getRoot().setVisibility(View.GONE);
            binding.layoutCongratulations.getRoot().setVisibility(View.VISIBLE);
            updateCongratulationLayout();
            workoutAdapter.setSelectedExerciseId(-1);
            workoutAdapter.notifyDataSetChanged();
        }

        @Override
        public void onGoProItemClicked() {
            layoutWorkoutProgress.setVisibility(View.GONE);
            layoutWorkoutStart.setVisibility(View.GONE);
            rootWorkoutDescription.setVisibility(View.GONE);
            binding.layoutGoPro.getRoot().setVisibility(View.VISIBLE);
            binding.layoutCongratulations.getRoot().setVisibility(View.GONE);
            updateCongratulationLayout();
            workoutAdapter.setSelectedExerciseId(-1);
            workoutAdapter.notifyDataSetChanged();
        }
    };

    private void updateCongratulationLayout() {
        // The go-pro action does nothing once workouts are unlocked. Otherwise it opens the promo
        // only for the is13KApp, is26KApp and isC10KApp variants.
        WorkoutContentManager.setupCongratulationsLayout(binding.layoutCongratulations, view -> {
            Uri uri = Uri.parse("");
            if (!uri.toString().isEmpty()) {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        });
        WorkoutContentManager.setupGoProLayout(binding.layoutGoPro, view -> {
            if (ExerciseManager.areWorkoutsUnlocked()) {
                return;
            }
            if (Utils.is13KApp() || Utils.is26KApp() || Utils.isC10KApp()) {
                showPromoScreen(true, false, REQUEST_CODE_CALORIES_PROMO_WITH_UNLOCK, false);
            }
        });
    }

    /**
     * Receives callbacks from the workout service. updateWorkoutData posts its work to the UI
     * thread before touching views; the other callbacks touch views directly.
     */
    private WorkoutServiceManager.WorkoutUpdateManager workoutUpdateManager = new WorkoutServiceManager.WorkoutUpdateManager() {
        @Override
        public void updateWorkoutData(String stage, String number, int total, String time, String detailsTitle, String detailsString, int completed, int secondaryCompleted) {
            runOnUiThread(() -> {
                // The uppercased stage is used for the background lookup and the label.
                // setupProgress gets the original stage because it compares against lowercase
                // "warmup" and "cooldown".
                int backgroundDrawable = WorkoutUtils.getWorkoutBackgroundDrawable(stage.toUpperCase());
                workoutTime = time;
                workoutNumber = number;

                WorkoutContentManager.updateViewBasedOnWorkoutData(workoutProgressLayout, stage.toUpperCase(), detailsTitle, detailsString, backgroundDrawable);
                WorkoutContentManager.updateWorkoutDataByCurrentViewType(workoutDetailsTimeLayout, workoutDataType, workoutNumber, workoutTime, steps);
                setupProgress(stage, secondaryCompleted, total, completed);
                lockScreenManager.updateLockScreen(lockScreenDetailsLayout, stage, number, stage, detailsTitle, detailsString, time);
            });
        }

        @Override
        public void pauseResumeWorkout(WorkoutUtils.WORKOUT_STATE workout_state, String detailsTitle, int currentStage) {
            workoutState = workout_state;
            // The title is the button's next action: RESUME while paused, PAUSE while running.
            workoutProgressLayout.workoutPauseResume.setText(detailsTitle);
            // RESUME expands the button row and any other state collapses it; the buttons are then
            // set up for the current stage.
            if (workout_state == WorkoutUtils.WORKOUT_STATE.RESUME) {
                WorkoutButtonsAnimationManager.startExpandAnimation(MainActivity.this, workoutProgressLayout);
            } else {
                WorkoutButtonsAnimationManager.startCollapseAnimation(MainActivity.this, workoutProgressLayout);
            }

            WorkoutContentManager.setupWorkoutProgressButtons(workoutProgressLayout, currentStage);
        }

        @Override
        public void finishWorkout(int nextExerciseIndex, double localSteps) {
            // The finished exercise is captured before getNextExercise replaces selectedExercise.
            // The route lists are read from the binder before stopLocationService, because
            // setExerciseCompleted stores locationsList with the result.
            Exercise completedExercise = selectedExercise;
            locationsList = locationServiceBinder.getLocationsList();
            routeLocationsList = locationServiceBinder.getRouteLocationsList();
            long completionDate = completedExercise.getCompletionDate();

            setExerciseCompleted(nextExerciseIndex, localSteps);

            trackExerciseEvent(completedExercise, true);
            int selectedExerciseId = getNextExercise();
            if (workoutAdapter != null) {
                workoutAdapter.setSelectedExerciseId(selectedExerciseId);
                workoutAdapter.setItemClickListener(exerciseItemClickListener);
                isWorkoutStarted = false;
            }

            stopLocationService();
            ActivityNavigationManager
                    .startShareScreen(MainActivity.this, completedExercise.getId(),
                            completionDate, true);
            // UI cleanup waits 100 ms, after the share screen has been started.
            new Handler().postDelayed(() -> {
                setLockButtonVisibility(false);
                resetLockUnlockScreen();
                showHideDescriptionView(true);
                showCurrentPlayer();
            }, 100);
            backupDatabase();
        }

        @Override
        public void manuallyFinishWorkout(int index) {
            LogService.log(TAG, "manuallyFinishWorkout() called with: exerciseId = [" + index + "]");
            Exercise exerciseById = DatabaseHelper.getExerciseById(realm, index);
            resetExercise(exerciseById);
            resetViewToWorkoutStart();
            backupDatabase();
        }

        @Override
        public void setSteps(double steps) {
            LogService.log(TAG, "Set steps: " + steps);
            MainActivity.this.steps = steps;
            WorkoutContentManager.updateWorkoutDataByCurrentViewType(workoutDetailsTimeLayout,
                    workoutDataType, workoutNumber, workoutTime, MainActivity.this.steps);
        }
    };

    private void closeTipsOverlay() {
        binding.layoutTipsOverlay.getRoot().setVisibility(View.GONE);
        showCurrentPlayer();
    }

    @OnClick(R.id.neverShowTipsOverlay)
    void neverShowTipsOverlayClicked() {
        // The stored preference is the inverse of the check box: a checked never-show box saves
        // false, and showTipsOverlay then skips the overlay.
        checkedTxtViewCloseTips.setChecked(!checkedTxtViewCloseTips.isChecked());
        SharedPreferencesUtils.getInstance().set("show_tips_overlay", !checkedTxtViewCloseTips.isChecked());
    }

    @OnClick(R.id.viewUnLockScreen)
    void lockScreen() {
        LogService.log("LOCK_SCREEN_ANIM", "start lock screen anim " + System.currentTimeMillis());
        if (!isWorkoutStarted) {
            lockScreenManager.resetLockScreen(lockScreenDetailsLayout);
        }
        lockScreenManager.startLockScreenAnimation();
    }

    @OnClick(R.id.imgViewMenu)
    void onMenuClicked() {
        if (isMenuStarted) {
            closeMenu();
        } else {
            openMenu();
        }
    }

    private void openMenu() {
        // The mix player's visibility is sampled when the slide animation starts. A visible player
        // is slid away by the same distance as the screen.
        imgViewMenu.setIconColor(ContextCompat.getColor(this, RunningApp.getApp().getSkinData().getMenuOpenedColor()));
        isMenuStarted = true;
        mainScreen.animate().translationX(getTranslationDistance()).withStartAction(() -> {
            menuRmrMusicState = RmrManager.INSTANCE.getMixPlayerManager()
                    .isMixPlayerVisible()
                    .getValue();
            handleRmrMusicStatePlayerOnMenuOpening(getTranslationDistance());
        });
        menuOverlay.setVisibility(View.VISIBLE);
        menuFragment.setVisibility(true);
    }

    private void closeMenu() {
        // The player comes back only if it was visible when the menu opened, and the saved state
        // is then cleared.
        imgViewMenu.setIconColor(RunningApp.getApp().getSkinData().getIconColor());
        isMenuStarted = false;

        mainScreen.animate().translationX(0).withStartAction(() -> {
            handleRmrMusicPlayerStateOnMenuClosing(getTranslationDistance());
        });

        menuOverlay.setVisibility(View.GONE);
        menuFragment.setVisibility(false);
    }

    private void handleRmrMusicStatePlayerOnMenuOpening(float translationXValue) {
        if (menuRmrMusicState == null || !menuRmrMusicState) {
            return;
        }
        RmrManager rmrManager = RmrManager.INSTANCE;
        rmrManager.getMixPlayerManager().hideMixPlayerWithAnimation(translationXValue);
    }

    private void handleRmrMusicPlayerStateOnMenuClosing(float translationXValue) {
        if (menuRmrMusicState != null && menuRmrMusicState) {
            RmrManager rmrManager = RmrManager.INSTANCE;
            rmrManager.getMixPlayerManager().showMixPlayerWithAnimation(translationXValue);
        }
        menuRmrMusicState = false;
    }

    public void hideCurrentPlayer() {
        // Saves whether the player was visible, so showCurrentPlayer restores it only in that
        // case. The player is moved by the full device width.
        RmrManager rmrManager = RmrManager.INSTANCE;
        overlayLayoutRmrMusicState = rmrManager.getMixPlayerManager().isMixPlayerVisible().getValue();
        if (overlayLayoutRmrMusicState != null && overlayLayoutRmrMusicState) {
            rmrManager.getMixPlayerManager().hideMixPlayerWithAnimation(Utils.getDeviceWidth(this));
        }
    }

    public void showCurrentPlayer() {
        // Restores the player only if hideCurrentPlayer found it visible, then clears the flag so
        // a second call does nothing.
        if (overlayLayoutRmrMusicState != null && overlayLayoutRmrMusicState) {

            RmrManager rmrManager = RmrManager.INSTANCE;
            rmrManager.getMixPlayerManager().showMixPlayerWithAnimation(Utils.getDeviceWidth(this));
            overlayLayoutRmrMusicState = false;
        }
    }

    @OnClick(R.id.mainScreen)
    void mainScreenClicked() {
        if (isMenuStarted) {
            closeMenu();
        }
    }

    @OnClick(R.id.layoutMusic)
    void startMusicClicked() {
        // Subscribers toggle the music player; other users get the promo screen, whose result
        // comes back under REQUEST_CODE_ZEN_POWER_PLAYLIST.
        if (Utils.hasSubscription()) {
            startRmrMusic();
        } else {
            showPromoScreen(true, false, REQUEST_CODE_ZEN_POWER_PLAYLIST, false);
        }
        LogService.log("MUSIC_CLICK", "started");
    }

    private void startRmrMusic() {
        RmrManager rmrManager = RmrManager.INSTANCE;
        // An open player is hidden. Otherwise music opens with the current theme and the
        // description panel height, and the context supplier returns null once this activity is
        // going away.
        if (isMusicOpen) {
            rmrManager.getMixPlayerManager().hideMixPlayerWithAnimation(Utils.getDeviceWidth(this));
            disableMusicIcon();
        } else {
            rmrManager
                    .openMusic(this, getRmrTheme(), rootWorkoutDescription.getHeight(), this::provideContext);
            enableMusicIcon();
        }
    }

    public void enableMusicIcon() {
        imgViewMusic.setBackground(ContextCompat.getDrawable(this, R.drawable.round_shape));
        isMusicOpen = true;
    }

    public void disableMusicIcon() {
        imgViewMusic.setBackground(null);
        isMusicOpen = false;
    }

    private Context provideContext() {
        // Gives the application context only while the activity is neither finishing nor
        // destroyed, otherwise null.
        return !isFinishing() && !isDestroyed() ? getApplicationContext() : null;
    }

    private RmrManager.Theme getRmrTheme() {
        String color = this.getAppSkinType();
        Timber.i("Start setting the music for theme: " + color);
        // Only the stored value "DARK" selects the dark theme; any other value, including the
        // default "LIGHT", gives LIGHT.
        return color.equals("DARK") ? RmrManager.Theme.DARK : RmrManager.Theme.LIGHT;

    }

    @OnClick(R.id.btnEndWorkout)
    void endWorkout() {
        // Only response 0 acts, which workoutCloseAction gives only while a workout runs and the
        // user answers Yes.
        workoutCloseAction(i -> {
            switch (i) {
                case 0:
                    closeWorkout();
                    break;
                default:
                    break;
            }
        });
    }

    private void initWorkoutServiceManager() {
        // Created lazily and registered with workoutUpdateManager once. Later calls reuse the same
        // manager.
        if (workoutServiceManager == null) {
            workoutServiceManager = WorkoutServiceManager.getInstance();
            workoutServiceManager.init(workoutUpdateManager);
        }
    }

    @OnClick(R.id.imgViewNextExerciseShowTime)
    void nextExerciseCLicked() {
        initWorkoutServiceManager();
        // Message code 0 goes to the service for the next-exercise button; the previous button
        // sends 1.
        workoutServiceManager.sendWorkoutMessage(0, this);
    }

    @OnClick(R.id.imgViewPreviousShowTime)
    void previousExerciseClicked() {
        initWorkoutServiceManager();
        workoutServiceManager.sendWorkoutMessage(1, this);
    }

    @OnClick(R.id.btnPauseResume)
    void pauseResumeWorkout() {
        initWorkoutServiceManager();
        // Sends the current state back; the service answers through pauseResumeWorkout, which
        // updates workoutState.
        workoutServiceManager.pauseResumeWorkout(workoutState, this);
    }

    @OnClick(R.id.imgViewShowTime)
    void caloriesClicked() {
        // With stats available, each tap moves to the next data type and flips the details view to
        // its label and value. Without stats the promo screen opens instead.
        if (Utils.hasWorkoutStats()) {
            workoutDataType = WorkoutUtils.getWorkoutDataType(workoutDataType);
            String workoutType = WorkoutUtils.getWorkoutDescriptionBasedOnType(workoutDataType, workoutNumber);
            String workoutValue = WorkoutUtils.getWorkoutValueBasedOnType(workoutDataType, steps, workoutTime);
            Utils.flipFront(workoutProgressLayout.workoutDetailsTimeLayout, workoutType, workoutValue);

        } else {
            showPromoScreen(true, true, REQUEST_CODE_CALORIES_PROMO_WITH_UNLOCK, false);
        }
    }

    @OnClick(R.id.btnStartWorkout)
    void startWorkoutClicked() {
        workoutDataType = 0;
        // A finished exercise needs confirmation before it is started again.
        if (selectedExercise.getIsFinished() == 1) {
            SimpleAlertDialogBuilder
                    .showAlertDialog(this, getString(R.string.text_warning),
                            getString(R.string.alert_reset_already_done_workout),
                            (dialog, which) -> {
                                startWorkoutAfterCheckingReset();
                                dialog.dismiss();
                            }, null);
        } else {
            startWorkoutAfterCheckingReset();
        }
    }

    @OnClick({R.id.imgViewCompletedWorkoutMapSingle, R.id.mapViewCompletedWorkoutLocation})
    void openShareScreen() {
        // The share screen opens only for finished exercises, with their stored completion date.
        if (selectedExercise.getIsFinished() == 1) {
            ActivityNavigationManager
                    .startShareScreen(this, selectedExercise.getId(),
                            selectedExercise.getCompletionDate(), false);
        }
    }

    private void startWorkoutAfterCheckingReset() {
        // A rest day has no workout to run, so the button toggles its completion directly. The
        // workout service and location are not used.
        if (isRestDay(selectedExercise)) {
            if (selectedExercise.getIsFinished() == 0) {
                setExerciseCompleted(selectedExercise.getId(), 0);
                WorkoutContentManager.setupCompletedWorkoutLayout(startWorkoutLayout, layoutWorkoutStart,
                        rootWorkoutDescription, selectedExercise);
            } else {
                resetExercise(selectedExercise);
                WorkoutContentManager.hideCompletedWorkoutDetailsLayout(startWorkoutLayout);
                updateListToSelectedExercise(selectedExercise);
            }
        } else {
            startSelectedExercise();
        }
    }

    private void startSelectedExercise() {
        // With location granted, the GPS check runs next. Without it, the first attempt shows an
        // explanation dialog and later attempts send the user to the app settings.
        if (PermissionUtils.isPermissionGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            checkGPS(gpsPermissionListener);
        } else {
            if (wasLocationReminderDisplayed()) {
                showEnableLocationFromSettingsAlert();
            } else {
                SimpleAlertDialogBuilder.showAlertDialog(this,
                        getString(R.string.alert_location_permission_title),
                        getString(R.string.alert_location_permission_explanation),
                        getString(R.string.text_enable), getString(R.string.text_cancel),
                        (dialog, which) -> {
                            startExerciseAfterLocationPermission();
                        }, null);
            }
        }
    }

    private void showEnableLocationFromSettingsAlert() {
        SimpleAlertDialogBuilder.showAlertDialog(this, getString(R.string.text_location_error),
                getString(R.string.alert_location_permission),
                getString(R.string.text_go_to_settings), getString(R.string.text_dismiss),
                (dialog, which) -> {
                    dialog.dismiss();
                    // Request code 124 brings the result back to onActivityResult, where the
                    // permission is checked again.
                    PermissionUtils.showSettings(this, 124);
                }, null);
    }

    private void startExerciseAfterLocationPermission() {
        // The reminder is marked as shown before the permission request, so a later attempt
        // without permission goes straight to the settings alert.
        disableLocationReminderPopup();
        checkLocationPermissions(locationPermissionListener);
    }

    private void disableLocationReminderPopup() {
        SharedPreferencesUtils.getInstance().set("location_reminder_displayed", true);
    }

    private boolean wasLocationReminderDisplayed() {
        return SharedPreferencesUtils.getInstance()
                .get("location_reminder_displayed", false);
    }

    private void workoutCloseAction(IGeneralFallback<Integer> fallback) {
        // The message depends on whether a workout runs. Yes answers 0 during a workout and 2
        // otherwise; No dismisses and answers 1.
        String message = isWorkoutStarted ? getString(R.string.text_close_workout)
                : getString(R.string.text_close_app);
        SimpleAlertDialogBuilder
                .showAlertDialog(MainActivity.this, getString(R.string.text_warning), message,
                        getString(R.string.yes), getString(R.string.no), (dialog, which) -> {
                            if (fallback != null) {
                                if (isWorkoutStarted) {
                                    fallback.response(0);
                                } else {
                                    fallback.response(2);
                                }
                            }
                        }, (dialog, which) -> {
                            dialog.dismiss();
                            if (fallback != null) {
                                fallback.response(1);
                            }
                        });
    }

    private void initDatabase() {
        // Reuses an open instance if there is one, so repeated calls do not leak Realms.
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }

        try {
            DatabaseHelper.setupDatabase(realm);
            // Each data correction is gated by a preference that defaults to true.
            // Variant-specific corrections also need the matching app check.
            if (SharedPreferencesUtils.getInstance().get("update_jogging_to_cross_training", true)) {
                DatabaseHelper.updateJoggingToCrossTraining(realm);
            }
            if (Utils.isC10KApp() && SharedPreferencesUtils.getInstance().get("update_task_count", true)) {
                DatabaseHelper.update10KDescription(realm);
            }
            if (Utils.isC25KApp() && SharedPreferencesUtils.getInstance().get("update_task_description_typo", true)) {
                DatabaseHelper.updateC25KTypoInTaskDescription(realm);
            }
            if (Utils.is26KApp() && SharedPreferencesUtils.getInstance().get("update_marathon_trainer_week_typo", true)) {
                DatabaseHelper.updateMarathonTrainerAppTypoInWeekDay(realm);
            }
            exercises = ExerciseManager.getAllExercises(realm);

            // A relaunch during a workout uses the intent's exercise id when it is above 0. Any
            // other case selects the next exercise from the database.
            if (isWorkoutStarted) {
                int exerciseId = -1;
                if (getIntent().hasExtra(KEY_SELECTED_EXERCISE_ID)) {
                    exerciseId = getIntent().getIntExtra(KEY_SELECTED_EXERCISE_ID, -1);
                }
                if (exerciseId > 0) {
                    selectedExercise = DatabaseHelper.getExerciseById(realm, exerciseId);
                } else {
                    selectedExercise = DatabaseHelper.getNextExercise(realm);
                }
            } else {
                selectedExercise = DatabaseHelper.getNextExercise(realm);
            }
            if (selectedExercise != null) {
                // A selected rest day is marked completed immediately, with 0 steps.
                if (isRestDay(selectedExercise)) {
                    setExerciseCompleted(selectedExercise.getId(), 0);
                }
            }
        } catch (SQLiteCantOpenDatabaseException exception) {
            LogService.log(TAG, exception.getLocalizedMessage());
        }
    }

    private void setupViewSkin() {
        // Each holder is created again and bound to its sub-layout on every call. The lock screen
        // manager is built only once, but later calls pass it the current details layout.
        startWorkoutLayout = new StartWorkoutLayout();
        ButterKnife.bind(startWorkoutLayout, layoutWorkoutStart);
        WorkoutContentManager.setupWorkoutStartLayout(startWorkoutLayout);

        workoutProgressLayout = new WorkoutProgressLayout();
        ButterKnife.bind(workoutProgressLayout, layoutWorkoutProgress);
        WorkoutContentManager.setupWorkoutProgressLayout(workoutProgressLayout);

        workoutDetailsTimeLayout = new WorkoutDetailsTimeLayout();
        ButterKnife.bind(workoutDetailsTimeLayout, workoutDetailsTime);

        workoutDescriptionLayout = new WorkoutDescriptionLayout();
        ButterKnife.bind(workoutDescriptionLayout, rootWorkoutDescription);

        toolbarLayout = new ToolbarLayout();
        ButterKnife.bind(toolbarLayout, toolbar);
        WorkoutContentManager.setupToolbar(toolbarLayout);

        LockScreenLayout lockScreenLayout = new LockScreenLayout();
        ButterKnife.bind(lockScreenLayout, constraintLayoutLockContainer);

        lockScreenDetailsLayout = new LockScreenDetailsLayout();
        ButterKnife.bind(lockScreenDetailsLayout, layoutLockScreenDetailsBackground);
        if (lockScreenManager == null) {
            lockScreenManager = new LockScreenManager(this, lockScreenLayout, layoutLockScreenDetailsBackground, lockScreenDetailsLayout);
        }

        root.setBackgroundColor(RunningApp.getApp().getSkinData().getBackgroundColor());
        mainScreen.setBackgroundColor(RunningApp.getApp().getSkinData().getBackgroundColor());
        rootWorkoutDescription.setBackgroundColor(RunningApp.getApp().getSkinData().getBackgroundColor());
        WorkoutContentManager.setupWorkoutProgressSkin(workoutProgressLayout, layoutWorkoutProgress, workoutDetailsTimeLayout);
        WorkoutContentManager.updateWorkoutDescriptionSkin(workoutDescriptionLayout);
        if (workoutAdapter != null) {
            workoutAdapter.notifyDataSetChanged();
        }

        // The progress buttons get pink as their starting colour; startWorkout and the service
        // callbacks restyle them later.
        WorkoutContentManager.setupWorkoutProgressButtons(workoutProgressLayout,
                ContextCompat.getColor(getBaseContext(), R.color.colorPink));

        WorkoutContentManager.updateViewSkin(binding.layoutCongratulations);
    }

    private void updateWorkoutStartView() {
        // Switches to the progress panel and detaches list clicks. isWorkoutStarted is set only
        // when the adapter exists.
        layoutWorkoutStart.setVisibility(View.GONE);
        layoutWorkoutProgress.setVisibility(View.VISIBLE);
        if (workoutAdapter != null) {
            workoutAdapter.setItemClickListener(null);
            isWorkoutStarted = true;
        }
    }

    private void setupWorkoutService() {
        workoutServiceManager = WorkoutServiceManager.getInstance();
        workoutServiceManager.init(workoutUpdateManager);
    }

    private void loadAd() {
        setAdVisibility(View.VISIBLE);
        loadAdView();
    }

    /**
     * Show hide the ad module
     *
     * @param visibility : the view visibility to apply
     */
    private void setAdVisibility(int visibility) {
        adViewLayout.setVisibility(visibility);
        viewLockScreenBottomHelper.setVisibility(visibility);
    }

    private void setupTipsScreen() {

        // The tips screen opens only when a quote is loaded and the intent asks for it. Otherwise
        // the first-launch backup check runs.
        if ((!TextUtils.isEmpty(BaseActivity.quote) && getIntent() != null
                && getIntent().hasExtra(KEY_SHOW_TIPS_SCREEN) && getIntent()
                .getBooleanExtra(KEY_SHOW_TIPS_SCREEN, false))) {
            ActivityNavigationManager.startTipsScreen(this, REQUEST_CODE_TIPS_SCREEN);
        } else {
            checkDatabaseBackup();
        }
    }

    public void showBackgroundRequestPermissionDialog(BaseActivity.GPSPermissionListener gpsPermissionListener) {
        // Despite its name, this only goes on to the GPS check, and only with a non-null listener.
        if (gpsPermissionListener != null) {
            checkGPS(gpsPermissionListener);
        }
    }

    /**
     * canScrollHorizontally reads isWorkoutStarted on every query, so the list locks during a
     * workout and unlocks as soon as the flag clears.
     */
    private LinearLayoutManager exerciseLinearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false) {
        @Override
        public boolean canScrollHorizontally() {
            return !isWorkoutStarted;
        }
    };

    private void scrollToPosition(int selectedExerciseId) {
        // Turns an exercise id into a list position through the exercises results. The view is
        // checked because this can run before binding or after recreation.
        int index = WorkoutUtils.getScrollingPosition(selectedExerciseId, exercises, exerciseLinearLayoutManager);
        if (recyclerViewWorkouts != null) {
            recyclerViewWorkouts.getLayoutManager().scrollToPosition(index);
        }
    }

    private void setupWorkouts() {
        // Resets the data type and workout state, builds the adapter once, and fills the
        // description for selectedExercise, which must be non-null here.
        workoutDataType = 0;
        workoutState = WorkoutUtils.WORKOUT_STATE.START;
        initWorkoutServiceManager();
        if (workoutServiceManager != null) {
            if (workoutAdapter == null) {
                workoutAdapter = new WorkoutAdapter(exercises, selectedExercise.getId());
                workoutAdapter.setItemClickListener(exerciseItemClickListener);
                recyclerViewWorkouts.setLayoutManager(exerciseLinearLayoutManager);
                recyclerViewWorkouts.addItemDecoration(Utils.getDividerItemDecoration());
                recyclerViewWorkouts.setAdapter(workoutAdapter);
            }
            WorkoutContentManager
                    .updateWorkoutDescriptionData(workoutDescriptionLayout, rootWorkoutDescription,
                            selectedExercise);

            scrollToPosition(selectedExercise.getId());
        }

        // A relaunch during a workout restores the progress panel, using the custom duration for
        // both max values.
        if (isWorkoutStarted) {
            setWorkoutProgressMaxValue(selectedExercise.getCustomDuration(), selectedExercise.getCustomDuration());
            updateWorkoutStartView();
        } else {
            if (selectedExercise != null) {
                if (isRestDay(selectedExercise)) {
                    WorkoutContentManager
                            .setupCompletedWorkoutLayout(startWorkoutLayout, layoutWorkoutStart,
                                    rootWorkoutDescription, selectedExercise);
                    btnStartWorkout.setText(R.string.text_rest);
                    updateListToSelectedExercise(selectedExercise);
                }
            }
        }
    }

    private void setWorkoutProgressMaxValue(int workoutDuration, int customDuration) {
        // The isC10KApp and isC25KApp variants size the bar by customDuration. For example, (300,
        // 1500) gives a max of 1500 there and 300 elsewhere.
        if (Utils.isC10KApp() || Utils.isC25KApp()) {
            workoutDuration = customDuration;
        }
        lockScreenManager.setProgressBarMaxValue(lockScreenDetailsLayout, workoutDuration);
        workoutProgressLayout.progressBarWorkout.setMax(workoutDuration);
    }

    private void setupNextWorkoutExercise() {
        if (selectedExercise != null) {
            scrollToPosition(selectedExercise.getId());
            startWorkout();
        }
    }

    private void startWorkout() {
        initWorkoutServiceManager();
        if (workoutServiceManager != null) {
            // Prepares the lock button, styling and a collapsed PAUSE row before the service
            // starts. The service's first callbacks then find a consistent progress panel.
            setLockButtonVisibility(true);
            WorkoutContentManager.setupWorkoutProgressSkin(workoutProgressLayout, layoutWorkoutProgress, workoutDetailsTimeLayout);
            workoutState = WorkoutUtils.WORKOUT_STATE.PAUSE;
            // A workout ended while paused left the row offering RESUME and END.
            workoutProgressLayout.workoutPauseResume.setText(R.string.text_pause);
            WorkoutButtonsAnimationManager.startCollapseAnimation(this, workoutProgressLayout);
            if (selectedExercise != null) {
                WorkoutContentManager
                        .updateWorkoutDescriptionData(workoutDescriptionLayout, rootWorkoutDescription,
                                selectedExercise);
                // Clears the segment markers left from a previous workout on both the progress
                // layout and the lock screen.
                workoutProgressLayout.layoutProgressViewHelper.removeAllViews();
                lockScreenManager.updateProgressLayoutHelper(lockScreenDetailsLayout, null);
                workoutServiceManager
                        .startWorkoutService(getApplicationContext(), selectedExercise.getId());

                // The first task sets the first stage label, background and progress max until the
                // service sends updates.
                Task task = selectedExercise.getTask().get(0);
                if (task != null) {
                    setWorkoutProgressMaxValue(task.getDuration(), WorkoutUtils.getWorkoutDurationInSecondsExceptWarmupAndCooldown(selectedExercise));
                    WorkoutContentManager
                            .updateViewBasedOnWorkoutData(workoutProgressLayout,
                                    task.getName().toUpperCase(), "", "",
                                    WorkoutUtils.getWorkoutBackgroundDrawable(task.getName().toUpperCase()));
                    WorkoutContentManager.updateWorkoutDataByCurrentViewType(workoutDetailsTimeLayout,
                            workoutDataType, workoutNumber, workoutTime, steps);
                    showHideDescriptionView(false);

                }
                // Location tracking begins only after a selected exercise has been handed to the
                // service.
                initLocationService();
            }
            updateWorkoutStartView();
            // The overlay is laid out against the progress panel, so it must follow
            // updateWorkoutStartView.
            showTipsOverlay();
        }
    }

    private void showHideDescriptionView(boolean show) {
        // Measures the list height only when collapsing. If the list has not been measured and
        // reports 0, the dimension resource is used instead.
        WorkoutAnimationUtils.setupFadeAnimationForDescriptionView(show, rootWorkoutDescription);

        if (!show) {
            listOfWorkoutsViewHeight = recyclerViewWorkouts.getMeasuredHeight();
        }

        if (listOfWorkoutsViewHeight == 0) {
            listOfWorkoutsViewHeight = (int) getResources().getDimension(R.dimen.workout_list_height);
        }
        WorkoutAnimationUtils.setupValueAnimationForListOfWorkouts(show, listOfWorkoutsViewHeight,
                recyclerViewWorkouts);
    }

    private void showTipsOverlay() {
        // adViewLayoutHeight is treated as dp; 50 at density 2.0 gives a 100 px bottom helper.
        int height = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, adViewLayoutHeight,
                        getResources().getDisplayMetrics());

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewLockScreenBottomHelper
                .getLayoutParams();
        params.height = height;
        viewLockScreenBottomHelper.setLayoutParams(params);
        binding.layoutTipsOverlay.getRoot().requestLayout();

        if (SharedPreferencesUtils.getInstance().get("show_tips_overlay", true)) {
            hideCurrentPlayer();
            // The 100 ms delay lets the progress panel lay out before its heights are read.
            new Handler().postDelayed(() -> {

                binding.layoutTipsOverlay.getRoot().setVisibility(View.VISIBLE);
                boolean showProgressBar = Utils.isC25KApp() || Utils.isC10KApp();
                // Integer division runs before multiplying. A 30 px bar dimension gives 30 / 3 * 2
                // = 20, and the variants without a progress bar give 0.
                int progressBarHeight = showProgressBar ? (int) getResources()
                        .getDimension(R.dimen.workout_progress_bar_height) / 3 * 2 : 0;

                int height1 = WorkoutContentManager.getHeightForTipsOverlay(workoutProgressLayout)
                        + progressBarHeight;

                // With stats the margin is dimension / 10 * 2, otherwise dimension / 5. For 95 px
                // that is 9 * 2 = 18 versus 19.
                int imgFlipMargin = Utils.hasWorkoutStats() ?
                        (int) getResources().getDimension(R.dimen.workout_details_time) / 10 * 2
                        : (int) getResources().getDimension(R.dimen.workout_details_time) / 5;

                ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) imgViewFlipButtonWithOverlay
                        .getLayoutParams();
                params1.topMargin = height1 + imgFlipMargin;
                imgViewFlipButtonWithOverlay.setLayoutParams(params1);

                ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) layoutTipsTextForFlip
                        .getLayoutParams();
                params2.topMargin = height1 + imgViewFlipButtonWithOverlay.getMeasuredHeight() / 2;
                layoutTipsTextForFlip.setLayoutParams(params2);

            }, 100);

        }
    }

    /**
     * Sets as completed the exercise with the given id
     *
     * @param exerciseId : Id of the exercise
     */
    public void setExerciseCompleted(int exerciseId, double sessionSteps) {
        // An unknown id does nothing. Steps are truncated to int and the current locationsList is
        // stored, so callers must fill that list first. Sync and the achievement follow the
        // database write.
        Exercise exerciseById = DatabaseHelper.getExerciseById(realm, exerciseId);
        if (exerciseById != null) {
            DatabaseHelper
                    .setExerciseCompleted(realm, exerciseById, WorkoutUtils.getCompletionDate(),
                            (int) sessionSteps, locationsList);
            initSync();
            createNewAchievement(exerciseById);
        }
    }

    /**
     * Gets the next {@link Exercise} from the db, marks it as completed if it is a rest day,
     * and updates selectedExercise.
     *
     * @return <code>nextExercise.getId()</code> if the next {@link Exercise} is not null, otherwise 0.
     *
     */
    public int getNextExercise() {
        // Rest days are completed as soon as they become the next exercise. The return value goes
        // to the adapter as its selected id, and 0 when no exercise remains.
        Exercise nextExercise = DatabaseHelper.getNextExercise(realm);
        selectedExercise = nextExercise;

        if (selectedExercise != null) {
            if (isRestDay(selectedExercise)) {
                setExerciseCompleted(selectedExercise.getId(), 0);
                WorkoutContentManager
                        .setupCompletedWorkoutLayout(startWorkoutLayout, layoutWorkoutStart,
                                rootWorkoutDescription, selectedExercise);
            }

            return selectedExercise.getId();
        }
        return 0;
    }

    /**
     * Sets the exercise as completed by the user and also updates its information to the db.
     *
     * @param exercise The {@link Exercise} that needs to be marked as completed
     *
     */
    public void setExerciseCompletedManually(Exercise exercise) {
        // Marks the exercise done with the current completion date, then moves selectedExercise to
        // the next exercise. Callers that want the pressed item to stay selected must set it again
        // afterwards.
        DatabaseHelper.setExerciseCompletedManually(realm, exercise, WorkoutUtils.getCompletionDate());
        initSync();
        createNewAchievement(exercise);
        selectedExercise = DatabaseHelper.getNextExercise(realm);
        backupDatabase();
    }

    /**
     * Sets the {@link Exercise} to an initial state.
     *
     * @param exercise The {@link Exercise} to be reset
     *
     */
    public void resetExercise(final Exercise exercise) {
        DatabaseHelper.resetCompletedExercises(realm, exercise);
    }

    private void updateListToSelectedExercise(Exercise selectedExercise) {
        // Updates the adapter highlight, the description and the selectedExercise field together,
        // so the three stay consistent. The argument must be non-null.
        workoutAdapter.setSelectedExerciseId(selectedExercise.getId());
        WorkoutContentManager
                .updateWorkoutDescriptionData(workoutDescriptionLayout, rootWorkoutDescription,
                        selectedExercise);
        this.selectedExercise = selectedExercise;
    }

    private void setupProgress(String stage, int index, int total, int completed) {
        if (Utils.isC10KApp() || Utils.isC25KApp()) {
            // The isC10KApp and isC25KApp variants treat warm-up and cool-down as separate timed
            // blocks. Other variants use total and completed directly.
            boolean isWarmupOrCooldown = stage.equals("cooldown") || stage.equals("warmup");

            if (!isWarmupOrCooldown) {
                // Exercises with exactly three tasks get no segment markers; others rebuild them
                // when index is 0.
                if (selectedExercise != null && selectedExercise.getTask() != null && selectedExercise.getTask().size() == 3) {
                    workoutProgressLayout.layoutProgressViewHelper.removeAllViews();
                    lockScreenManager.updateProgressLayoutHelper(lockScreenDetailsLayout, null);
                } else {
                    if (index == 0) {
                        WorkoutContentManager.updateProgressData(lockScreenManager, lockScreenDetailsLayout, workoutProgressLayout, selectedExercise, deviceWidth);
                    }
                }
            } else {
                workoutProgressLayout.layoutProgressViewHelper.removeAllViews();
                lockScreenManager.updateProgressLayoutHelper(lockScreenDetailsLayout, null);
            }

            // Warm-up with total 300 and completed 280 gives max 300 and progress 20. Elsewhere,
            // index 120, total 60 and completed 45 give progress 135 against the duration without
            // warm-up and cool-down.
            if (isWarmupOrCooldown) {
                setWorkoutProgressMaxValue(total, total);
                setProgressValue(total - completed);
            } else {
                if (selectedExercise != null) {
                    setWorkoutProgressMaxValue(total, WorkoutUtils.getWorkoutDurationInSecondsExceptWarmupAndCooldown(selectedExercise));
                    setProgressValue(index + (total - completed));
                }
            }
        } else {
            setWorkoutProgressMaxValue(total, total);
            setProgressValue(total - completed);
        }
    }

    private void setProgressValue(int progress) {
        // The lock screen bar and the progress bar always receive the same value.
        lockScreenManager.updateProgressValue(lockScreenDetailsLayout, progress);
        workoutProgressLayout.progressBarWorkout.setProgress(progress);
    }

    private void resetLockUnlockScreen() {
        layoutLockScreenDetailsBackground.setVisibility(View.INVISIBLE);
        lockScreenManager.setupLockIcon(false);
        lockScreenManager.resetLockScreen(lockScreenDetailsLayout);
    }

    private boolean isRestDay(Exercise exercise) {
        // A null exercise, or one whose duration is 0 or less, counts as a rest day, so start and
        // rest paths stay safe when nothing is selected.
        return exercise == null || exercise.getDuration() <= 0;
    }

    /////////////////////////////    LOCATION  SERVICE  ///////////////////////////////////////
    private ILocationDataReceiveListener locationDataReceiveListener = () -> {
        // Only logs the collected locations; the route itself is read from the binder when the
        // workout finishes.
        LogService.log("LocationService", locationServiceBinder.getLocationsList().toString());
    };

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            LogService.log("LocationService", "onServiceConnected - startLocationUpdate");
            // The binder is kept for later starts and reads, and updates begin as soon as the
            // connection is made.
            locationServiceBinder = (LocationServiceBinder) iBinder;
            locationServiceBinder.startLocationUpdate(MainActivity.this);

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            LogService.log("LocationService", "onServiceDisconnected");
        }
    };

    private void bindLocationService() {
        LogService.log("LocationService", "bind " + (locationServiceBinder == null));
        // The first workout binds the service. Later workouts reuse the stored binder and only
        // restart updates.
        if (locationServiceBinder == null) {
            Intent intent = new Intent(this, LocationService.class);
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } else {
            locationServiceBinder.startLocationUpdate(this);
        }
    }

    private void unBindLocationService() {
        LogService.log("LocationService", "unBind - " + (locationServiceBinder != null));
        // Unbinds only when a binder was received. The binder field is not cleared afterwards.
        if (locationServiceBinder != null) {
            unbindService(serviceConnection);
        }
    }

    private void initLocationService() {
        bindLocationService();
        // Clears the previous route before a new one is collected. The receiver is created again
        // for each workout.
        locationsList.clear();
        locationDataBroadcastReceiver = new LocationDataBroadcastReceiver(locationDataReceiveListener);
        registerLocationBroadcastReceiver();
    }

    private void stopLocationService() {
        LogService.log("LocationService", "stopLocationService");
        if (locationServiceBinder != null) {
            locationServiceBinder.stopLocationUpdates();
        }

        if (locationDataBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(locationDataBroadcastReceiver);
        }
    }

    private void registerLocationBroadcastReceiver() {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter
                    .addAction(LocationDataBroadcastReceiver.BROADCAST_ACTION);
            LocalBroadcastManager.getInstance(this)
                    .registerReceiver(locationDataBroadcastReceiver, intentFilter);
        } catch (Exception e) {
            LogService.log("TAG", e.getLocalizedMessage());
        }
    }

    private void setLockButtonVisibility(boolean visibility) {

        // Shows or hides the lock button and resizes the helper view between the max and min lock
        // dimensions.
        constraintLayoutLockContainer.setVisibility(visibility ? View.VISIBLE : View.GONE);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewLockHelper.getLayoutParams();
        params.height = (int) getResources().getDimension(visibility ? R.dimen.lock_helper_max_size : R.dimen.lock_helper_min_size);
        viewLockHelper.setLayoutParams(params);
    }

    private void checkDatabaseBackup() {
        // Runs once per install, gated by a preference. With storage access, a restore is offered
        // if a backup file exists. Without it, the user is asked whether to back up, and Yes leads
        // to the permission request with code 247.
        if (!SharedPreferencesUtils.getInstance().get("database_backup_checked", false)) {
            String[] permissionArray = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};

            if (PermissionUtils
                    .isPermissionGranted(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    && PermissionUtils.isPermissionGranted(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (DatabaseBackup.restoreDatabaseBackupFileExists()) {
                    DatabaseBackup.showRestoreDataDialog(MainActivity.this, (dialog, which) -> {
                            dialog.dismiss();
                            restoreDatabaseData();
                        }, (dialog, which) -> {
                            dialog.dismiss();
                            isRestoreDatabaseChecked = true;
                            checkSubscriptionSynchronization();
                        });
                } else {
                    isRestoreDatabaseChecked = true;
                    checkSubscriptionSynchronization();
                }
                // Marked done whether or not a restore was offered, so the restore question is not
                // asked again.
                SharedPreferencesUtils.getInstance().set("database_backup_checked", true);
            } else {
                Log.d("TAG_DB_BCK", "showBackupDataDialog() called");

                DatabaseBackup.showBackupDataDialog(MainActivity.this, (dialog, which) -> {
                            dialog.dismiss();
                            SharedPreferencesUtils.getInstance().set("create_database_backup", true);

                            PermissionUtils.checkPermissions(MainActivity.this, permissionArray,
                                    247,
                                    storagePermissionListener);
                        }, (dialog, which) -> {
                            dialog.dismiss();
                            SharedPreferencesUtils.getInstance().set("database_backup_checked", true);
                            SharedPreferencesUtils.getInstance().set("create_database_backup", false);
                            isRestoreDatabaseChecked = true;
                            checkSubscriptionSynchronization();
                        });
            }
        } else {
            isRestoreDatabaseChecked = true;
        }
    }


    private void restoreDatabaseData() {
        DatabaseBackup.showRestartAppDialog(MainActivity.this, (dialog, which) -> {
                    dialog.dismiss();
                    // The restore is started only after the user accepts the restart dialog;
                    // declining moves on to subscription verification.
                    DatabaseBackup.restoreDatabaseData(new MainActivityRestoreListener(this));
                }, (dialog, which) -> {
                    dialog.dismiss();
                    isRestoreDatabaseChecked = true;
                    checkSubscriptionSynchronization();
                });
    }

    final void closeAutomaticallyApplication() {
        // Ends the whole process, not only this activity.
        System.exit(0);
    }

    private void createNewAchievement(Exercise exercise) {
        // Achievements are created only for the four known app variants. getAppSource is only a
        // gate here, and the source written comes from the achievements config.
        if (getAppSource() == null) {
            return;
        }

        // Distance and calories are both derived from the exercise's stored steps. The record also
        // takes the completion date, the current time, week and day.
        double distance = AchievementsCalculator.INSTANCE.getDistance(exercise.getSteps());
        double calories = AchievementsCalculator.INSTANCE.getCalories(exercise.getSteps());
        RunWorkout workout = new RunWorkout(Achievements.INSTANCE.getConfig().getAppSource(),
                exercise.getId(), exercise.getCompletionDate(),
                new Date().getTime(), exercise.getWeek(), exercise.getDay(), distance,
                calories);
        Achievements.INSTANCE.createAchievement(workout, new AchievementsListener<Boolean, Throwable>() {
            @Override
            public void onSuccess(Boolean result) {
                Timber.i("Achievement created successfully: %s", result);
            }

            @Override
            public void onFailure (Throwable exception){
                Timber.e("Failed to create achievement! Exception: %s", exception);
            }
        });
    }

    private AppSource getAppSource() {
        // Maps each app variant check to its achievement source, in this order; unknown variants
        // give null.
        if (Utils.isC25KApp()) {
            return AppSource.C25K;
        } else if (Utils.isC10KApp()) {
            return AppSource.C10K;
        } else if (Utils.is13KApp()) {
            return AppSource.C13K;
        } else if (Utils.is26KApp()) {
            return AppSource.C26K;
        } else {
            return null;
        }
    }

    @Override
    public void removeAds() {
        removeAdView();
        setAdVisibility(View.GONE);
    }

    @Override
    public void unlockStats() {
        // Shows the flip button and the pro features in the tips overlay.
        imgViewFlip.setVisibility(View.VISIBLE);
        binding.layoutTipsOverlay.proFeaturesGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateWorkouts() {
        reloadExercises();
    }

    @Override
    public void unlockMusic() {
        // Swaps the pro icon set in onCreate for the music icon with the skin colour, and switches
        // the tips overlay from the unlock prompt to the music tip.
        imgViewMusic.setImageResource(R.drawable.icon_music);
        imgViewMusic.setIconColor(RunningApp.getApp().getSkinData().getIconColor());

        binding.layoutTipsOverlay.unlockProGroup.setVisibility(View.GONE);
        binding.layoutTipsOverlay.proFeaturesGroup.setVisibility(View.VISIBLE);
        binding.layoutTipsOverlay.layoutTipsTextForMusic.setVisibility(View.VISIBLE);
        updateTipsMusicOverlay();
    }

    private void updateTipsMusicOverlay() {
        // Sizes the music highlight to 60 dp; at density 3.0 that is 180 px.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.layoutTipsOverlay.imgViewMusicItemOverlay.getLayoutParams();
        params.width = (int) (provideContext().getResources().getDisplayMetrics().density * 60);
        params.setMarginEnd(0);
        binding.layoutTipsOverlay.imgViewMusicItemOverlay.setLayoutParams(params);
    }

    private void trackEvent() {

    }


    private void detectHolidayPromoRequest(
            boolean isPromoScreenOpeningDetection,
            HolidayPromoDetector detector) {
        // In non-blocking mode the detector gets the promotion flag and local subscription state
        // at once. In blocking mode subscription verification runs first, and a promotion is
        // reported only for users it finds unsubscribed. Each lambda returns null to satisfy the
        // Kotlin callback.
        CkPromoHolidayDataKt.isPromotionAvailable(holidayPromotion -> {
            if (!isPromoScreenOpeningDetection) {
                detector.onPromoRequested(holidayPromotion, Utils.hasSubscription());
                return null;
            }
            checkSubscriptionSynchronization(isSubscribed -> {
                if (!holidayPromotion) {
                    detector.onPromoRequested(false, isSubscribed);
                } else {
                    // Because holidayPromotion is true in this branch, the result equals
                    // !isSubscribed.
                    boolean isPromoScreenDisplayAvailable = holidayPromotion && !isSubscribed;
                    detector.onPromoRequested(isPromoScreenDisplayAvailable, isSubscribed);
                }
            });
            return null;
        });
    }

    private boolean executePromoHolidayBannerForPromoScreenOpening(boolean holidayPromotion) {
        return executePromoHolidayBanner(holidayPromotion, false);
    }

    private boolean executePromoHolidayBannerForEveryAppOpening(boolean holidayPromotion,
                                                                boolean isSubscribed) {
        if (isSubscribed) {
            return false;
        }
        if (getIntent().getBooleanExtra("KEY_SHOW_TIPS_SCREEN", false)) {
            return false;
        }
        if (isPromoScreenOpeningAvailable()) {
            return false;
        }
        return executePromoHolidayBanner(holidayPromotion, false);
    }

    private boolean executePromoHolidayBanner(boolean holidayPromotion, boolean activatedFromOtherScreen) {
        // Shows the banner only when a promotion is available, and reports whether it was shown.
        if (!holidayPromotion) {
            return false;
        }
        showPromoHolidayBanner(activatedFromOtherScreen);
        return true;
    }

    private boolean executeExpiredUserPromoForEveryAppOpening() {
        // Skips the expired-user promotion for the same reasons as the per-launch holiday banner,
        // apart from the subscription check.
        if (getIntent().getBooleanExtra("KEY_SHOW_TIPS_SCREEN", false)) {
            return false;
        }
        if (isPromoScreenOpeningAvailable()) {
            return false;
        }
        return executeExpiredUserPromotion();
    }

    private interface HolidayPromoDetector {

        /**
         * Called once per detection with whether to show the holiday promotion and the
         * subscription state that decided it.
         */
        void onPromoRequested(boolean holidayPromotion, boolean isSubscribed);
    }

    private String getAppSkinType() {
        // Returns the stored skin name, "LIGHT" when none is saved.
        return SharedPreferencesUtils.getInstance().get(
                "SKIN_TYPE", "LIGHT"
        );
    }

    private interface ExpiredUserPromotionDetector {

        void onPromotionDetected(ExpiredUserPromotion promotion);
    }
}
