/*
 * Gives typed access to the views of the item_workout_start layout, including a map view, a
 * constraint Group and several summary text fields. The two inflate overloads both create the
 * layout's root and then hand it to bind. bind looks up each child id in a fixed order, stops at
 * the first one missing and reports it by resource name. Otherwise it builds the binding through
 * the private constructor. The workoutStart field is not looked up at all: it is the root view
 * itself, stored a second time under that name.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;
import com.c25k.reboot.view.CustomSoundButton;
import com.google.android.gms.maps.MapView;

public final class ItemWorkoutStartBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. It is the same object as workoutStart, so either
   * reference reaches the top-level ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomSoundButton btnStartWorkout;

  /**
   * Typed as MapView, so bind's assignment throws ClassCastException if the view carrying this id
   * is some other kind of view.
   */
  @NonNull
  public final MapView completedWorkoutMapFragment;

  @NonNull
  public final ConstraintLayout completedWorkoutMapLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutCompletedWorkoutDetails;

  /**
   * A ConstraintLayout Group draws nothing itself. Changing its visibility changes the visibility
   * of the views it references, which is how those views are shown or hidden together.
   */
  @NonNull
  public final Group groupCompletedWorkoutCaloriesAndDistance;

  @NonNull
  public final ImageView imgViewWorkoutBackground;

  /**
   * Held only as a plain View, so a caller that needs a narrower type must cast it.
   */
  @NonNull
  public final View mapView;

  @NonNull
  public final AppCompatTextView txtViewCompletedCalories;

  @NonNull
  public final AppCompatTextView txtViewCompletedDistance;

  @NonNull
  public final AppCompatTextView txtViewCompletedOn;

  @NonNull
  public final AppCompatTextView txtViewCompletedSteps;

  @NonNull
  public final AppCompatTextView txtViewCompletedTime;

  @NonNull
  public final AppCompatTextView txtViewNoMotionDetected;

  @NonNull
  public final View viewSeparator;

  @NonNull
  public final View viewVerticalSeparator0;

  @NonNull
  public final View viewVerticalSeparator1;

  @NonNull
  public final View viewVerticalSeparator2;

  /**
   * Set from a cast of the root rather than from an id lookup, so it can never be missing and
   * never differs from rootView.
   */
  @NonNull
  public final ConstraintLayout workoutStart;

  /**
   * Reached only from bind, after every lookup has produced a non-null view.
   */
  private ItemWorkoutStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomSoundButton btnStartWorkout, @NonNull MapView completedWorkoutMapFragment,
      @NonNull ConstraintLayout completedWorkoutMapLayout,
      @NonNull ConstraintLayout constraintLayoutCompletedWorkoutDetails,
      @NonNull Group groupCompletedWorkoutCaloriesAndDistance,
      @NonNull ImageView imgViewWorkoutBackground, @NonNull View mapView,
      @NonNull AppCompatTextView txtViewCompletedCalories,
      @NonNull AppCompatTextView txtViewCompletedDistance,
      @NonNull AppCompatTextView txtViewCompletedOn,
      @NonNull AppCompatTextView txtViewCompletedSteps,
      @NonNull AppCompatTextView txtViewCompletedTime,
      @NonNull AppCompatTextView txtViewNoMotionDetected, @NonNull View viewSeparator,
      @NonNull View viewVerticalSeparator0, @NonNull View viewVerticalSeparator1,
      @NonNull View viewVerticalSeparator2, @NonNull ConstraintLayout workoutStart) {
    this.rootView = rootView;
    this.btnStartWorkout = btnStartWorkout;
    this.completedWorkoutMapFragment = completedWorkoutMapFragment;
    this.completedWorkoutMapLayout = completedWorkoutMapLayout;
    this.constraintLayoutCompletedWorkoutDetails = constraintLayoutCompletedWorkoutDetails;
    this.groupCompletedWorkoutCaloriesAndDistance = groupCompletedWorkoutCaloriesAndDistance;
    this.imgViewWorkoutBackground = imgViewWorkoutBackground;
    this.mapView = mapView;
    this.txtViewCompletedCalories = txtViewCompletedCalories;
    this.txtViewCompletedDistance = txtViewCompletedDistance;
    this.txtViewCompletedOn = txtViewCompletedOn;
    this.txtViewCompletedSteps = txtViewCompletedSteps;
    this.txtViewCompletedTime = txtViewCompletedTime;
    this.txtViewNoMotionDetected = txtViewNoMotionDetected;
    this.viewSeparator = viewSeparator;
    this.viewVerticalSeparator0 = viewVerticalSeparator0;
    this.viewVerticalSeparator1 = viewVerticalSeparator1;
    this.viewVerticalSeparator2 = viewVerticalSeparator2;
    this.workoutStart = workoutStart;
  }

  /**
   * Returns the view bind was given, already typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the full overload with a null parent and no attach, so the returned root has
   * no parent and no layout params taken from one.
   */
  @NonNull
  public static ItemWorkoutStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkoutStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, which keeps the returned view the layout root
    // rather than the parent. A non-null parent here only shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_workout_start, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views under rootView, which includes rootView itself, in field order. id always
   * holds the last id tried, so after a break it identifies the view that was not found.
   */
  @NonNull
  public static ItemWorkoutStartBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so that its id can be reported.
    int id;
    // Every failed check breaks out of this labelled block, and success returns from inside it, so
    // only a failure reaches the statements after the block.
    missingId: {
      id = R.id.btnStartWorkout;
      CustomSoundButton btnStartWorkout = rootView.findViewById(id);
      if (btnStartWorkout == null) {
        break missingId;
      }

      id = R.id.completedWorkoutMapFragment;
      MapView completedWorkoutMapFragment = rootView.findViewById(id);
      if (completedWorkoutMapFragment == null) {
        break missingId;
      }

      id = R.id.completedWorkoutMapLayout;
      ConstraintLayout completedWorkoutMapLayout = rootView.findViewById(id);
      if (completedWorkoutMapLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayoutCompletedWorkoutDetails;
      ConstraintLayout constraintLayoutCompletedWorkoutDetails = rootView.findViewById(id);
      if (constraintLayoutCompletedWorkoutDetails == null) {
        break missingId;
      }

      id = R.id.groupCompletedWorkoutCaloriesAndDistance;
      Group groupCompletedWorkoutCaloriesAndDistance = rootView.findViewById(id);
      if (groupCompletedWorkoutCaloriesAndDistance == null) {
        break missingId;
      }

      id = R.id.imgViewWorkoutBackground;
      ImageView imgViewWorkoutBackground = rootView.findViewById(id);
      if (imgViewWorkoutBackground == null) {
        break missingId;
      }

      id = R.id.mapView;
      View mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.txtViewCompletedCalories;
      AppCompatTextView txtViewCompletedCalories = rootView.findViewById(id);
      if (txtViewCompletedCalories == null) {
        break missingId;
      }

      id = R.id.txtViewCompletedDistance;
      AppCompatTextView txtViewCompletedDistance = rootView.findViewById(id);
      if (txtViewCompletedDistance == null) {
        break missingId;
      }

      id = R.id.txtViewCompletedOn;
      AppCompatTextView txtViewCompletedOn = rootView.findViewById(id);
      if (txtViewCompletedOn == null) {
        break missingId;
      }

      id = R.id.txtViewCompletedSteps;
      AppCompatTextView txtViewCompletedSteps = rootView.findViewById(id);
      if (txtViewCompletedSteps == null) {
        break missingId;
      }

      id = R.id.txtViewCompletedTime;
      AppCompatTextView txtViewCompletedTime = rootView.findViewById(id);
      if (txtViewCompletedTime == null) {
        break missingId;
      }

      id = R.id.txtViewNoMotionDetected;
      AppCompatTextView txtViewNoMotionDetected = rootView.findViewById(id);
      if (txtViewNoMotionDetected == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = rootView.findViewById(id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.viewVerticalSeparator0;
      View viewVerticalSeparator0 = rootView.findViewById(id);
      if (viewVerticalSeparator0 == null) {
        break missingId;
      }

      id = R.id.viewVerticalSeparator1;
      View viewVerticalSeparator1 = rootView.findViewById(id);
      if (viewVerticalSeparator1 == null) {
        break missingId;
      }

      id = R.id.viewVerticalSeparator2;
      View viewVerticalSeparator2 = rootView.findViewById(id);
      if (viewVerticalSeparator2 == null) {
        break missingId;
      }

      // No lookup is needed for this field: the root is reused, and the cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout workoutStart = (ConstraintLayout) rootView;

      // Casts the root a second time for the rootView field; both casts yield the same object.
      return new ItemWorkoutStartBinding((ConstraintLayout) rootView, btnStartWorkout,
          completedWorkoutMapFragment, completedWorkoutMapLayout, constraintLayoutCompletedWorkoutDetails,
          groupCompletedWorkoutCaloriesAndDistance, imgViewWorkoutBackground, mapView,
          txtViewCompletedCalories, txtViewCompletedDistance, txtViewCompletedOn, txtViewCompletedSteps,
          txtViewCompletedTime, txtViewNoMotionDetected, viewSeparator, viewVerticalSeparator0,
          viewVerticalSeparator1, viewVerticalSeparator2, workoutStart);
    }
    // Converts the failing id to its resource name, in the package:type/entry form, so the message
    // shows which view was absent; the failure is raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
