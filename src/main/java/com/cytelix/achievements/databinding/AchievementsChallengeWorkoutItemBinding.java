/*
 * Wraps one inflated challenge workout item, whose root is a ConstraintLayout, and keeps direct
 * references to its nine child views so callers read fields instead of calling findViewById. Both
 * inflate overloads end in bind. bind looks up each child by id in a fixed order and builds the
 * instance only when every one is found. Otherwise it throws, naming the first id it could not
 * find. All fields are final and set once in the private constructor, so a binding always reflects
 * the single view tree it was made from.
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

public final class AchievementsChallengeWorkoutItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView appSource;

  @NonNull
  public final Guideline centerGuideLine;

  @NonNull
  public final TextView completedDate;

  @NonNull
  public final View dateDivider;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView dayDivider;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView numberOfExercises;

  @NonNull
  public final TextView week;

  private AchievementsChallengeWorkoutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView appSource, @NonNull Guideline centerGuideLine,
      @NonNull TextView completedDate, @NonNull View dateDivider, @NonNull TextView day,
      @NonNull TextView dayDivider, @NonNull ImageView moreIcon,
      @NonNull TextView numberOfExercises, @NonNull TextView week) {
    this.rootView = rootView;
    this.appSource = appSource;
    this.centerGuideLine = centerGuideLine;
    this.completedDate = completedDate;
    this.dateDivider = dateDivider;
    this.day = day;
    this.dayDivider = dayDivider;
    this.moreIcon = moreIcon;
    this.numberOfExercises = numberOfExercises;
    this.week = week;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementsChallengeWorkoutItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot resolve the root's layout attributes against a
    // container, so the result may need layout params set before it is added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AchievementsChallengeWorkoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand, after inflation, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.achievements_challenge_workout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchievementsChallengeWorkoutItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Because id is reassigned before every lookup, a break leaves it holding the id that failed.
    // For example, if completedDate is absent, appSource and centerGuideLine were found,
    // dateDivider and the later views are never searched, and the message names completedDate.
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

      id = R.id.dateDivider;
      View dateDivider = rootView.findViewById(id);
      if (dateDivider == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = R.id.dayDivider;
      TextView dayDivider = rootView.findViewById(id);
      if (dayDivider == null) {
        break missingId;
      }

      id = R.id.moreIcon;
      ImageView moreIcon = rootView.findViewById(id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.numberOfExercises;
      TextView numberOfExercises = rootView.findViewById(id);
      if (numberOfExercises == null) {
        break missingId;
      }

      id = R.id.week;
      TextView week = rootView.findViewById(id);
      if (week == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout,
      // even when all nine children were found.
      return new AchievementsChallengeWorkoutItemBinding((ConstraintLayout) rootView, appSource,
          centerGuideLine, completedDate, dateDivider, day, dayDivider, moreIcon,
          numberOfExercises, week);
    }
    // Converts the numeric id into its resource name so the exception message can be read without
    // looking up the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
