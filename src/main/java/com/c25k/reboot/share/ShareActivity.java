/*
 * Shows a finished workout's summary and lets the user pick one of four share layouts, then shares
 * an image built from the layout container while also copying share text to the clipboard.
 * onCreate inflates the binding, registers one strategy per LayoutOption, loads the GRAPHIC layout
 * and asks ShareViewModel for the exercise named by the id extra. The view-model observer then
 * stores the exercise, may launch the promo screen, fills the labels and stats and exports a GPX
 * file. Sharing passes through storage permission checks on API 28 and below, then the current
 * layout fragment's onPrepareForShare, then a clipboard dialog, then ImageSharing. Closing asks
 * for a rating when the view model requires it and otherwise finishes.
 */
package com.c25k.reboot.share;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.c25k.reboot.R;
import com.c25k.reboot.RunningApp;
import com.c25k.reboot.database.models.Exercise;
import com.c25k.reboot.databinding.ActivityShareBinding;
import com.c25k.reboot.firebase.FirebaseEventTracking;
import com.c25k.reboot.flurry.FlurryEventManager;
import com.c25k.reboot.home.BaseActivity;
import com.c25k.reboot.map.MapManager;
import com.c25k.reboot.promo.PromoActivity;
import com.c25k.reboot.share.myfitnesspal.MyFitnessPalShareListener;
import com.c25k.reboot.share.myfitnesspal.MyFitnessPalSharing;
import com.c25k.reboot.share.strategy.ShareLayoutFragment;
import com.c25k.reboot.share.strategy.ShareLayoutStrategy;
import com.c25k.reboot.share.strategy.cameraroll.CameraRollLayoutStrategy;
import com.c25k.reboot.share.strategy.graphic.GraphicLayoutStrategy;
import com.c25k.reboot.share.strategy.map.MapLayoutStrategy;
import com.c25k.reboot.share.strategy.selfie.SelfieLayoutStrategy;
import com.c25k.reboot.utils.LogService;
import com.c25k.reboot.utils.PermissionUtils;
import com.c25k.reboot.utils.SharedPreferencesUtils;
import com.c25k.reboot.utils.Utils;
import com.c25k.reboot.view.SimpleAlertDialogBuilder;
import com.c25k.reboot.workout.WorkoutUtils;
import com.cytelix.rateme.AppRater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

public class ShareActivity extends BaseActivity {

    /**
     * Used as the LogService tag when the rating dialog is closed.
     */
    private static final String TAG = ShareActivity.class.getSimpleName();

    /**
     * Intent extra with the exercise id; the default of -1 means no exercise is fetched.
     */
    public static final String KEY_EXERCISE_ID = "EXERCISE_ID";

    /**
     * Intent extra with the exercise's earlier completion date, passed with the id to
     * viewModel.isRatingRequired; defaults to -1.
     */
    public static final String KEY_EXERCISE_OLD_COMPLETION_DATE = "EXERCISE_OLD_COMPLETION_DATE";

    /**
     * Intent extra that turns on the animation view and, when workout stats are unavailable, the
     * promo screen.
     */
    public static final String SHOW_ANIMATION = "SHOW_ANIMATION";

    private ActivityShareBinding binding;

    /**
     * Fragment built by the strategy for the last loaded option; sharing calls onPrepareForShare
     * on it and does nothing while it is null.
     */
    private ShareLayoutFragment currentLayoutFragment;

    private ShareViewModel viewModel;

    /**
     * Created only when Utils.isC25KApp() is true; otherwise the MyFitnessPal button is hidden in
     * initMpf.
     */
    private MyFitnessPalSharing myFitnessPalSharing;

    private int exerciseId = -1;

    private long exerciseOldCompletionDate = -1;

    /**
     * Set by the view-model observer; the share and MyFitnessPal click handlers do nothing until
     * it is non-null.
     */
    private Exercise exercise = null;

    /**
     * Guards the MyFitnessPal listener so only the first success or error callback after a share
     * shows a dialog; reset at the start of each share.
     */
    private Boolean wasMyFitnessPalDialogShown = false;

    private Boolean shouldShowAnimation = false;

