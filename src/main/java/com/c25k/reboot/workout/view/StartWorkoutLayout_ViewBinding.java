/*
 * Binds every field of a StartWorkoutLayout to its view in a given root view, and later releases
 * those views. The constructor finds each view id inside source and writes the view into the
 * target's public fields. Unbind drops the target and nulls the same fields, so the views can be
 * collected once the screen is gone. The constructor runs once per layout, and unbind may run at
 * most once.
 */
package com.c25k.reboot.workout.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.c25k.reboot.R;
import com.c25k.reboot.view.CustomSoundButton;
import com.google.android.gms.maps.MapView;

public class StartWorkoutLayout_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind clears it; null means the bindings were already released.
   */
  private StartWorkoutLayout target;

  /**
   * Every id below must be present in source. When an id is absent, or its view has another class,
   * findRequiredViewAsType throws an IllegalStateException that names the quoted field. A layout
   * missing any one of these views therefore fails here, not later.
   */
  public StartWorkoutLayout_ViewBinding(StartWorkoutLayout target, View source) {
    this.target = target;

    target.constraintLayoutCompletedWorkoutDetails = Utils.findRequiredViewAsType(source, R.id.constraintLayoutCompletedWorkoutDetails, "field 'constraintLayoutCompletedWorkoutDetails'", ConstraintLayout.class);
    target.imgViewWorkoutBackground = Utils.findRequiredViewAsType(source, R.id.imgViewWorkoutBackground, "field 'imgViewWorkoutBackground'", ImageView.class);
    target.groupCompletedWorkoutCaloriesAndDistance = Utils.findRequiredViewAsType(source, R.id.groupCompletedWorkoutCaloriesAndDistance, "field 'groupCompletedWorkoutCaloriesAndDistance'", Group.class);
    // viewSeparator is a plain View, so findRequiredView is used and no type check is made.
    target.viewSeparator = Utils.findRequiredView(source, R.id.viewSeparator, "field 'viewSeparator'");
    target.btnStartWorkout = Utils.findRequiredViewAsType(source, R.id.btnStartWorkout, "field 'btnStartWorkout'", CustomSoundButton.class);
    target.txtViewCompletedOn = Utils.findRequiredViewAsType(source, R.id.txtViewCompletedOn, "field 'txtViewCompletedOn'", TextView.class);
    target.txtViewCompletedCalories = Utils.findRequiredViewAsType(source, R.id.txtViewCompletedCalories, "field 'txtViewCompletedCalories'", TextView.class);
    target.txtViewCompletedDistance = Utils.findRequiredViewAsType(source, R.id.txtViewCompletedDistance, "field 'txtViewCompletedDistance'", TextView.class);
    target.txtViewCompletedTime = Utils.findRequiredViewAsType(source, R.id.txtViewCompletedTime, "field 'txtViewCompletedTime'", TextView.class);
    target.txtViewCompletedSteps = Utils.findRequiredViewAsType(source, R.id.txtViewCompletedSteps, "field 'txtViewCompletedSteps'", TextView.class);
    target.txtViewNoMotionDetected = Utils.findRequiredViewAsType(source, R.id.txtViewNoMotionDetected, "field 'txtViewNoMotionDetected'", TextView.class);
    target.completedWorkoutMapLayout = Utils.findRequiredViewAsType(source, R.id.completedWorkoutMapLayout, "field 'completedWorkoutMapLayout'", ConstraintLayout.class);
    target.completedWorkoutMapFragment = Utils.findRequiredViewAsType(source, R.id.completedWorkoutMapFragment, "field 'completedWorkoutMapFragment'", MapView.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local and nulled first, so a second unbind throws instead of
    // running again.
    StartWorkoutLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, in the same order. A new field in StartWorkoutLayout
    // needs a line here and one in the constructor.
    target.constraintLayoutCompletedWorkoutDetails = null;
    target.imgViewWorkoutBackground = null;
    target.groupCompletedWorkoutCaloriesAndDistance = null;
    target.viewSeparator = null;
    target.btnStartWorkout = null;
    target.txtViewCompletedOn = null;
    target.txtViewCompletedCalories = null;
    target.txtViewCompletedDistance = null;
    target.txtViewCompletedTime = null;
    target.txtViewCompletedSteps = null;
    target.txtViewNoMotionDetected = null;
    target.completedWorkoutMapLayout = null;
    target.completedWorkoutMapFragment = null;
  }
}
