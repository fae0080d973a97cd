/*
 * Connects the fields of a workout row holder to the views inside its inflated layout, and
 * detaches them again. The constructor looks up each view by id in the source view and stores it
 * on the target. The lookup fails if a required view is absent, or for the typed fields if the
 * view has the wrong class. unbind clears those same fields and can succeed only once per binding.
 */
package com.c25k.reboot.workout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.c25k.reboot.R;

public class WorkoutAdapter$WorkoutViewHolder_ViewBinding implements Unbinder {
  private WorkoutAdapter.WorkoutViewHolder target;

  public WorkoutAdapter$WorkoutViewHolder_ViewBinding(WorkoutAdapter.WorkoutViewHolder target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.txtViewWorkoutWeek = Utils.findRequiredViewAsType(source, R.id.txtViewWorkoutWeek, "field 'txtViewWorkoutWeek'", TextView.class);
    target.imgViewWorkoutState = Utils.findRequiredViewAsType(source, R.id.imgViewWorkoutState, "field 'imgViewWorkoutState'", ImageView.class);
    // The three line views are stored as plain View with no type check.
    target.viewTopLine = Utils.findRequiredView(source, R.id.viewTopLine, "field 'viewTopLine'");
    target.viewMiddleLine = Utils.findRequiredView(source, R.id.viewMiddleLine, "field 'viewMiddleLine'");
    target.viewBottomLine = Utils.findRequiredView(source, R.id.viewBottomLine, "field 'viewBottomLine'");
  }

  @Override
  public void unbind() {
    WorkoutAdapter.WorkoutViewHolder target = this.target;
    // A second unbind finds target already null and throws, so a binding is never released twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.txtViewWorkoutWeek = null;
    target.imgViewWorkoutState = null;
    target.viewTopLine = null;
    target.viewMiddleLine = null;
    target.viewBottomLine = null;
  }
}