    /**
     * Maps each LayoutOption to the strategy that builds its fragment; must be filled by
     * initShareLayoutStrategyConfig before any option is loaded, or loadOption finds no strategy.
     */
    private final Map<LayoutOption, ShareLayoutStrategy<? extends ShareLayoutFragment>> shareStrategyConfig =
            new HashMap<>();

    private LayoutOption currentLayoutOption = LayoutOption.GRAPHIC;

    /**
     * Option shown before the last loadOption call. Example: after start both are GRAPHIC; tapping
     * SELFIE makes previous GRAPHIC and current SELFIE; setPreviousState then reloads GRAPHIC and
     * leaves previous as SELFIE.
     */
    private LayoutOption previousLayoutOption = LayoutOption.GRAPHIC;

    /**
     * Registered as a field so it exists before the activity starts. When the promo screen
     * returns, with any result, the stats section is refreshed and the animation is played again
     * if enabled.
     */
    private final ActivityResultLauncher<Intent> promoScreenLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                setStatsSubscriptionState();
                showAnimation();
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the inherited RECREATED flag is set, setup stops after super, so no binding, view
        // model, listeners or fragment are created.
        if (RECREATED) {
            return;
        }

        binding = ActivityShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        shouldShowAnimation = getIntent().getBooleanExtra(SHOW_ANIMATION, false);
        viewModel = new ViewModelProvider(this).get(ShareViewModel.class);

        // The strategy map must be filled before setInitialState loads the GRAPHIC fragment, and
        // the observer is attached before the exercise is requested so its first value is not
        // missed.
        initShareLayoutStrategyConfig();
        observeViewModel();
        setInitialState();
        setClickListeners();
        initMpf();
        showAnimation();

        Intent intent = getIntent();
        exerciseId = intent.getIntExtra(KEY_EXERCISE_ID, -1);
        exerciseOldCompletionDate = intent.getLongExtra(KEY_EXERCISE_OLD_COMPLETION_DATE, -1);
        // Without an id extra nothing is fetched, so exercise stays null and the share and
        // MyFitnessPal buttons have no effect.
        if (exerciseId != -1) {
            viewModel.getExercise(exerciseId);
        }

