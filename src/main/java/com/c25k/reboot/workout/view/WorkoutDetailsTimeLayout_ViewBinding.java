/*
 * Fills the workout number and time text fields of a WorkoutDetailsTimeLayout from a root view and
 * empties them on unbind, which throws if called twice.
 */
package com.c25k.reboot.workout.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.c25k.reboot.R;

public class WorkoutDetailsTimeLayout_ViewBinding implements Unbinder {
  private WorkoutDetailsTimeLayout target;

  public WorkoutDetailsTimeLayout_ViewBinding(WorkoutDetailsTimeLayout target, View source) {
    this.target = target;

    // txtWorkoutNumber reads txtViewWorkoutNumber and txtWorkoutTime reads txtViewWorkoutTime;
    // both must exist as TextViews in source.
    target.txtWorkoutNumber = Utils.findRequiredViewAsType(source, R.id.txtViewWorkoutNumber, "field 'txtWorkoutNumber'", TextView.class);
    target.txtWorkoutTime = Utils.findRequiredViewAsType(source, R.id.txtViewWorkoutTime, "field 'txtWorkoutTime'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkoutDetailsTimeLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtWorkoutNumber = null;
    target.txtWorkoutTime = null;
  }
}
