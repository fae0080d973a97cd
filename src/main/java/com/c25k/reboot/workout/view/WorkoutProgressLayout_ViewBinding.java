/*
 * Attaches the views of a running workout screen to a WorkoutProgressLayout: the background image,
 * the exercise type label, the progress bar, the elapsed and remaining time, the pause or resume
 * and end controls, and the next and previous exercise arrows. The constructor looks up each view
 * by id in source and stores it. Unbind clears the target reference first, then nulls every field
 * so the old views are not kept alive.
 */
package com.c25k.reboot.workout.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.c25k.reboot.R;

public class WorkoutProgressLayout_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind finds it null and throws.
   */
  private WorkoutProgressLayout target;

  /**
   * Several field names differ from their ids, such as workoutBackground from
   * imgViewExerciseBackground and workoutEnd from txtViewWorkoutEnd, so match by id when changing
   * the layout. Any missing or wrongly typed view throws IllegalStateException here.
   */
  public WorkoutProgressLayout_ViewBinding(WorkoutProgressLayout target, View source) {
    this.target = target;

    target.workoutBackground = Utils.findRequiredViewAsType(source, R.id.imgViewExerciseBackground, "field 'workoutBackground'", ImageView.class);
    target.workoutType = Utils.findRequiredViewAsType(source, R.id.txtViewWorkoutType, "field 'workoutType'", TextView.class);
    target.layoutProgressViewHelper = Utils.findRequiredViewAsType(source, R.id.layoutProgressViewHelper, "field 'layoutProgressViewHelper'", LinearLayout.class);
    target.progressBarWorkout = Utils.findRequiredViewAsType(source, R.id.progressBarWorkout, "field 'progressBarWorkout'", ProgressBar.class);
    // The view with id workoutDetailsTime must be a ConstraintLayout, because it is cast to that
    // class.
    target.workoutDetailsTimeLayout = Utils.findRequiredViewAsType(source, R.id.workoutDetailsTime, "field 'workoutDetailsTimeLayout'", ConstraintLayout.class);
    target.txtViewElapsed = Utils.findRequiredViewAsType(source, R.id.txtViewElapsed, "field 'txtViewElapsed'", TextView.class);
    target.workoutElapsedTime = Utils.findRequiredViewAsType(source, R.id.txtViewElapsedTime, "field 'workoutElapsedTime'", TextView.class);
    target.txtViewRemain = Utils.findRequiredViewAsType(source, R.id.txtViewRemain, "field 'txtViewRemain'", TextView.class);
    target.workoutRemainedTime = Utils.findRequiredViewAsType(source, R.id.txtViewRemainedTime, "field 'workoutRemainedTime'", TextView.class);
    target.workoutPauseResume = Utils.findRequiredViewAsType(source, R.id.txtViewWorkoutPauseResume, "field 'workoutPauseResume'", TextView.class);
    // Only this separator is bound as a plain View, with no type check.
    target.viewSeparatorForWorkoutButtons = Utils.findRequiredView(source, R.id.viewSeparatorForWorkoutButtons, "field 'viewSeparatorForWorkoutButtons'");
    target.workoutEnd = Utils.findRequiredViewAsType(source, R.id.txtViewWorkoutEnd, "field 'workoutEnd'", TextView.class);
    target.imgViewNextExercise = Utils.findRequiredViewAsType(source, R.id.imgViewNextExercise, "field 'imgViewNextExercise'", ImageView.class);
    target.imgViewPreviousExercise = Utils.findRequiredViewAsType(source, R.id.imgViewPreviousExercise, "field 'imgViewPreviousExercise'", ImageView.class);
  }

  @Override
  public void unbind() {
    WorkoutProgressLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fourteen fields the constructor set.
    target.workoutBackground = null;
    target.workoutType = null;
    target.layoutProgressViewHelper = null;
    target.progressBarWorkout = null;
    target.workoutDetailsTimeLayout = null;
    target.txtViewElapsed = null;
    target.workoutElapsedTime = null;
    target.txtViewRemain = null;
    target.workoutRemainedTime = null;
    target.workoutPauseResume = null;
    target.viewSeparatorForWorkoutButtons = null;
    target.workoutEnd = null;
    target.imgViewNextExercise = null;
    target.imgViewPreviousExercise = null;
  }
}
