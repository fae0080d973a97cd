/*
 * Connects the duration and description text fields of a WorkoutDescriptionLayout to the TextViews
 * with matching ids in a root view, and nulls them on unbind.
 */
package com.c25k.reboot.workout.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.c25k.reboot.R;

public class WorkoutDescriptionLayout_ViewBinding implements Unbinder {
  private WorkoutDescriptionLayout target;

  public WorkoutDescriptionLayout_ViewBinding(WorkoutDescriptionLayout target, View source) {
    this.target = target;

    // Field names differ from the view ids; for example, workoutDuration takes
    // txtViewWorkoutDuration. The quoted string names the field in the error thrown when the view
    // is missing.
    target.workoutDuration = Utils.findRequiredViewAsType(source, R.id.txtViewWorkoutDuration, "field 'workoutDuration'", TextView.class);
    target.workoutDescription = Utils.findRequiredViewAsType(source, R.id.txtViewWorkoutDescription, "field 'workoutDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkoutDescriptionLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workoutDuration = null;
    target.workoutDescription = null;
  }
}
