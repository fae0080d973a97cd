/*
 * Holds typed references to the views of the achievements_runspace_workout_item layout, so callers
 * can reach them without their own lookups. Each inflate overload builds the view tree and hands
 * its root to bind. bind finds ten required child views by id and passes them, with the root, to
 * the private constructor. All fields are final and set once. If any of the ten views is absent,
 * bind throws before any binding is created, so a returned binding never holds a null field.
 */
package com.cytelix.achievements.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.cytelix.achievements.R;

public final class AchievementsRunspaceWorkoutItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It stays private and is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView appSource;

  @NonNull
  public final TextView calories;

  @NonNull
  public final View caloriesDivider;

  @NonNull
  public final Guideline centerGuideLine;

  @NonNull
  public final TextView completedDate;

  @NonNull
  public final View dateDivider;

  @NonNull
  public final TextView distance;

  @NonNull
  public final ImageView moreIcon;

  /**
   * A ConstraintLayout Group, which lets the views it references be shown or hidden together.
   */
  @NonNull
  public final Group statsGroup;

  @NonNull
  public final TextView workoutName;

  private AchievementsRunspaceWorkoutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView appSource, @NonNull TextView calories,
      @NonNull View caloriesDivider, @NonNull Guideline centerGuideLine,
      @NonNull TextView completedDate, @NonNull View dateDivider, @NonNull TextView distance,
      @NonNull ImageView moreIcon, @NonNull Group statsGroup, @NonNull TextView workoutName) {
    this.rootView = rootView;
    this.appSource = appSource;
    this.calories = calories;
    this.caloriesDivider = caloriesDivider;
    this.centerGuideLine = centerGuideLine;
    this.completedDate = completedDate;
    this.dateDivider = dateDivider;
    this.distance = distance;
    this.moreIcon = moreIcon;
    this.statsGroup = statsGroup;
    this.workoutName = workoutName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static AchievementsRunspaceWorkoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AchievementsRunspaceWorkoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use the parent's layout params
    // while still returning the layout root. Attaching here would make inflate return the parent
    // instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.achievements_runspace_workout_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchievementsRunspaceWorkoutItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Views are checked in a fixed order, so if both calories and distance are absent, the error
    // names calories.
    missingId: {
      id = R.id.appSource;
      ShapeableImageView appSource = rootView.findViewById(id);
      if (appSource == null) {
        break missingId;
      }

      id = R.id.calories;
      TextView calories = rootView.findViewById(id);
      if (calories == null) {
        break missingId;
      }

      id = R.id.caloriesDivider;
      View caloriesDivider = rootView.findViewById(id);
      if (caloriesDivider == null) {
        break missingId;
      }

      id = R.id.centerGuideLine;
      Guideline centerGuideLine = rootView.findViewById(id);
      if (centerGuideLine == null) {
        break missingId;
      }

      id = R.id.completedDate;
      TextView completedDate = rootView.findViewById(id);
      if (completedDate == null) {
        break missingId;
      }

      id = R.id.dateDivider;
      View dateDivider = rootView.findViewById(id);
      if (dateDivider == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = rootView.findViewById(id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.moreIcon;
      ImageView moreIcon = rootView.findViewById(id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.statsGroup;
      Group statsGroup = rootView.findViewById(id);
      if (statsGroup == null) {
        break missingId;
      }

      id = R.id.workoutName;
      TextView workoutName = rootView.findViewById(id);
      if (workoutName == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AchievementsRunspaceWorkoutItemBinding((ConstraintLayout) rootView, appSource,
          calories, caloriesDivider, centerGuideLine, completedDate, dateDivider, distance,
          moreIcon, statsGroup, workoutName);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, for
    // example one ending in id/workoutName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
