/*
 * Runs a hold-to-unlock screen. Locking grows a full-screen overlay to the screen height while
 * stretching a background image sideways, and unlocking plays both in reverse. A touch on the
 * unlock icon held for 500 ms starts the unlock, and lifting sooner cancels it. A lift during the
 * unlock either stops the overlay animator or, after a short hold, replays the lock. Boolean flags
 * pass state between the touch listener, one reused ValueAnimator and the view animator's
 * callbacks.
 */
package com.c25k.reboot.lockscreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.c25k.reboot.R;
import com.c25k.reboot.RunningApp;
import com.c25k.reboot.home.MainActivity;
import com.c25k.reboot.utils.LogService;
import com.c25k.reboot.workout.WorkoutUtils;

public class LockScreenManager {

    private static final int IMAGE_LOCK_ANIMATION_DURATION = 400;
    /**
     * Also the hold-time threshold in handleStartedAnimation.
     */
    private static final int UNLOCK_ANIMATION_DURATION = 1000;

    private ImageView imgViewHoldToUnlock;
    private ConstraintLayout imgViewLockScreenFullBackground;
    private ImageView imgViewHoldToUnlockBackground;
    private Activity activity;
    private ValueAnimator valueAnimator;
    /**
     * screenWidth is the pixel width divided by the whole-number density and is used as an X scale
     * factor, not as a size; screenHeight is in pixels and is the overlay's full height.
     */
    private int screenWidth, screenHeight;

    /**
     * Stops startLockScreenAnimation from restarting a lock that is already under way; cleared
     * when an unlock image animation ends, or by resetLockScreen.
     */
    private boolean isLockScreenAnimationStarted = false;
    /**
     * True from the moment the hold runnable starts the unlock until the finger lifts or the
     * unlock image animation ends.
     */
    private boolean unlockAnimationStarted = false;

    private LockScreenDetailsLayout lockScreenDetailsLayout;
    private int initialScreenHeight;
    private boolean isHeightMeasured;

    /**
     * Set by the hold runnable and on every lift; it is checked only when an unlock image
     * animation ends.
     */
    private boolean removeTouchListenerAfterFinish = false;

    /**
     * The no-argument Handler binds to the looper of the thread that builds this manager, so the
     * hold runnable runs there.
     */
    private Handler touchDownTimeHandler;

    private Runnable touchDownTimeRunnable;

