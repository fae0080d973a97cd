/*
 * Gives typed access to the six required child views of the achievements_seven_minute_workout_item
 * layout, plus its ConstraintLayout root. Both inflate overloads build the tree and delegate to
 * bind. bind looks each view up by id, stops at the first one that is missing, and otherwise hands
 * all of them to the private constructor. Fields are final and are never null once construction
 * succeeds.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.cytelix.achievements.R;

public final class AchievementsSevenMinuteWorkoutItemBinding implements ViewBinding {
  /**
   * Kept private; callers get it through getRoot, which returns the same instance on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView appSource;

  @NonNull
  public final Guideline centerGuideLine;

  @NonNull
  public final TextView completedDate;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView workout;

  private AchievementsSevenMinuteWorkoutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView appSource, @NonNull Guideline centerGuideLine,
      @NonNull TextView completedDate, @NonNull ImageView moreIcon, @NonNull TextView name,
      @NonNull TextView workout) {
    this.rootView = rootView;
    this.appSource = appSource;
    this.centerGuideLine = centerGuideLine;
    this.completedDate = completedDate;
    this.moreIcon = moreIcon;
    this.name = name;
    this.workout = workout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating a detached root with no parent.
   */
  @NonNull
  public static AchievementsSevenMinuteWorkoutItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AchievementsSevenMinuteWorkoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root, not the parent, must reach bind. Inflating with attach set to true would return
    // the parent, so attaching is done separately below.
    View root = inflater.inflate(R.layout.achievements_seven_minute_workout_item, parent, false);
    // A null parent with attachToParent true fails on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchievementsSevenMinuteWorkoutItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The first absent id in lookup order is the one reported. appSource is checked before
    // moreIcon, so a layout lacking both names appSource.
    missingId: {
      id = R.id.appSource;
      ShapeableImageView appSource = rootView.findViewById(id);
      if (appSource == null) {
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

      id = R.id.moreIcon;
      ImageView moreIcon = rootView.findViewById(id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.workout;
      TextView workout = rootView.findViewById(id);
      if (workout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new AchievementsSevenMinuteWorkoutItemBinding((ConstraintLayout) rootView, appSource,
          centerGuideLine, completedDate, moreIcon, name, workout);
    }
    // Converts the int id into its resource name, for example one ending in id/workout, so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
