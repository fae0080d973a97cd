/*
 * Binds the fragment_total_history layout: a RecyclerView, two TextViews for the workout total and
 * its label, and a login TextView under a ConstraintLayout root. Both inflate overloads build the
 * tree and delegate to bind. bind resolves the four ids in order, then either builds a binding
 * with all fields non-null or throws naming the first id it could not find.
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

public final class FragmentTotalHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvTotalHistory;

  /**
   * Separate from totalWorkoutsLabel; both are required, and each is looked up under its own id.
   */
  @NonNull
  public final TextView totalWorkoutsCounter;

  @NonNull
  public final TextView totalWorkoutsLabel;

  @NonNull
  public final TextView tvLogin;

  private FragmentTotalHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvTotalHistory, @NonNull TextView totalWorkoutsCounter,
      @NonNull TextView totalWorkoutsLabel, @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.rvTotalHistory = rvTotalHistory;
    this.totalWorkoutsCounter = totalWorkoutsCounter;
    this.totalWorkoutsLabel = totalWorkoutsLabel;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTotalHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTotalHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_total_history, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTotalHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Four lookups in a fixed order. If totalWorkoutsCounter and tvLogin are both missing, the
    // exception names totalWorkoutsCounter.
    missingId: {
      id = R.id.rvTotalHistory;
      RecyclerView rvTotalHistory = rootView.findViewById(id);
      if (rvTotalHistory == null) {
        break missingId;
      }

      id = R.id.totalWorkoutsCounter;
      TextView totalWorkoutsCounter = rootView.findViewById(id);
      if (totalWorkoutsCounter == null) {
        break missingId;
      }

      id = R.id.totalWorkoutsLabel;
      TextView totalWorkoutsLabel = rootView.findViewById(id);
      if (totalWorkoutsLabel == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new FragmentTotalHistoryBinding((ConstraintLayout) rootView, rvTotalHistory,
          totalWorkoutsCounter, totalWorkoutsLabel, tvLogin);
    }
    // Replaces the raw int with its resource name, for example one ending in id/tvLogin, in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
