/*
 * Static helpers that fill and skin the workout screens: the congratulations and upgrade card, the
 * start screen with a finished workout's stats and route map, the in-progress timer panel, the
 * description text and the toolbar. Many methods read colors from the app's current skin data and
 * strings from resources through RunningApp.getApp(), and since they touch views they belong on
 * the UI thread. setupCompletedWorkoutLayout is the main path for a finished exercise: it animates
 * the details panel in, fills the stats, then either hides the map or sizes it from measured
 * heights and loads the route into the map fragment. updateProgressData rebuilds the segmented
 * progress bars, one View per kept task with a width proportional to its duration, in both the
 * main layout and the lock-screen layout. No state is kept between calls beyond what the views
 * themselves hold.
 */
package com.c25k.reboot.workout;

import android.animation.Animator;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.c25k.reboot.R;
import com.c25k.reboot.RunningApp;
import com.c25k.reboot.database.ExerciseManager;
import com.c25k.reboot.database.models.Exercise;
import com.c25k.reboot.database.models.Task;
import com.c25k.reboot.databinding.ItemCongratulationBinding;
import com.c25k.reboot.databinding.ItemGoProBinding;
import com.c25k.reboot.lockscreen.LockScreenDetailsLayout;
import com.c25k.reboot.lockscreen.LockScreenManager;
import com.c25k.reboot.map.MapManager;
import com.c25k.reboot.utils.LogService;
import com.c25k.reboot.utils.URLSpanNoUnderline;
import com.c25k.reboot.utils.Utils;
import com.c25k.reboot.workout.view.StartWorkoutLayout;
import com.c25k.reboot.workout.view.ToolbarLayout;
import com.c25k.reboot.workout.view.WorkoutDescriptionLayout;
import com.c25k.reboot.workout.view.WorkoutDetailsTimeLayout;
import com.c25k.reboot.workout.view.WorkoutProgressLayout;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Every method is static, so callers pass in the bindings or layout wrappers to change.
 */
public class WorkoutContentManager {

    /**
     * Log tag used by the animator listener in showCompletedWorkoutDetailsLayout.
     */
    private static final String TAG = "WorkoutContentManager";

    /**
     * Fills the end-of-program card. By default it shows the finishing text and a button inviting
     * the user to the next app. When the current app variant still has locked workouts, it shows
     * an upgrade prompt instead. The same listener is attached to both the button and the image,
     * so the caller can tell the two taps apart by the clicked View.
     */
    public static void setupCongratulationsLayout(
            ItemCongratulationBinding layoutCongratulationsItemBinding,
            View.OnClickListener onclickListener
    ) {
        String finishedWorkoutLength = RunningApp.getApp().getString(R.string.finished_workout_length);
        layoutCongratulationsItemBinding.txtViewFinishing.setText(RunningApp.getApp().getString(R.string.text_finishing_the_whole_workout, finishedWorkoutLength));

        String nextAppName = RunningApp.getApp().getString(R.string.next_app_name);
        String nextScreenText = RunningApp.getApp().getString(R.string.text_start_next_app_now, nextAppName);
        String congratulationsText = RunningApp.getApp().getString(R.string.text_congratulations).toUpperCase();
        int visibility = View.VISIBLE;

        // The three variant checks are separate ifs, not else-if: if more than one variant flag
        // were true, the last matching block would decide the texts. Each locked case hides the
        // finishing and made-it lines and upper-cases the upgrade label. For example, a locked
        // C10K build shows the upgrade label with the unlock-10k title.
        if (Utils.is13KApp() && !ExerciseManager.areWorkoutsUnlocked()) {
            nextScreenText = RunningApp.getApp().getString(R.string.text_upgrade).toUpperCase();
            visibility = View.GONE;
            congratulationsText = RunningApp.getApp().getString(R.string.text_unlock_full_half_marathon_program);
        }
        if (Utils.is26KApp() && !ExerciseManager.areWorkoutsUnlocked()) {
            nextScreenText = RunningApp.getApp().getString(R.string.text_upgrade).toUpperCase();
            visibility = View.GONE;
            congratulationsText = RunningApp.getApp().getString(R.string.text_unlock_full_marathon_program);
        }
        if (Utils.isC10KApp() && !ExerciseManager.areWorkoutsUnlocked()) {
            nextScreenText = RunningApp.getApp().getString(R.string.text_upgrade).toUpperCase();
            visibility = View.GONE;
            congratulationsText = RunningApp.getApp().getString(R.string.text_unlock_10k_program);
        }

        // Applied after all checks so one visibility value drives both lines; unlocked builds and
        // other variants keep View.VISIBLE.
        layoutCongratulationsItemBinding.txtViewFinishing.setVisibility(visibility);
        layoutCongratulationsItemBinding.txtViewMadeIt.setVisibility(visibility);
        layoutCongratulationsItemBinding.txtViewCongratulations.setText(congratulationsText);
        layoutCongratulationsItemBinding.txtViewStartNextApp.setText(nextScreenText);
        layoutCongratulationsItemBinding.txtViewStartNextApp.setOnClickListener(onclickListener);
        layoutCongratulationsItemBinding.imgViewCongratulations.setOnClickListener(onclickListener);
    }

