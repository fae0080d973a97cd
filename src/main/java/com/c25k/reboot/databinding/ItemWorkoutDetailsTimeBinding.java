/*
 * Binds the item_workout_details_time layout, whose root ConstraintLayout is also exposed as
 * workoutDetails, along with one image and two text children. inflate creates the tree and may
 * attach it, then passes it to bind. bind finds the children by ID, reuses the root for
 * workoutDetails and builds the binding. Any absent child ends in a NullPointerException naming
 * it.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;
import com.c25k.reboot.view.CustomSoundImageView;

public final class ItemWorkoutDetailsTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomSoundImageView imgViewShowTime;

  @NonNull
  public final AppCompatTextView txtViewWorkoutNumber;

  @NonNull
  public final AppCompatTextView txtViewWorkoutTime;

  /**
   * Refers to the root view itself, so it is the same object getRoot returns; bind casts the root
   * rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout workoutDetails;

  private ItemWorkoutDetailsTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomSoundImageView imgViewShowTime,
      @NonNull AppCompatTextView txtViewWorkoutNumber,
      @NonNull AppCompatTextView txtViewWorkoutTime, @NonNull ConstraintLayout workoutDetails) {
    this.rootView = rootView;
    this.imgViewShowTime = imgViewShowTime;
    this.txtViewWorkoutNumber = txtViewWorkoutNumber;
    this.txtViewWorkoutTime = txtViewWorkoutTime;
    this.workoutDetails = workoutDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkoutDetailsTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the tree detached and its parent-dependent layout
    // attributes unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkoutDetailsTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the item root instead of parent. attachToParent true then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_workout_details_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkoutDetailsTimeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the error names the first null. The root cast comes after
    // the three searches, so it runs only when all the children exist.
    missingId: {
      id = R.id.imgViewShowTime;
      CustomSoundImageView imgViewShowTime = rootView.findViewById(id);
      if (imgViewShowTime == null) {
        break missingId;
      }

      id = R.id.txtViewWorkoutNumber;
      AppCompatTextView txtViewWorkoutNumber = rootView.findViewById(id);
      if (txtViewWorkoutNumber == null) {
        break missingId;
      }

      id = R.id.txtViewWorkoutTime;
      AppCompatTextView txtViewWorkoutTime = rootView.findViewById(id);
      if (txtViewWorkoutTime == null) {
        break missingId;
      }

      ConstraintLayout workoutDetails = (ConstraintLayout) rootView;

      return new ItemWorkoutDetailsTimeBinding((ConstraintLayout) rootView, imgViewShowTime,
          txtViewWorkoutNumber, txtViewWorkoutTime, workoutDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
