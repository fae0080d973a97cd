/*
 * Binds the fragment_current_seven_minute_achievements layout, exposing a WorkoutsProgressView as
 * progressView, a RecyclerView and a login TextView under a ConstraintLayout root. Inflation hands
 * the root to bind. bind resolves each id in sequence and throws on the first one absent, so a
 * returned binding always has every field set.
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

public final class FragmentCurrentSevenMinuteAchievementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with this id must be a WorkoutsProgressView; another class makes the lookup cast in
   * bind throw ClassCastException.
   */
  @NonNull
  public final WorkoutsProgressView progressView;

  @NonNull
  public final RecyclerView rvAchievements;

  @NonNull
  public final TextView tvLogin;

  private FragmentCurrentSevenMinuteAchievementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull WorkoutsProgressView progressView, @NonNull RecyclerView rvAchievements,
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
  public static FragmentCurrentSevenMinuteAchievementsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Creates a standalone root: no parent, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrentSevenMinuteAchievementsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached means the returned view is the layout root that bind needs, while the
    // parent's layout params can still apply.
    View root = inflater.inflate(R.layout.fragment_current_seven_minute_achievements, parent, false);
    // A null parent combined with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentSevenMinuteAchievementsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // progressView is tried first, then rvAchievements, then tvLogin. The exception reports
    // whichever fails earliest.
    missingId: {
      id = R.id.progressView;
      WorkoutsProgressView progressView = rootView.findViewById(id);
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

      // Throws ClassCastException unless the layout root is a ConstraintLayout.
      return new FragmentCurrentSevenMinuteAchievementsBinding((ConstraintLayout) rootView,
          progressView, rvAchievements, tvLogin);
    }
    // Makes the exception name the id, such as one ending in id/rvAchievements, rather than its
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
