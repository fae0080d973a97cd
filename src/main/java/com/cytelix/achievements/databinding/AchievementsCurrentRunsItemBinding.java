/*
 * Wraps one inflated current runs item, with a ConstraintLayout root, and exposes eight children:
 * two plain View dividers, the month and year TextViews, three total TextViews and the
 * RecyclerView rvWorkouts. Calls flow from either inflate overload into bind. bind checks each
 * child in a fixed order and creates the binding only if all eight exist; otherwise it throws with
 * the resource name of the first one missing.
 */
package com.cytelix.achievements.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cytelix.achievements.R;

public final class AchievementsCurrentRunsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * divider2 and divider3 are typed only as View, so no widget-specific methods are available on
   * them without a cast.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView month;

  @NonNull
  public final RecyclerView rvWorkouts;

  @NonNull
  public final TextView totalCals;

  @NonNull
  public final TextView totalDistance;

  @NonNull
  public final TextView totalRuns;

  @NonNull
  public final TextView year;

  private AchievementsCurrentRunsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider2, @NonNull View divider3, @NonNull TextView month,
      @NonNull RecyclerView rvWorkouts, @NonNull TextView totalCals,
      @NonNull TextView totalDistance, @NonNull TextView totalRuns, @NonNull TextView year) {
    this.rootView = rootView;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.month = month;
    this.rvWorkouts = rvWorkouts;
    this.totalCals = totalCals;
    this.totalDistance = totalDistance;
    this.totalRuns = totalRuns;
    this.year = year;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementsCurrentRunsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form always inflates detached and with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AchievementsCurrentRunsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here so that adding the view to the parent is done explicitly
    // below, and only when requested.
    View root = inflater.inflate(R.layout.achievements_current_runs_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchievementsCurrentRunsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The search order is divider2, divider3, month, rvWorkouts, totalCals, totalDistance,
    // totalRuns, year. For example, if totalCals is missing, the four earlier views were found,
    // the three later ones are skipped, and the exception names totalCals.
    missingId: {
      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = rootView.findViewById(id);
      if (month == null) {
        break missingId;
      }

      id = R.id.rvWorkouts;
      RecyclerView rvWorkouts = rootView.findViewById(id);
      if (rvWorkouts == null) {
        break missingId;
      }

      id = R.id.totalCals;
      TextView totalCals = rootView.findViewById(id);
      if (totalCals == null) {
        break missingId;
      }

      id = R.id.totalDistance;
      TextView totalDistance = rootView.findViewById(id);
      if (totalDistance == null) {
        break missingId;
      }

      id = R.id.totalRuns;
      TextView totalRuns = rootView.findViewById(id);
      if (totalRuns == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = rootView.findViewById(id);
      if (year == null) {
        break missingId;
      }

      // The root itself is not looked up by id. It is only cast, so a root of another type fails
      // here with ClassCastException.
      return new AchievementsCurrentRunsItemBinding((ConstraintLayout) rootView, divider2, divider3,
          month, rvWorkouts, totalCals, totalDistance, totalRuns, year);
    }
    // Only reached through a break, so id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