    /**
     * Makes the go-pro background visible and routes its taps to the caller's listener; nothing
     * else in the card is touched.
     */
    public static void setupGoProLayout(ItemGoProBinding layoutItemGoProBinding, View.OnClickListener onclickListener) {
        layoutItemGoProBinding.buttonGoProBackgroundView.setVisibility(View.VISIBLE);
        layoutItemGoProBinding.buttonGoProBackgroundView.setOnClickListener(onclickListener);
    }

    /**
     * Re-applies skin colors to the congratulations card; setupCongratulationsLayout sets only
     * texts, visibility and listeners, so colors come from here.
     */
    public static void updateViewSkin(ItemCongratulationBinding layoutCongratulationsItemBinding) {
        layoutCongratulationsItemBinding.txtViewFinishing.setTextColor(RunningApp.getApp().getSkinData().getTextColor());
        layoutCongratulationsItemBinding.txtViewMadeIt.setTextColor(RunningApp.getApp().getSkinData().getTextColor());
        layoutCongratulationsItemBinding.getRoot().setBackgroundColor(RunningApp.getApp().getSkinData().getBackgroundColor());
        layoutCongratulationsItemBinding.txtViewStartNextApp.setBackgroundColor(RunningApp.getApp().getSkinData().getButtonColor());
    }

    /**
     * Applies skin colors to the start screen and its completed-details texts; the background
     * image is a fixed drawable, not taken from the skin.
     */
    public static void setupWorkoutStartLayout(StartWorkoutLayout workoutLayout) {
        workoutLayout.constraintLayoutCompletedWorkoutDetails.setBackgroundColor(RunningApp.getApp().getSkinData().getBackgroundColor());
        workoutLayout.btnStartWorkout.setBackgroundColor(RunningApp.getApp().getSkinData().getButtonColor());
        workoutLayout.imgViewWorkoutBackground.setBackgroundResource(R.drawable.bg_workout_start);
        workoutLayout.txtViewCompletedOn.setTextColor(RunningApp.getApp().getSkinData().getTextColor());
        workoutLayout.txtViewNoMotionDetected.setTextColor(RunningApp.getApp().getSkinData().getTextColor());
        workoutLayout.txtViewCompletedCalories.setTextColor(RunningApp.getApp().getSkinData().getTextColor());
        workoutLayout.txtViewCompletedDistance.setTextColor(RunningApp.getApp().getSkinData().getTextColor());
        workoutLayout.txtViewCompletedTime.setTextColor(RunningApp.getApp().getSkinData().getTextColor());
        workoutLayout.txtViewCompletedSteps.setTextColor(RunningApp.getApp().getSkinData().getTextColor());
    }

