/*
 * Binds the fragment_current_runspace_workout_achievements layout: a RunningProgressView stored as
 * progressView, a RecyclerView and a login TextView inside a ConstraintLayout root. inflate
 * produces the tree and calls bind. bind resolves the three ids in order and either constructs the
 * immutable binding or throws on the first id it cannot find.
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
import com.cytelix.achievements.presentation.current.runs.RunningProgressView;

public final class FragmentCurrentRunspaceWorkoutAchievementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as RunningProgressView although the field is named progressView. The view under this id
   * must be that class, or the lookup cast throws.
   */
  @NonNull
  public final RunningProgressView progressView;

  @NonNull
  public final RecyclerView rvAchievements;

  @NonNull
  public final TextView tvLogin;

  private FragmentCurrentRunspaceWorkoutAchievementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RunningProgressView progressView, @NonNull RecyclerView rvAchievements,
      @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.rvAchievements = rvAchievements;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrentRunspaceWorkoutAchievementsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent with no attachment, so the root is returned standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrentRunspaceWorkoutAchievementsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the result is the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_current_runspace_workout_achievements, parent, false);
    // Requires parent to be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentRunspaceWorkoutAchievementsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checked in order progressView, rvAchievements, tvLogin; only the first absent one is
    // reported.
    missingId: {
      id = R.id.progressView;
      RunningProgressView progressView = rootView.findViewById(id);
      if (progressView == null) {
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

      // The root view must be a ConstraintLayout, or ClassCastException is thrown here.
      return new FragmentCurrentRunspaceWorkoutAchievementsBinding((ConstraintLayout) rootView,
          progressView, rvAchievements, tvLogin);
    }
    // Resolves the id into a name, for example one ending in id/progressView, for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
