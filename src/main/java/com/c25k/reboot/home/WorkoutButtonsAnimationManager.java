package com.c25k.reboot.home;

import android.app.Activity;
import android.view.View;

import com.c25k.reboot.workout.view.WorkoutProgressLayout;

/**
 * Animates the workout buttons. MainActivity expands the row when the workout is paused: the end
 * button and its separator come back beside resume. It collapses it while the workout runs: the
 * pause button takes the whole row.
 */
class WorkoutButtonsAnimationManager {

    private static final long ANIMATION_DURATION = 300;

    static void startExpandAnimation(Activity activity, WorkoutProgressLayout layout) {
        activity.runOnUiThread(() -> {
            fadeIn(layout.workoutEnd);
            fadeIn(layout.viewSeparatorForWorkoutButtons);
        });
    }

    static void startCollapseAnimation(Activity activity, WorkoutProgressLayout layout) {
        activity.runOnUiThread(() -> {
            fadeOut(layout.workoutEnd);
            fadeOut(layout.viewSeparatorForWorkoutButtons);
        });
    }

    private static void fadeOut(View view) {
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(ANIMATION_DURATION)
                .withEndAction(() -> view.setVisibility(View.GONE)).start();
    }

    private static void fadeIn(View view) {
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(ANIMATION_DURATION).start();
    }
}