        // Installs a VM policy built with no detections, so StrictMode stops reporting VM-level
        // violations from this point on.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        setupViewSkin();
    }

    /**
     * Called on create and again when the promo screen returns; plays only when the SHOW_ANIMATION
     * extra was true.
     */
    private void showAnimation() {
        if (shouldShowAnimation) {
            binding.animationView.playAnimation();
        }
    }

    private void initShareLayoutStrategyConfig() {
        shareStrategyConfig.put(LayoutOption.GRAPHIC, new GraphicLayoutStrategy());
        shareStrategyConfig.put(LayoutOption.MAP, new MapLayoutStrategy());
        shareStrategyConfig.put(LayoutOption.SELFIE, new SelfieLayoutStrategy());
        shareStrategyConfig.put(LayoutOption.CAMERA_ROLL, new CameraRollLayoutStrategy());
    }

    private void setClickListeners() {
        binding.graphicImage.setOnClickListener(view -> onOptionClicked(LayoutOption.GRAPHIC));
        binding.mapImage.setOnClickListener(view -> onOptionClicked(LayoutOption.MAP));
        // Selfie and camera roll options are disabled for 500 ms after a tap, so a quick second
        // tap cannot load the option again within that window.
        binding.selfieImage.setOnClickListener(view -> {
            delayClick(binding.selfieImage);
            onOptionClicked(LayoutOption.SELFIE);
        });
        binding.cameraRollImage.setOnClickListener(view -> {
            delayClick(binding.cameraRollImage);
            onOptionClicked(LayoutOption.CAMERA_ROLL);
        });
        // Close goes through showRating, which finishes the activity either at once or after the
        // rating dialog is closed.
        binding.closeImage.setOnClickListener(view -> showRating());
        binding.mfpImage.setOnClickListener(view -> {
            if (exercise != null) {
                shareOnMyFitnessPal();
            }
        });
        binding.shareImageText.setOnClickListener(view -> {
            // The share button is disabled on tap and re-enabled only in onResume, so it stays
            // disabled if the exercise has not loaded yet.
            binding.shareImageText.setEnabled(false);
            if (exercise != null) {
                startShareFlow();
            }
        });
    }

    /**
     * Disables the view and re-enables it 500 ms later through a Handler on the calling thread's
     * looper.
     */
    private void delayClick(AppCompatImageView appCompatImageView) {
        appCompatImageView.setEnabled(false);
        Handler handler = new Handler();
        handler.postDelayed(() -> appCompatImageView.setEnabled(true), 500);
    }

    /**
     * Stats are shown only when workout stats are available and an exercise is loaded; zero steps
     * shows the no-motion group through hideStats, while missing stats or a missing exercise hides
     * both the stats and the no-motion group.
     */
    private void setStatsSubscriptionState() {
        if (Utils.hasWorkoutStats() && exercise != null) {
            if (exercise.getSteps() == 0) {
                hideStats();
            } else {
                loadStats(exercise);
            }
        } else {
            hideStats();
            binding.noMotionGroup.setVisibility(View.GONE);
        }
    }

    private void initMpf() {
        if (!Utils.isC25KApp()) {
            binding.mfpImage.setVisibility(View.GONE);
        } else {
            myFitnessPalSharing = new MyFitnessPalSharing(this);
        }
    }

    private void shareOnMyFitnessPal() {
        wasMyFitnessPalDialogShown = false;
        // Resets the dialog guard first so the first result callback of this share shows a dialog.
        myFitnessPalSharing.share(exercise, myFitnessPalShareListener);
    }

    private void startShareFlow() {
        // On API 28 and below read then write storage permission are checked in sequence (request
        // codes 244 then 245) before the fragment prepares; newer APIs go straight to the
        // fragment. Both paths end in shareImage as the fragment's callback.
        if (Build.VERSION.SDK_INT <= 28) {
            PermissionUtils.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE,
                    244, readStoragePermissionListener);
        } else {
            if (currentLayoutFragment != null) {
                currentLayoutFragment.onPrepareForShare(this::shareImage);
            }
        }
    }

    private void shareImage() {
        // Hides the no-motion group before passing shareLayoutContainer to ImageSharing, then
        // recomputes the stats state, which may show it again.
        showCopyToClipboardDialog(() -> {
            binding.noMotionGroup.setVisibility(View.GONE);
            ImageSharing.INSTANCE.share(this, binding.shareLayoutContainer, getShareText());
            setStatsSubscriptionState();
        });
    }

    /**
     * The share text is copied every time; the dialog appears until the user presses the second
     * button, which stores false under show_copy_to_clipboard. Either button, or the disabled
     * preference, starts the share.
     */
    private void showCopyToClipboardDialog(StartShareListener listener) {
        copyShareTextToClipboard(getShareText());
        if (SharedPreferencesUtils.getInstance().get(
                "show_copy_to_clipboard", true)) {
            SimpleAlertDialogBuilder.showAlertDialog(this, getString(R.string.text_info),
                    getString(R.string.alert_message_copied_to_clipboard),
                    getString(R.string.text_thanks), getString(R.string.text_never_show_this),
                    (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        listener.onShareStarted();
                    }, (dialogInterface, i) -> {
                        SharedPreferencesUtils.getInstance().set(
                                "show_copy_to_clipboard", false);
                        dialogInterface.dismiss();
                        listener.onShareStarted();
                    });
        } else {
            listener.onShareStarted();
        }
    }

    /**
     * Callback run once the clipboard step has finished.
     */
    private interface StartShareListener {
        void onShareStarted();
    }

    /**
     * The copy is skipped when getSystemService returns no clipboard manager.
     */
    private void copyShareTextToClipboard(String shareText) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", shareText);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * Needs a loaded exercise for its week and day; the share button only starts the flow once
     * exercise is set.
     */
    private String getShareText() {
        return ShareUtils.generateShareText(this, String.valueOf(exercise.getWeek()),
                String.valueOf(exercise.getDay()));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 244 and 245 belong to the read and write checks made in this activity; 246 is
        // forwarded to the fragment in the shareLayoutFragment container; any other code is
        // ignored.
        switch (requestCode) {
            case 244:
                handlePermission(permissions, grantResults, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case 245:
                handlePermission(permissions, grantResults, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case 246:
                dispatchPermissionResultToFragment(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Forwards to whatever fragment sits in the shareLayoutFragment container, and does nothing
     * when it is empty.
     */
    private void dispatchActivityResultToFragment(int requestCode, int resultCode, Intent data) {
        Fragment fragment = getSupportFragmentManager()
                .findFragmentById(R.id.shareLayoutFragment);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void dispatchPermissionResultToFragment(int requestCode, String[] permissions,
                                                    int[] grantResults) {
        Fragment fragment = getSupportFragmentManager()
                .findFragmentById(R.id.shareLayoutFragment);
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Picks the write listener for WRITE_EXTERNAL_STORAGE and the read listener for any other
     * permission.
     */
    private void handlePermission(String[] permissions, int[] grantResults, String permission) {
        PermissionUtils.handlePermissionResult(permissions, grantResults, permission,
                Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                        ? writeStoragePermissionListener : readStoragePermissionListener);
    }

    /**
     * Updates the option highlighting first, then loads the option's fragment as a fresh load with
     * isRestored false.
     */
    private void onOptionClicked(LayoutOption layoutOption) {
        onShareOptionChanged(layoutOption);
        loadOption(layoutOption, false);
    }

    private void onShareOptionChanged(LayoutOption layoutOption) {
        switch (layoutOption) {
            case GRAPHIC: {
                onGraphicOptionSelected();
                break;
            }
            case MAP: {
                onMapOptionSelected();
                break;
            }
            case SELFIE: {
                onSelfieOptionSelected();
                break;
            }
            case CAMERA_ROLL: {
                onCameraRollOptionSelected();
                break;
            }
        }
    }

    /**
     * The fragment comes from the strategy using the exercise the view model holds right now,
     * which is null before the fetch completes. The option fields are shifted after loading, so
     * previousLayoutOption holds the option shown before this call.
     */
    private void loadOption(LayoutOption layoutOption, Boolean isRestored) {
        ShareLayoutStrategy<?> shareLayoutStrategy = shareStrategyConfig.get(layoutOption);
        if (shareLayoutStrategy != null) {
            currentLayoutFragment = (ShareLayoutFragment) shareLayoutStrategy.getLayout(
                    viewModel.exercise.getValue());
            loadShareLayoutFragment(currentLayoutFragment,
                    layoutOption.toString(), isRestored);
        }
        previousLayoutOption = currentLayoutOption;
        currentLayoutOption = layoutOption;
    }

    private void observeViewModel() {
        // Runs each time the view model publishes an exercise; the field is set first because
        // openPromoScreen and the stats code read it.
        viewModel.exercise.observe(this, exercise -> {
            this.exercise = exercise;
            openPromoScreen();
            loadExerciseData(exercise);
            // Passes week, day and a new ArrayList copy of the inherited routeLocationsList to the
            // inherited exportGpxFile.
            exportGpxFile(String.valueOf(exercise.getWeek()), String.valueOf(exercise.getDay()),
                    new ArrayList<>(routeLocationsList));
        });
    }

    /**
     * Graphic and map each have a second cycle image tinted together with the main one; selfie and
     * camera roll have a single image each.
     */
    private void onGraphicOptionSelected() {
        enableOption(binding.graphicImage);
        enableOption(binding.graphicCycleImage);
        disableOptions(binding.mapImage, binding.mapCycleImage, binding.selfieImage,
                binding.cameraRollImage);
    }

    private void onMapOptionSelected() {
        enableOption(binding.mapImage);
        enableOption(binding.mapCycleImage);
        disableOptions(binding.graphicImage, binding.graphicCycleImage, binding.selfieImage,
                binding.cameraRollImage);
    }

    private void onSelfieOptionSelected() {
        enableOption(binding.selfieImage);
        disableOptions(binding.mapImage, binding.mapCycleImage, binding.graphicImage,
                binding.graphicCycleImage, binding.cameraRollImage);
    }

    private void onCameraRollOptionSelected() {
        enableOption(binding.cameraRollImage);
        disableOptions(binding.mapImage, binding.mapCycleImage, binding.graphicImage,
                binding.graphicCycleImage, binding.selfieImage);
    }

    /**
     * Highlights and loads GRAPHIC; since both option fields start as GRAPHIC, previous also stays
     * GRAPHIC.
     */
    private void setInitialState() {
        onShareOptionChanged(LayoutOption.GRAPHIC);
        loadOption(LayoutOption.GRAPHIC, false);
    }

    /**
     * Reloads the option shown before the last switch with isRestored true, which reaches the new
     * fragment as its isRestored argument.
     */
    public void setPreviousState() {
        onShareOptionChanged(previousLayoutOption);
        loadOption(previousLayoutOption, true);
    }

    private void disableOptions(ImageView... imageViews) {
        for (ImageView imageView : imageViews) {
            disableOption(imageView);
        }
    }

    /**
     * Unselected options get the share_button_tint color filter; enableOption sets selected
     * options to white.
     */
    private void disableOption(ImageView imageView) {
        imageView.setSelected(false);
        imageView.setColorFilter(ContextCompat.getColor(this, R.color.share_button_tint));
    }

    private void enableOption(ImageView imageView) {
        imageView.setSelected(true);
        imageView.setColorFilter(ContextCompat.getColor(this, android.R.color.white));
    }

    /**
     * Fills week, day and the three duration labels, then decides between stats and the no-motion
     * group.
     */
    private void loadExerciseData(Exercise exercise) {
        binding.textWeekNumber.setText(String.valueOf(exercise.getWeek()));
        binding.textDayNumber.setText(String.valueOf(exercise.getDay()));
        loadRunDuration(exercise);
        loadWalkDuration(exercise);
        loadCrossTrainDuration(exercise);
        setStatsSubscriptionState();
    }

    /**
     * Also re-checks the map option, so map visibility depends only on the route and not on
     * whether stats are shown.
     */
    private void hideStats() {
        binding.durationGroup.setVisibility(View.GONE);
        binding.distanceGroup.setVisibility(View.GONE);
        binding.stepsGroup.setVisibility(View.GONE);
        binding.caloriesGroup.setVisibility(View.GONE);
        checkMapOption();
        binding.noMotionGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Duration and calories use two decimals in the default locale, e.g. 12.5 becomes "12.50", or
     * "12,50" where the comma is the decimal mark; distance and calories are derived from the step
     * count.
     */
    private void loadStats(Exercise exercise) {
        binding.durationGroup.setVisibility(View.VISIBLE);
        binding.textDuration.setText(
                String.format(Locale.getDefault(), "%.2f", exercise.getDuration()));
        binding.distanceGroup.setVisibility(View.VISIBLE);
        binding.textDistance.setText(WorkoutUtils.getWorkoutDistance(exercise.getSteps()));
        binding.stepsGroup.setVisibility(View.VISIBLE);
        binding.textSteps.setText(String.valueOf(exercise.getSteps()));
        binding.caloriesGroup.setVisibility(View.VISIBLE);
        binding.textCalories.setText(
                String.format(Locale.getDefault(), "%.2f",
                        WorkoutUtils.getCalories(exercise.getSteps())));
        checkMapOption();
        binding.noMotionGroup.setVisibility(View.GONE);
    }

    /**
     * The map group and path image show only when the route yields at least
     * NUMBER_OF_MINIMUM_LOCATIONS locations; a null exercise hides them.
     */
    private void checkMapOption() {
        if (exercise != null && MapManager.getRouteLocations(
                exercise.getRoute()).size() >= MapManager.NUMBER_OF_MINIMUM_LOCATIONS) {
            binding.mapGroup.setVisibility(View.VISIBLE);
            binding.mapPathImage.setVisibility(View.VISIBLE);
        } else {
            binding.mapGroup.setVisibility(View.GONE);
            binding.mapPathImage.setVisibility(View.GONE);
        }
    }

    /**
     * An empty string from ShareUtils means no positive jogging time, which hides both the number
     * and its label; the walk and cross-train loaders below work the same way.
     */
    private void loadRunDuration(Exercise exercise) {
        String runDuration = ShareUtils.getRunDuration(exercise);
        if (runDuration.isEmpty()) {
            binding.textRunNumber.setVisibility(View.GONE);
            binding.textRun.setVisibility(View.GONE);
        } else {
            binding.textRunNumber.setText(runDuration);
        }
    }

    private void loadWalkDuration(Exercise exercise) {
        String walkDuration = ShareUtils.getWalkDuration(exercise);
        if (walkDuration.isEmpty()) {
            binding.textWalkNumber.setVisibility(View.GONE);
            binding.textWalk.setVisibility(View.GONE);
        } else {
            binding.textWalkNumber.setText(walkDuration);
        }
    }

    private void loadCrossTrainDuration(Exercise exercise) {
        String crossTrainDuration = ShareUtils.getCrossTrainDuration(exercise);
        if (crossTrainDuration.isEmpty()) {
            binding.textCrosstrainNumber.setVisibility(View.GONE);
            binding.textCrosstrain.setVisibility(View.GONE);
        } else {
            binding.textCrosstrainNumber.setText(crossTrainDuration);
        }
    }

    /**
     * If a fragment tagged with this option already exists, no transaction is made and
     * onOptionReselected is called on the passed fragment instead. Because replace removes the
     * container's earlier fragment and nothing is added to the back stack, a match normally means
     * the shown option was tapped again.
     */
    private <F extends ShareLayoutFragment> void loadShareLayoutFragment(F fragment,
                                                                         String fragmentTag,
                                                                         boolean isRestored) {
        Fragment restoredFragment = getSupportFragmentManager()
                .findFragmentByTag(fragmentTag);
        if (restoredFragment != null) {
            fragment.onOptionReselected();
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isRestored", isRestored);
            fragment.setArguments(bundle);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.shareLayoutFragment, fragment, fragmentTag)
                    .commit();
        }
    }

    /**
     * The Flurry session starts and ends with the visible lifecycle, except when RECREATED is set.
     */
    @Override
    protected void onStart() {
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

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the share button disabled on tap, for example after returning from the share
        // chooser or a permission dialog.
        binding.shareImageText.setEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with request code 9456 go to MyFitnessPal authorization and 203 to the hosted
        // layout fragment; all others only reach super.
        if (requestCode == 9456) {
            myFitnessPalSharing.authorizeCallback(requestCode, resultCode, data);
        }

        if (requestCode == 203) {
            dispatchActivityResultToFragment(requestCode, resultCode, data);
        }
    }

    /**
     * Reads the stored skin type, defaulting to LIGHT.
     */
    private String getAppSkinType() {
        return SharedPreferencesUtils.getInstance().get(
                "SKIN_TYPE", "LIGHT");
    }

    /**
     * When the view model says no rating is needed the activity just finishes; otherwise only
     * CLOSE finishes it, while LIKE and DISLIKE only log a Firebase event. Any skin value other
     * than DARK uses the light rating theme.
     */
    private void showRating() {
        String appSkinType = getAppSkinType();
        Timber.i("Start setting the rating for theme: %s", appSkinType);
        if (!viewModel.isRatingRequired(exerciseId, exerciseOldCompletionDate)) {
            onRatingFinished();
            return;
        }
        AppRater.RatingTheme ratingTheme = AppRater.RatingTheme.LIGHT;
        if (appSkinType.equals("DARK")) {
            ratingTheme = AppRater.RatingTheme.DARK;
        }
        AppRater appRater = new AppRater();
        appRater.showRating(this, getString(R.string.app_name),
                ratingTheme, R.color.colorPink, action -> {
                    switch (action) {
                        case CLOSE: {
                            LogService.log(TAG, "Dialog dismissed");
                            onRatingFinished();
                            break;
                        }
                        case LIKE: {
                            FirebaseEventTracking.trackEvent(this, "category_rate_dialog",
                                    "like", " ");
                            break;
                        }
                        case DISLIKE: {
                            FirebaseEventTracking.trackEvent(this, "category_rate_dialog",
                                    "dislike", " ");
                            break;
                        }
                    }
                    return null;
                });
    }

    private void onRatingFinished() {
        finish();
    }

    /**
     * The background uses the skin's toolbar color and the four option captions use its text
     * color.
     */
    private void setupViewSkin() {
        binding.root.setBackgroundColor(RunningApp.getApp().getSkinData().getToolbarColor());

        binding.graphicText.setTextColor(RunningApp.getApp().getSkinData().getTextColor());
        binding.mapText.setTextColor(RunningApp.getApp().getSkinData().getTextColor());
        binding.selfieText.setTextColor(RunningApp.getApp().getSkinData().getTextColor());
        binding.cameraRollText.setTextColor(RunningApp.getApp().getSkinData().getTextColor());
    }

    /**
     * Share to MyFitnessPal result listener
     */
    private final MyFitnessPalShareListener myFitnessPalShareListener =
            new MyFitnessPalShareListener() {
        @Override
        public void onShareSuccessful() {
            // If dialog has already been shown skip this one
            if (!wasMyFitnessPalDialogShown) {
                String title = RunningApp.getApp().getString(R.string.text_success);
                String description = RunningApp.getApp().getString(R.string.alert_mfp_post_successfully);

                // The flag is set before the dialog is shown, so a second callback while the
                // dialog is open is ignored.
                wasMyFitnessPalDialogShown = true;

                SimpleAlertDialogBuilder.showAlertDialog(ShareActivity.this, title, description,
                        RunningApp.getApp().getString(R.string.text_ok),
                        (dialogInterface, i) -> dialogInterface.dismiss());
            }
        }

        @Override
        public void onShareError() {
            // If dialog has already been shown skip this one
            if (!wasMyFitnessPalDialogShown) {
                String title = RunningApp.getApp().getString(R.string.text_error);
                String description = RunningApp.getApp().getString(R.string.alert_mfp_post_error);

                wasMyFitnessPalDialogShown = true;

                SimpleAlertDialogBuilder.showAlertDialog(ShareActivity.this, title, description,
                        RunningApp.getApp().getString(R.string.text_ok),
                        (dialogInterface, i) -> dialogInterface.dismiss());
            }
        }
    };

    /**
     * A granted read permission chains straight into the write check with request code 245; a
     * denial shows the storage message naming the app.
     */
    private final PermissionUtils.PermissionListener readStoragePermissionListener =
            new PermissionUtils.PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    PermissionUtils.checkPermission(ShareActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            245,
                            writeStoragePermissionListener);
                }

                @Override
                public void onPermissionDenied() {
                    PermissionUtils.permissionDenied(ShareActivity.this,
                            getString(R.string.alert_storage_permission, getString(R.string.app_name)),
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            };

    /**
     * A granted write permission continues the share through the fragment's prepare step, which
     * ends in shareImage.
     */
    private final PermissionUtils.PermissionListener writeStoragePermissionListener =
            new PermissionUtils.PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    if (currentLayoutFragment != null) {
                        currentLayoutFragment.onPrepareForShare(ShareActivity.this::shareImage);
                    }
                }

                @Override
                public void onPermissionDenied() {
                    PermissionUtils.permissionDenied(ShareActivity.this,
                            getString(R.string.alert_storage_permission, getString(R.string.app_name)),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            };

    /**
     * Calories and distance are derived from the step count and sent as the CALORIES_KEY and
     * DISTANCE_KEY extras.
     */
    private void openPromoScreen() {
        if (shouldShowPromoScreen()) {
            double totalCalories = WorkoutUtils.getCalories(exercise.getSteps());
            float totalDistance = WorkoutUtils.getDistance(exercise.getSteps());

            Intent intent = new Intent(this, PromoActivity.class);
            intent.putExtra("CALORIES_KEY", totalCalories);
            intent.putExtra("DISTANCE_KEY", totalDistance);
            promoScreenLauncher.launch(intent);
        }
    }

    /**
     * True only when workout stats are unavailable, an exercise is loaded and the SHOW_ANIMATION
     * extra was set.
     */
    private boolean shouldShowPromoScreen() {
        return !Utils.hasWorkoutStats() && exercise != null && shouldShowAnimation;
    }

    /**
     * Each constant's name also serves as the fragment tag in loadShareLayoutFragment, through
     * toString.
     */
    private enum LayoutOption {
        GRAPHIC, MAP, SELFIE, CAMERA_ROLL
    }

    public interface InterstitialAdListener {
        void onAdClosed();
    }
}