    public LockScreenManager(Activity activity, LockScreenLayout lockScreenLayout, ConstraintLayout imgViewLockScreenFullBackground, LockScreenDetailsLayout unlockScreenLayout) {
        this.activity = activity;
        initScreenSizes();

        imgViewHoldToUnlock = lockScreenLayout.imgViewUnlock;
        imgViewHoldToUnlockBackground = lockScreenLayout.imgViewHoldToUnlockBackground;
        this.imgViewLockScreenFullBackground = imgViewLockScreenFullBackground;
        this.imgViewLockScreenFullBackground.setVisibility(View.INVISIBLE);

        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            private long eventDownTime = 0L;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    eventDownTime = motionEvent.getEventTime();
                    // Returning true claims the gesture, so the later UP or CANCEL event still
                    // reaches this listener.
                    touchDownTimeHandler.postDelayed(touchDownTimeRunnable, 500);
                    return true;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    // This time is measured from the press, so it includes the 500 ms wait: a lift
                    // 1200 ms after the press, 700 ms into the unlock, gives 1200.
                    long actionHandledDuration = motionEvent.getEventTime() - eventDownTime;
                    eventDownTime = 0L;
                    // The touch is considered as completed once the finger is lifted
                    removeTouchListenerAfterFinish = true;
                    touchDownTimeHandler.removeCallbacks(touchDownTimeRunnable);

                    // Only a lift during an unlock that has not yet finished is handled; returning
                    // false then leaves the event unconsumed.
                    if (unlockAnimationStarted) {
                        unlockAnimationStarted = false;
                        handleStartedAnimation(actionHandledDuration);
                        return false;
                    }
                }
                return true;
            }
        };

        this.imgViewLockScreenFullBackground.setOnClickListener(null);

        // The view is looked up through the activity, not through unlockScreenLayout; if the
        // activity has no view with this id, no listener is attached and holding does nothing.
        View unlockImgView = activity.findViewById(R.id.unlockScreenUnlockImgView);
        if (unlockImgView != null) {
            unlockImgView.setOnTouchListener(onTouchListener);
        }

        this.lockScreenDetailsLayout = unlockScreenLayout;
        touchDownTimeHandler = new Handler();
        touchDownTimeRunnable = () -> {
            removeTouchListenerAfterFinish = true;
            startUnlockAnimation();
        };
    }

    /**
     * Example: a lift at 1200 ms cancels the overlay animator, and cancel also fires its end
     * listener, so the overlay collapses to 0 at once; a lift at 800 ms instead replays both lock
     * animations from the overlay's current height.
     */
    private void handleStartedAnimation(long actionHandledDuration) {
        // The hold lasted longer than the unlock animation: stop the running animations, otherwise restore the lock
        if (actionHandledDuration > UNLOCK_ANIMATION_DURATION) {
            if (valueAnimator != null)
                valueAnimator.cancel();
            imgViewLockScreenFullBackground.clearAnimation();
            imgViewHoldToUnlockBackground.clearAnimation();
        } else {
            startVerticalScaleAnimation(true);
            startHoldToUnLockImageAnimation(true);
        }
    }

    /**
     * Initialize values of screen
     */
    private void initScreenSizes() {

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The density is cut to a whole number of at least 1: a screen 1080 pixels wide at density
        // 2.625 gives 1080 / 2 = 540, and densities below 1 never lead to a division by zero.
        int density = ((int) metrics.density) < 1 ? 1 : (int) metrics.density;
        screenWidth = metrics.widthPixels / density;
        screenHeight = metrics.heightPixels;
        initialScreenHeight = metrics.heightPixels;

    }

    /**
     * Updates values of view fields in unlock screen
     */
    public void updateLockScreen(LockScreenDetailsLayout layout, String workoutGroupCode, String workoutNum,
                                 String workoutTypeCode, String visionTimeTitle, String timeRemain, String recommendedTime) {
        // Both codes are upper-cased first, so a null group or type code throws
        // NullPointerException.
        layout.unlockScreenBackgroundImage.setImageResource(WorkoutUtils.getWorkoutBlurredBackgroundDrawable(workoutGroupCode.toUpperCase()));
        layout.unlockScreenWorkoutNumberTxtView.setText(workoutNum);
        layout.unlockScreenWorkoutTypeTxtView.setText(WorkoutUtils.getWorkoutType(workoutTypeCode.toUpperCase()));
        layout.unlockScreenWorkoutTimeTxtView.setText(recommendedTime);
        layout.unlockScreenElapsedTimeTxtView.setText(visionTimeTitle);
        layout.unlockScreenRemainedTimeTxtView.setText(timeRemain);
    }

    /**
     * Setup lock icon. and colors if locked
     */
    public void setupLockIcon(boolean locked) {
        if (imgViewHoldToUnlock != null) {
            imgViewHoldToUnlock.setImageResource(locked ? R.drawable.ic_lock_closed : R.drawable.ic_unlock_2);
            imgViewHoldToUnlock.setColorFilter(locked ? Color.WHITE : ContextCompat.getColor(activity, R.color.colorPink));
            // This second filter is the tint that remains: the skin's lock text color when locked,
            // pink when unlocked.
            imgViewHoldToUnlock.setColorFilter(locked ? RunningApp.getApp().getSkinData().getLockAnimationTextColor() : ContextCompat.getColor(activity, R.color.colorPink));
        }
    }

    /**
     * Show or hide the unlock image
     */
    public void showHideUnlockImage(int visibility) {
        imgViewHoldToUnlock.setVisibility(visibility);
    }

    /**
     * Start lock screen animation lock mode
     */
    public void startLockScreenAnimation() {
        // The player is hidden on every call, even when the guard below skips the animations.
        if (activity instanceof MainActivity)
            ((MainActivity) activity).hideCurrentPlayer();

        if (!isLockScreenAnimationStarted) {
            isLockScreenAnimationStarted = true;
            startVerticalScaleAnimation(true);
            startHoldToUnLockImageAnimation(true);
        }
    }

    private void startUnlockAnimation() {
        unlockAnimationStarted = true;
        startHoldToUnLockImageAnimation(false);
        startVerticalScaleAnimation(false);
    }

    /**
     * Start vertical lock animation. If isForLock is passed as false, animation is done in reverse
     */
    private void startVerticalScaleAnimation(boolean isForLock) {
        if (isForLock && !isHeightMeasured) {
            isHeightMeasured = true;
            screenHeight = initialScreenHeight;
        }

        int duration = isForLock ? IMAGE_LOCK_ANIMATION_DURATION : UNLOCK_ANIMATION_DURATION;
        // A lock continues from the overlay's current height unless that height already equals the
        // full height; then it starts again from 0. For example, 900 with screenHeight 1920 grows
        // from 900 to 1920, while 1920 runs from 0 to 1920.
        int start = imgViewLockScreenFullBackground.getMeasuredHeight() != screenHeight ? imgViewLockScreenFullBackground.getMeasuredHeight() : 0;
        if (!isForLock)
            start = screenHeight;
        int end = isForLock ? screenHeight : 0;

        // The animator is reused, so the previous run's listeners, which hold the old isForLock,
        // are removed before new ones are added; otherwise an unlock's end handler could hide the
        // overlay after a lock.
        if (valueAnimator != null) {
            valueAnimator.removeAllListeners();
            valueAnimator.removeAllUpdateListeners();
        }

        if (valueAnimator == null)
            valueAnimator = new ValueAnimator();

        valueAnimator.setIntValues(start, end);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (isForLock)
                    setupLayoutMargins();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Only an unlock ends by collapsing the overlay to 0, hiding it and showing the
                // player again; cancelling a running unlock also does this, because cancel reports
                // the end too.
                if (!isForLock) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imgViewLockScreenFullBackground.getLayoutParams();
                    layoutParams.height = 0;
                    imgViewLockScreenFullBackground.setLayoutParams(layoutParams);
                    imgViewLockScreenFullBackground.requestLayout();
                    imgViewLockScreenFullBackground.setVisibility(View.INVISIBLE);
                    if (activity instanceof MainActivity)
                        ((MainActivity) activity).showCurrentPlayer();
                }
            }

        });
        valueAnimator.addUpdateListener(animation -> {
            int value = (Integer) animation.getAnimatedValue();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imgViewLockScreenFullBackground.getLayoutParams();
            layoutParams.height = value;
            imgViewLockScreenFullBackground.setLayoutParams(layoutParams);
            imgViewLockScreenFullBackground.requestLayout();
            // Values of 0 or 1 leave visibility unchanged, so the overlay and details appear only
            // once they have some height; during an unlock they stay visible until the end handler
            // hides them.
            if (value > 1) {
                imgViewLockScreenFullBackground.setVisibility(View.VISIBLE);
                lockScreenDetailsLayout.groupLockScreenDetail.setVisibility(View.VISIBLE);
            }
        });
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    /**
     * Setup layout margins
     */
    private void setupLayoutMargins() {
        // Setup layout margins
        ConstraintLayout.LayoutParams layoutLockImgParam = (ConstraintLayout.LayoutParams) lockScreenDetailsLayout.unlockScreenUnlockImgView.getLayoutParams();
        // Each step uses integer division: screenHeight 1920 gives 1920 / 7 = 274, times 3 = 822,
        // halved to 411 pixels.
        int constraintMarginTop = (3 * (screenHeight / 7)) / 2;

        //*** Top margin to be set for lock img
        int topMarginLockImg = constraintMarginTop + (lockScreenDetailsLayout.groupLockScreenDetail.getVisibility() == View.VISIBLE ? lockScreenDetailsLayout.unlockScreenUnlockTxtView.getMeasuredHeight() : 0);

        // Set top margin for lock img
        layoutLockImgParam.topMargin = topMarginLockImg;
        lockScreenDetailsLayout.unlockScreenUnlockImgView.setLayoutParams(layoutLockImgParam);

        // Set margin below remaining items
        constraintMarginTop = constraintMarginTop - (lockScreenDetailsLayout.groupLockScreenDetail.getVisibility() == View.VISIBLE ? lockScreenDetailsLayout.unlockScreenUnlockTxtView.getMeasuredHeight() : 0);
        // if margin to be set falls to negative, then set it positive
        constraintMarginTop = constraintMarginTop < 0 ? constraintMarginTop * -1 : constraintMarginTop;

        // The elapsed and remaining titles get the base margin minus that text height, e.g. 411 -
        // 60 = 351; a text of 500 gives -89, which the step above turns into 89.
        LogService.log("TOP_MARGIN", "" + constraintMarginTop + " " + topMarginLockImg);

        // Set margin top for elapsed text and remained text
        ConstraintLayout.LayoutParams layoutElapsedTitleParam = (ConstraintLayout.LayoutParams) lockScreenDetailsLayout.unlockScreenElapsedTxtView.getLayoutParams();
        layoutElapsedTitleParam.topMargin = constraintMarginTop;
        lockScreenDetailsLayout.unlockScreenElapsedTxtView.setLayoutParams(layoutElapsedTitleParam);

        ConstraintLayout.LayoutParams layoutRecommendedTitleParam = (ConstraintLayout.LayoutParams) lockScreenDetailsLayout.unlockScreenRemainTxtView.getLayoutParams();
        layoutRecommendedTitleParam.topMargin = constraintMarginTop;
        lockScreenDetailsLayout.unlockScreenRemainTxtView.setLayoutParams(layoutRecommendedTitleParam);
    }

    /**
     * Start animation for hold to unlock image
     *
     * @param isForLock true for scale animation, false for reverse scale animation
     */
    private void startHoldToUnLockImageAnimation(final boolean isForLock) {
        // Because screenWidth is a scale factor, a lock stretches the image to screenWidth times
        // its own width (540 times in the example above), and an unlock returns it to scale 1.
        int animationTargetValue = isForLock ? screenWidth : 1;
        // The view's property animator starts by itself without a start call, and setListener
        // replaces the listener set by any earlier run.
        imgViewHoldToUnlockBackground.animate().
                scaleX(animationTargetValue).
                setInterpolator(new LinearInterpolator()).
                setDuration(isForLock ? IMAGE_LOCK_ANIMATION_DURATION : UNLOCK_ANIMATION_DURATION).
                setListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        // Every run first fills the image with the skin's lock background color,
                        // then tints the icon: locked styling for a lock, white for an unlock.
                        imgViewHoldToUnlockBackground.setBackgroundColor(RunningApp.getApp().getSkinData().getLockAnimationBackgroundColor());
                        if (isForLock) {
                            setupLockIcon(true);
                        } else {
                            imgViewHoldToUnlock.setColorFilter(Color.WHITE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        imgViewHoldToUnlockBackground.setBackgroundColor(ContextCompat.getColor(RunningApp.getApp(), android.R.color.transparent));

                        if (!isForLock) {
                            isLockScreenAnimationStarted = false;
                            imgViewHoldToUnlock.setColorFilter(ContextCompat.getColor(activity, R.color.colorPink));
                            // After a hold that started the unlock, both touch flags are cleared
                            // here, so a finger lifted after the unlock has finished skips
                            // handleStartedAnimation.
                            if (removeTouchListenerAfterFinish) {
                                removeTouchListenerAfterFinish = false;
                                unlockAnimationStarted = false;
                            }
                            setupLockIcon(false);
                        }
                        // This runs last, so it sets the tint left after either run: the skin text
                        // color after a lock, pink after an unlock.
                        imgViewHoldToUnlock.setColorFilter(isForLock ? RunningApp.getApp().getSkinData().getLockAnimationTextColor() : ContextCompat.getColor(activity, R.color.colorPink));
                    }

                });
    }

    /**
     * Setup the max progress of progress bar
     */
    public void setProgressBarMaxValue(LockScreenDetailsLayout unlockScreenLayout, int workoutTotalProgress) {
        unlockScreenLayout.unlockScreenProgressBarWorkout.setProgressDrawable(ContextCompat.getDrawable(RunningApp.getApp(), RunningApp.getApp().getSkinData().getProgressBarSkinResource()));
        unlockScreenLayout.unlockScreenProgressBarWorkout.setMax(workoutTotalProgress);
    }

    /**
     * Update the progress of lock screen progress bar
     */
    public void updateProgressValue(LockScreenDetailsLayout unlockScreenLayout, int newProgress) {
        // ProgressBar clamps the value to its range, so setProgressBarMaxValue should run first to
        // set the maximum.
        unlockScreenLayout.unlockScreenProgressBarWorkout.setProgress(newProgress);
    }

    /**
     * Updates layout helper which is placed beside progress bar
     */
    public void updateProgressLayoutHelper(LockScreenDetailsLayout unlockScreenLayout, View layoutProgressViewHelper) {
        // Null removes every helper view; a non-null view is added beside any already there, and
        // addView throws if that view already has a parent.
        if (layoutProgressViewHelper == null)
            unlockScreenLayout.unlockScreenLayoutProgressViewHelper.removeAllViews();
        else
            unlockScreenLayout.unlockScreenLayoutProgressViewHelper.addView(layoutProgressViewHelper);
    }

    /**
     * Reset lock screen for another lock in future usage
     */
    public void resetLockScreen(LockScreenDetailsLayout lockScreenDetailsLayout) {
        // Only the flag and the detail group change; the overlay's height and visibility stay as
        // they are, and the group hidden belongs to the layout passed in.
        isLockScreenAnimationStarted = false;
        lockScreenDetailsLayout.groupLockScreenDetail.setVisibility(View.INVISIBLE);
    }

}
