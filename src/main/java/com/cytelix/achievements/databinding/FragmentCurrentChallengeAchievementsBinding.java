/*
 * Binds the fragment_current_challenge_achievements layout, exposing a WorkoutsProgressView, a
 * RecyclerView and a login TextView under a ConstraintLayout root. inflate creates the tree, and
 * bind resolves the three views by id. bind throws on the first absent view; otherwise it returns
 * a binding whose fields are all non-null.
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
import com.cytelix.achievements.presentation.current.workouts.WorkoutsProgressView;

public final class FragmentCurrentChallengeAchievementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Custom view type. If the layout gives this id a different class, the lookup's implicit cast in
   * bind throws ClassCastException.
   */
  @NonNull
  public final WorkoutsProgressView challengeProgressView;

  @NonNull
  public final RecyclerView rvAchievements;

  @NonNull
  public final TextView tvLogin;

  private FragmentCurrentChallengeAchievementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull WorkoutsProgressView challengeProgressView, @NonNull RecyclerView rvAchievements,
      @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.challengeProgressView = challengeProgressView;
    this.rvAchievements = rvAchievements;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrentChallengeAchievementsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrentChallengeAchievementsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that inflate returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_current_challenge_achievements, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentChallengeAchievementsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order. With rvAchievements and tvLogin both missing, only
    // rvAchievements is named.
    missingId: {
      id = R.id.challengeProgressView;
      WorkoutsProgressView challengeProgressView = rootView.findViewById(id);
      if (challengeProgressView == null) {
        break missingId;
      }

      id = R.id.rvAchievements;
      RecyclerView rvAchievements = rootView.findViewById(id);
      if (rvAchievements == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new FragmentCurrentChallengeAchievementsBinding((ConstraintLayout) rootView,
          challengeProgressView, rvAchievements, tvLogin);
    }
    // Turns the id into a name, such as one ending in id/tvLogin, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
