/*
 * Wraps one inflated run workout item, with a ConstraintLayout root, and keeps final references to
 * its fifteen children. These include TextViews for dates, distance and calories, divider views, a
 * guideline, image views, and two ConstraintLayout Groups, statsGroup and lockedStatsGroup. Both
 * inflate overloads pass the new tree to bind. bind looks up every child by id in a fixed order
 * and builds the binding only when all fifteen exist. If any lookup returns null, the remaining
 * lookups are skipped and a NullPointerException names the resource of the first missing id.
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

public final class AchievementsRunWorkoutItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView appSource;

  /**
   * calories, distance and distanceAndCalories are three separate TextViews. bind only locates
   * them, and which ones show text depends on the code that fills the binding.
   */
  @NonNull
  public final TextView calories;

  @NonNull
  public final View caloriesDivider;

  /**
   * A Guideline is a positioning aid inside ConstraintLayout and draws nothing itself. It is
   * exposed so code can move it, for example by changing its guide percentage.
   */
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
  public final TextView distance;

  @NonNull
  public final TextView distanceAndCalories;

  @NonNull
  public final ImageView lockIcon;

  /**
   * lockedStatsGroup and statsGroup are ConstraintLayout Groups. Setting visibility on either one
   * applies to every view it references in the layout, so callers can switch a whole set of stats
   * views with one call.
   */
  @NonNull
  public final Group lockedStatsGroup;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final Group statsGroup;

  @NonNull
  public final TextView week;

  private AchievementsRunWorkoutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView appSource, @NonNull TextView calories,
      @NonNull View caloriesDivider, @NonNull Guideline centerGuideLine,
      @NonNull TextView completedDate, @NonNull View dateDivider, @NonNull TextView day,
      @NonNull TextView dayDivider, @NonNull TextView distance,
      @NonNull TextView distanceAndCalories, @NonNull ImageView lockIcon,
      @NonNull Group lockedStatsGroup, @NonNull ImageView moreIcon, @NonNull Group statsGroup,
      @NonNull TextView week) {
    this.rootView = rootView;
    this.appSource = appSource;
    this.calories = calories;
    this.caloriesDivider = caloriesDivider;
    this.centerGuideLine = centerGuideLine;
    this.completedDate = completedDate;
    this.dateDivider = dateDivider;
    this.day = day;
    this.dayDivider = dayDivider;
    this.distance = distance;
    this.distanceAndCalories = distanceAndCalories;
    this.lockIcon = lockIcon;
    this.lockedStatsGroup = lockedStatsGroup;
    this.moreIcon = moreIcon;
    this.statsGroup = statsGroup;
    this.week = week;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementsRunWorkoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller decides where the root goes and
    // supplies layout params if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AchievementsRunWorkoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root. The attach step is done
    // explicitly afterwards, when attachToParent is true.
    View root = inflater.inflate(R.layout.achievements_run_workout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchievementsRunWorkoutItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups follow the field order, from appSource through week. For example, if lockIcon is
    // missing, the ten earlier views were found, lockedStatsGroup, moreIcon, statsGroup and week
    // are never searched, and the message names lockIcon.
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

      id = R.id.distance;
      TextView distance = rootView.findViewById(id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.distanceAndCalories;
      TextView distanceAndCalories = rootView.findViewById(id);
      if (distanceAndCalories == null) {
        break missingId;
      }

      id = R.id.lockIcon;
      ImageView lockIcon = rootView.findViewById(id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.lockedStatsGroup;
      // findViewById returns a Group here because a ConstraintLayout Group is itself a View with
      // an id.
      Group lockedStatsGroup = rootView.findViewById(id);
      if (lockedStatsGroup == null) {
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

      id = R.id.week;
      TextView week = rootView.findViewById(id);
      if (week == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The root cast still fails with
      // ClassCastException if the view passed in is not a ConstraintLayout.
      return new AchievementsRunWorkoutItemBinding((ConstraintLayout) rootView, appSource, calories,
          caloriesDivider, centerGuideLine, completedDate, dateDivider, day, dayDivider, distance,
          distanceAndCalories, lockIcon, lockedStatsGroup, moreIcon, statsGroup, week);
    }
    // getResourceName turns the int id kept from the failed lookup into its package, type and
    // entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
