/*
 * Binds the fragment_current_runs_achievements layout to typed fields: a RunningProgressView, a
 * RecyclerView and a login TextView, with a ConstraintLayout root. The inflate overloads create
 * the tree and call bind. bind finds each view by id and either returns a fully populated binding
 * or throws, naming the first missing id.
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

public final class FragmentCurrentRunsAchievementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as the custom RunningProgressView. If the layout gives this id a different view
   * class, bind throws ClassCastException at the lookup.
   */
  @NonNull
  public final RunningProgressView runningProgressView;

  @NonNull
  public final RecyclerView rvAchievements;

  @NonNull
  public final TextView tvLogin;

  private FragmentCurrentRunsAchievementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RunningProgressView runningProgressView, @NonNull RecyclerView rvAchievements,
      @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.runningProgressView = runningProgressView;
    this.rvAchievements = rvAchievements;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrentRunsAchievementsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrentRunsAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_current_runs_achievements, parent, false);
    // Reaching addView with a null parent throws, so callers passing true must supply one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentRunsAchievementsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // runningProgressView is checked first, so it is the one reported if several views are absent.
    missingId: {
      id = R.id.runningProgressView;
      RunningProgressView runningProgressView = rootView.findViewById(id);
      if (runningProgressView == null) {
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

      // Fails with ClassCastException unless the layout root is a ConstraintLayout.
      return new FragmentCurrentRunsAchievementsBinding((ConstraintLayout) rootView,
          runningProgressView, rvAchievements, tvLogin);
    }
    // Builds a readable name, such as one ending in id/rvAchievements, for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
