/*
 * Wraps one inflated current challenge item, with a ConstraintLayout root, and exposes its
 * TextViews month, totalChallenges and year and its RecyclerView rvWorkouts as final fields.
 * inflate builds the tree and hands it to bind. bind finds the four children by id in order and
 * either returns the binding or throws, naming the first id it did not find.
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

public final class AchievementsCurrentChallengeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView month;

  /**
   * bind only locates this RecyclerView. Its adapter and layout manager are not set here and must
   * come from the code that uses the binding.
   */
  @NonNull
  public final RecyclerView rvWorkouts;

  @NonNull
  public final TextView totalChallenges;

  @NonNull
  public final TextView year;

  private AchievementsCurrentChallengeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView month, @NonNull RecyclerView rvWorkouts,
      @NonNull TextView totalChallenges, @NonNull TextView year) {
    this.rootView = rootView;
    this.month = month;
    this.rvWorkouts = rvWorkouts;
    this.totalChallenges = totalChallenges;
    this.year = year;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementsCurrentChallengeItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AchievementsCurrentChallengeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater create layout params for the
    // root without adding it yet. The manual addView afterwards is what attaches it.
    View root = inflater.inflate(R.layout.achievements_current_challenge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchievementsCurrentChallengeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run month, rvWorkouts, totalChallenges, year. If rvWorkouts is absent, month was
    // already found but is discarded, totalChallenges and year are never searched, and the
    // exception names rvWorkouts.
    missingId: {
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

      id = R.id.totalChallenges;
      TextView totalChallenges = rootView.findViewById(id);
      if (totalChallenges == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = rootView.findViewById(id);
      if (year == null) {
        break missingId;
      }

      // Only reached when all four lookups succeeded. The cast still requires the root to be a
      // ConstraintLayout.
      return new AchievementsCurrentChallengeItemBinding((ConstraintLayout) rootView, month,
          rvWorkouts, totalChallenges, year);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