    /**
     * Entry point for an exercise's start screen. Unfinished exercises (isFinished other than 1)
     * slide the details panel and map away. Finished ones slide the panel in and show the
     * completion date, then branch twice: on Utils.hasWorkoutStats for the calories, distance,
     * time and steps lines, and on the step count for the map. Map heights are read from measured
     * views, so call it after layout has measured them.
     */
    public static void setupCompletedWorkoutLayout(StartWorkoutLayout startWorkoutLayout, ConstraintLayout layout, ConstraintLayout constraintLayoutCollapsedSteps, Exercise exercise) {
        if (exercise.getIsFinished() != 1) {
            hideCompletedWorkoutDetailsLayout(startWorkoutLayout);
        } else {
            showCompletedWorkoutDetailsLayout(startWorkoutLayout);
            startWorkoutLayout.txtViewCompletedOn.setText(RunningApp.getApp().getString(R.string.text_completed_on, WorkoutUtils.formatCompletionDate(exercise.getCompletionDate())));

            if (Utils.hasWorkoutStats()) {
                startWorkoutLayout.viewSeparator.setVisibility(View.VISIBLE);
                startWorkoutLayout.groupCompletedWorkoutCaloriesAndDistance.setVisibility(View.VISIBLE);
                // Calories, distance and the steps line all derive from exercise.getSteps(); the
                // time line comes from the exercise duration in seconds, converted to minutes
                // text.
                startWorkoutLayout.txtViewCompletedCalories.setText(RunningApp.getApp().getString(R.string.text_completed_calories, WorkoutUtils.getFormattedCalories(exercise.getSteps())));
                startWorkoutLayout.txtViewCompletedDistance.setText(RunningApp.getApp().getString(R.string.text_completed_distance, WorkoutUtils.getWorkoutDistance(exercise.getSteps()), ""));
                startWorkoutLayout.txtViewCompletedTime.setText(RunningApp.getApp().getString(R.string.text_completed_time, WorkoutUtils.convertSecondsToMinutes(WorkoutUtils.getWorkoutDurationInSeconds(exercise))));
                startWorkoutLayout.txtViewCompletedSteps.setText(RunningApp.getApp().getString(R.string.text_completed_steps, String.valueOf(exercise.getSteps())));
            } else {
                startWorkoutLayout.txtViewNoMotionDetected.setVisibility(View.GONE);
                startWorkoutLayout.viewSeparator.setVisibility(View.GONE);
                startWorkoutLayout.groupCompletedWorkoutCaloriesAndDistance.setVisibility(View.GONE);
            }

            // Zero steps means no route map: the map is hidden and, with stats enabled, the
            // no-motion note replaces the stats group. For example, steps 0 with stats on leaves
            // the separator visible, the note visible and the stats group gone.
            if (exercise.getSteps() == 0) {
                showHideMapLayout(startWorkoutLayout, false);
                if (Utils.hasWorkoutStats()) {
                    startWorkoutLayout.viewSeparator.setVisibility(View.VISIBLE);
                    startWorkoutLayout.txtViewNoMotionDetected.setVisibility(View.VISIBLE);
                    startWorkoutLayout.groupCompletedWorkoutCaloriesAndDistance.setVisibility(View.GONE);
                }
            } else {
                // setupMapLayout runs here and again inside initMap when the route is long enough;
                // both compute the same height from the current measured sizes.
                setupMapLayout(startWorkoutLayout, layout, constraintLayoutCollapsedSteps);
                initMap(constraintLayoutCollapsedSteps, layout, startWorkoutLayout, exercise.getRoute());
                if (Utils.hasWorkoutStats()) {
                    startWorkoutLayout.viewSeparator.setVisibility(View.VISIBLE);
                    startWorkoutLayout.txtViewNoMotionDetected.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Gives the map the vertical space the parent has left: parent height minus the collapsed
     * steps bar, the details panel and the start button. For example, 1600 - 200 - 400 - 150 = 850
     * px. Before measurement every getMeasuredHeight returns 0, which gives a height of 0.
     */
    private static void setupMapLayout(StartWorkoutLayout startWorkoutLayout, ConstraintLayout layout, ConstraintLayout constraintLayoutCollapsedSteps) {
        ConstraintLayout.LayoutParams mapParams = (ConstraintLayout.LayoutParams) startWorkoutLayout.completedWorkoutMapLayout.getLayoutParams();
        mapParams.height = layout.getMeasuredHeight() - constraintLayoutCollapsedSteps.getMeasuredHeight() -
                startWorkoutLayout.constraintLayoutCompletedWorkoutDetails.getMeasuredHeight() - startWorkoutLayout.btnStartWorkout.getMeasuredHeight();
        startWorkoutLayout.completedWorkoutMapLayout.setLayoutParams(mapParams);
    }

    /**
     * Parses the stored route string into points and shows the map only when there are at least
     * MapManager.NUMBER_OF_MINIMUM_LOCATIONS of them; otherwise the map slides away. The map
     * object arrives asynchronously, so the route is drawn in the getMapAsync callback, after this
     * method has returned.
     */
    private static void initMap(ConstraintLayout constraintLayoutCollapsedSteps, ConstraintLayout layout, StartWorkoutLayout startWorkoutLayoutBinan, String route) {
        ArrayList<LatLng> latLngs = MapManager.getRouteLocations(route);
        if (latLngs.isEmpty() || latLngs.size() < MapManager.NUMBER_OF_MINIMUM_LOCATIONS) {
            showHideMapLayout(startWorkoutLayoutBinan, false);
        } else {
            setupMapLayout(startWorkoutLayoutBinan, layout, constraintLayoutCollapsedSteps);
            showHideMapLayout(startWorkoutLayoutBinan, true);
            startWorkoutLayoutBinan.completedWorkoutMapFragment.getMapAsync(googleMap -> {
                Log.d("MAP", "map is ready");
                MapManager.setupMapWithRoute(googleMap, latLngs);
            });
        }
    }

    /**
     * Slides the map panel in or out vertically and toggles its visibility at the matching end of
     * the animation. When showing, VISIBLE is set as the slide to translationY 0 starts (550 ms),
     * so the panel is seen moving. When hiding, it moves down by 1.5 times its measured height
     * over 600 ms and becomes GONE only after it has left. For a 400 px map that is 400 * 3 / 2 =
     * 600 px. The product is computed in int before widening, so odd heights round down: 401 gives
     * 601.
     */
    private static void showHideMapLayout(StartWorkoutLayout startWorkoutLayoutBinan, boolean shouldShow) {
        int duration = shouldShow ? 550 : 600;
        float translationY = shouldShow ? 0 : startWorkoutLayoutBinan.completedWorkoutMapLayout.getMeasuredHeight() * 3 / 2;
        startWorkoutLayoutBinan.completedWorkoutMapLayout.setPivotY(0);
        startWorkoutLayoutBinan.completedWorkoutMapLayout.animate().translationY(translationY).setDuration(duration).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (shouldShow) {
                    startWorkoutLayoutBinan.completedWorkoutMapLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!shouldShow) {
                    startWorkoutLayoutBinan.completedWorkoutMapLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Slides the completed-details panel down by its own measured height over 500 ms and hides the
     * map too; only the panel's translation changes here, not its visibility.
     */
    public static void hideCompletedWorkoutDetailsLayout(StartWorkoutLayout startWorkoutLayout) {
        startWorkoutLayout.constraintLayoutCompletedWorkoutDetails.setPivotY(0);
        startWorkoutLayout.constraintLayoutCompletedWorkoutDetails.animate()
                .translationY(startWorkoutLayout.constraintLayoutCompletedWorkoutDetails.getMeasuredHeight()).setDuration(500);
        showHideMapLayout(startWorkoutLayout, false);

    }

    /**
     * Slides the details panel back to translationY 0 over 500 ms. It is made VISIBLE as the
     * animation starts, so it is seen moving in from the offset set by
     * hideCompletedWorkoutDetailsLayout. The remaining callbacks only log.
     */
    private static void showCompletedWorkoutDetailsLayout(StartWorkoutLayout startWorkoutLayout) {
        startWorkoutLayout.constraintLayoutCompletedWorkoutDetails.setPivotY(0);
        startWorkoutLayout.constraintLayoutCompletedWorkoutDetails.animate().translationY(0).setDuration(500).setListener(
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        startWorkoutLayout.constraintLayoutCompletedWorkoutDetails.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        LogService.log(TAG, "onAnimationEnd() called with: animator = [" + animator + "]");
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        LogService.log(TAG, "onAnimationCancel() called with: animator = [" + animator + "]");
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                        LogService.log(TAG, "onAnimationRepeat() called with: animator = [" + animator + "]");
                    }
                }
        );
    }

    /**
     * Returns the background image's measured height, which is 0 until the view has been measured,
     * so ask after layout.
     */
    public static int getHeightForTipsOverlay(WorkoutProgressLayout layoutExerciseProgressSequenceBinding) {
        return layoutExerciseProgressSequenceBinding.workoutBackground.getMeasuredHeight();
    }

    /**
     * The pause/resume button's color follows its state. While its text equals the pause string,
     * meaning the workout is running, it gets the normal button color; otherwise it gets the dark
     * one. The comparison is against the localized resource, so the text must come from that same
     * string.
     */
    public static void setupWorkoutProgressLayout(WorkoutProgressLayout layoutExerciseProgressSequenceBinding) {
        layoutExerciseProgressSequenceBinding.txtViewElapsed.setTextColor(RunningApp.getApp().getSkinData().getTextColor());
        layoutExerciseProgressSequenceBinding.txtViewRemain.setTextColor(RunningApp.getApp().getSkinData().getTextColor());
        layoutExerciseProgressSequenceBinding.workoutPauseResume.setBackgroundColor(layoutExerciseProgressSequenceBinding.workoutPauseResume.getText().equals(RunningApp.getApp().getString(R.string.text_pause)) ? RunningApp.getApp().getSkinData().getButtonColor() : RunningApp.getApp().getSkinData().getButtonDarkColor());
        layoutExerciseProgressSequenceBinding.workoutEnd.setBackgroundColor(RunningApp.getApp().getSkinData().getButtonDarkColor());
    }

    /**
     * Paints all four control buttons with one caller-chosen color, overriding the per-state
     * colors set by setupWorkoutProgressLayout.
     */
    public static void setupWorkoutProgressButtons(WorkoutProgressLayout layoutExerciseProgressSequenceBinding, int currentButtonColor) {
        layoutExerciseProgressSequenceBinding.workoutPauseResume.setBackgroundColor(currentButtonColor);
        layoutExerciseProgressSequenceBinding.workoutEnd.setBackgroundColor(currentButtonColor);
        layoutExerciseProgressSequenceBinding.imgViewNextExercise.setBackgroundColor(currentButtonColor);
        layoutExerciseProgressSequenceBinding.imgViewPreviousExercise.setBackgroundColor(currentButtonColor);
    }

    /**
     * Applies text colors, the screen background and the progress bar drawable from the skin; the
     * drawable is looked up by its resource id on each call.
     */
    public static void setupWorkoutProgressSkin(WorkoutProgressLayout workoutLayoutBinding, ConstraintLayout layout, WorkoutDetailsTimeLayout workoutDetailsTimeLayout) {

        workoutLayoutBinding.workoutElapsedTime.setTextColor(RunningApp.getApp().getSkinData().getTextColor());
        workoutLayoutBinding.workoutRemainedTime.setTextColor(RunningApp.getApp().getSkinData().getTextColor());
        layout.setBackgroundColor(RunningApp.getApp().getSkinData().getBackgroundColor());
        workoutLayoutBinding.progressBarWorkout.setProgressDrawable(
                ContextCompat.getDrawable(RunningApp.getApp(),
                        RunningApp.getApp().getSkinData().getProgressBarSkinResource())
        );
        workoutDetailsTimeLayout.txtWorkoutNumber.setTextColor(RunningApp.getApp().getSkinData().getTextColor());
        workoutDetailsTimeLayout.txtWorkoutTime.setTextColor(RunningApp.getApp().getSkinData().getTextColor());
    }

    /**
     * Shows the current interval: the label is derived from the raw exercise string through
     * WorkoutUtils.getWorkoutType, while both times are shown as given.
     */
    public static void updateViewBasedOnWorkoutData
            (WorkoutProgressLayout layoutExerciseProgressSequenceBinding, String exercise, String elapsedTime, String remainedTime, int imageDrawableRes) {
        layoutExerciseProgressSequenceBinding.workoutType.setText(WorkoutUtils.getWorkoutType(exercise));
        layoutExerciseProgressSequenceBinding.workoutElapsedTime.setText(elapsedTime);
        layoutExerciseProgressSequenceBinding.workoutRemainedTime.setText(remainedTime);
        layoutExerciseProgressSequenceBinding.workoutBackground.setImageResource(imageDrawableRes);
    }

    /**
     * Chooses what the details panel shows from currentViewType. 0 shows the sequence number and
     * the time; 1 puts the formatted distance in the time field; 2 puts formatted calories there.
     * In cases 1 and 2 the number field keeps what it showed before, and any other value changes
     * nothing. The same double feeds both distance and calories, so 1200.0 goes to
     * getWorkoutDistance(1200.0) in one case and getFormattedCalories(1200.0) in the other.
     */
    public static void updateWorkoutDataByCurrentViewType(
            WorkoutDetailsTimeLayout workoutDetailsTimeLayout,
            int currentViewType,
            String showedWorkoutNumberSequence,
            String showedWorkoutTime,
            double showedWorkoutCaloriesCount
    ) {
        switch (currentViewType) {
            case 0:
                workoutDetailsTimeLayout.txtWorkoutNumber.setText(showedWorkoutNumberSequence);
                workoutDetailsTimeLayout.txtWorkoutTime.setText(showedWorkoutTime);
                break;
            case 1:
                String formattedDistance = WorkoutUtils.getWorkoutDistance(showedWorkoutCaloriesCount);
                workoutDetailsTimeLayout.txtWorkoutTime.setText(formattedDistance);
                break;
            case 2:
                workoutDetailsTimeLayout.txtWorkoutTime.setText(WorkoutUtils.getFormattedCalories(showedWorkoutCaloriesCount));
                break;
        }
    }

    public static void updateWorkoutDescriptionSkin(WorkoutDescriptionLayout workoutDescriptionLayout) {
        workoutDescriptionLayout.workoutDuration.setTextColor(RunningApp.getApp().getSkinData().getTextColor());
        workoutDescriptionLayout.workoutDescription.setTextColor(RunningApp.getApp().getSkinData().getTextColor());
    }

    /**
     * Shows the description panel with the duration and the HTML description. The value named in
     * minutes holds what getWorkoutDurationInSeconds returns, so it is split by 60. For example,
     * 1830 gives 30 and 30 and uses the with-seconds string, while 1800 gives 30 and 0 and uses
     * the plain minutes string.
     */
    public static void updateWorkoutDescriptionData(WorkoutDescriptionLayout workoutDescriptionLayout, ConstraintLayout constraintLayoutDescription, Exercise exercise) {
        constraintLayoutDescription.setVisibility(View.VISIBLE);
        int exerciseDurationInMinutes = WorkoutUtils.getWorkoutDurationInSeconds(exercise);
        int exerciseDurationMinutes = exerciseDurationInMinutes / 60;
        int exerciseDurationSeconds = exerciseDurationInMinutes % 60;
        String formattedDuration = (exerciseDurationSeconds > 0) ? RunningApp.getApp().getString(R.string.text_workout_duration_with_seconds, String.valueOf(exerciseDurationMinutes), String.valueOf(exerciseDurationSeconds))
                : RunningApp.getApp().getString(R.string.text_workout_duration, String.valueOf(exerciseDurationMinutes));
        workoutDescriptionLayout.workoutDuration.setText(formattedDuration);
        String workoutDescription = formatDescription(exercise.getDescription());
        // The overload of Html.fromHtml that takes flags exists from API 24; older releases have
        // only the single-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            workoutDescriptionLayout.workoutDescription.setText(Html.fromHtml(workoutDescription, Html.FROM_HTML_MODE_LEGACY));
        } else {
            workoutDescriptionLayout.workoutDescription.setText(Html.fromHtml(workoutDescription));
        }
        // Must run after setText, because it rebuilds the spans of the text now set; the movement
        // method then makes the link spans respond to taps.
        stripUnderlines(workoutDescriptionLayout.workoutDescription);
        workoutDescriptionLayout.workoutDescription.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Turns every occurrence of the localized click-here phrase into a bold link with an empty
     * href; the description must be non-null. The contains check ignores case by lower-casing both
     * sides. The regex uses (?iu) for case-insensitive Unicode matching, and Pattern.quote so
     * characters in the phrase count literally. $0 re-inserts the matched text with its own
     * casing, so a match of Click Here becomes <a href=""><b>Click Here</b></a>.
     */
    private static String formatDescription(String description) {
        if (description.toLowerCase().contains(RunningApp.getApp().getString(R.string.text_click_here).toLowerCase())) {
            String clickHereSpannableString = "<a href=\"\"><b>$0</b></a>";
            description = description.replaceAll("(?iu)" + Pattern.quote(RunningApp.getApp().getString(R.string.text_click_here)), clickHereSpannableString);
        }
        return description;
    }


    /**
     * Copies the text into a SpannableString and swaps each URLSpan for a URLSpanNoUnderline with
     * the same range and URL. Each old span is removed before its replacement is set over the
     * saved start and end, with flags 0. Every ForegroundColorSpan is then dropped, so the
     * TextView's own color, set from the skin, shows through. A transparent highlight color stops
     * links from lighting up when tapped.
     */
    private static void stripUnderlines(TextView textView) {
        Spannable s = new SpannableString(textView.getText());
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        for (URLSpan span : spans) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            s.removeSpan(span);
            span = new URLSpanNoUnderline(span.getURL());
            s.setSpan(span, start, end, 0);
        }

        ForegroundColorSpan[] foregroundSpans = s.getSpans(0, s.length(), ForegroundColorSpan.class);
        for (ForegroundColorSpan span : foregroundSpans) {
            s.removeSpan(span);
        }
        textView.setText(s);
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Shows the menu and music icons and tints them from the skin; the music icon is tinted only
     * with a subscription, and otherwise keeps the color it already had.
     */
    public static void setupToolbar(ToolbarLayout wrappedViewToolbarFooterNavigationBinding) {
        wrappedViewToolbarFooterNavigationBinding.imgViewMenu.setVisibility(View.VISIBLE);
        wrappedViewToolbarFooterNavigationBinding.imgViewMusic.setVisibility(View.VISIBLE);
        wrappedViewToolbarFooterNavigationBinding.imgViewMenu.setIconColor(RunningApp.getApp().getSkinData().getIconColor());
        if (Utils.hasSubscription()) {
            wrappedViewToolbarFooterNavigationBinding.imgViewMusic.setIconColor(RunningApp.getApp().getSkinData().getIconColor());
        }
        wrappedViewToolbarFooterNavigationBinding.toolbar.setBackgroundColor(RunningApp.getApp().getSkinData().getToolbarColor());
    }

    /**
     * Rebuilds the segmented progress bar in both the lock-screen layout and the main layout. The
     * lock-screen helper is first called with null and the main helper is emptied. Then each task
     * that has a name other than warmup or cooldown adds one segment to each layout. Segments
     * alternate between the light progress color and no background, starting with light.
     */
    public static void updateProgressData(LockScreenManager lockScreenManager,
                                          LockScreenDetailsLayout lockScreenDetailsLayout,
                                          WorkoutProgressLayout layoutExerciseProgressSequenceBinding,
                                          Exercise currentExerciseSplittedInTasks,
                                          int widthOfProgressParentLayout) {
        lockScreenManager.updateProgressLayoutHelper(lockScreenDetailsLayout, null);
        layoutExerciseProgressSequenceBinding.layoutProgressViewHelper.removeAllViews();
        // This total is the divisor for every segment width in prepareView.
        int workoutDurationInSecondsExceptWarmupAndCooldown = WorkoutUtils.getWorkoutDurationInSecondsExceptWarmupAndCooldown(currentExerciseSplittedInTasks);
        boolean shouldChangeColor = true;
        for (Task task : currentExerciseSplittedInTasks.getTask()) {
            if (!TextUtils.isEmpty(task.getName()) &&
                    !task.getName().equals("warmup") &&
                    !task.getName().equals("cooldown")) {

                // Two separate Views are built per task because an Android View can have only one
                // parent; adding one instance to both layouts would throw IllegalStateException.
                // Both views use the same color flag, which is flipped only after both exist, so
                // each pair matches.
                View view = prepareView(task, widthOfProgressParentLayout, workoutDurationInSecondsExceptWarmupAndCooldown, shouldChangeColor);

                View viewForMainLayout = prepareView(task, widthOfProgressParentLayout, workoutDurationInSecondsExceptWarmupAndCooldown, shouldChangeColor);
                shouldChangeColor = !shouldChangeColor;
                lockScreenManager.updateProgressLayoutHelper(lockScreenDetailsLayout, view);
                layoutExerciseProgressSequenceBinding.layoutProgressViewHelper.addView(viewForMainLayout);
            }
        }
    }

    /**
     * Width is the task's share of the parent width, computed in int: duration 60, parent 300 px
     * and total 150 give 60 * 300 / 150 = 120 px. The division truncates, so segments can sum to a
     * few pixels less than the parent, and the total must be non-zero. Height fills the parent,
     * and only segments with the flag set get a background color.
     */
    private static View prepareView(Task task, int widthOfProgressParentLayout, int lengthOfPieceToAdd, boolean shouldChangeColor) {
        View progressFragment = new View(RunningApp.getApp());
        int subTaskProgressWidth = (task.getDuration() * widthOfProgressParentLayout) / (lengthOfPieceToAdd);
        progressFragment.setLayoutParams(new LinearLayout.LayoutParams(subTaskProgressWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        if (shouldChangeColor) {
            progressFragment.setBackgroundColor(ContextCompat.getColor(RunningApp.getApp(), R.color.color_light_progress_line));
        }
        return progressFragment;
    }
}
