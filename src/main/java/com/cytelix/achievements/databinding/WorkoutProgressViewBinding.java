/*
 * Binds the four child views of the workout_progress_view layout to typed public fields. The
 * inflate overloads build the tree and call bind. bind looks up each child by ID and throws on the
 * first missing one; otherwise it hands the views and the root, cast to ConstraintLayout, to the
 * private constructor.
 */
package com.cytelix.achievements.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cytelix.achievements.R;

public final class WorkoutProgressViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView numberOfWorkoutsCompleted;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressTextView;

  /**
   * Reached only from bind, once all four lookups returned non-null views.
   */
  private WorkoutProgressViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull TextView numberOfWorkoutsCompleted,
      @NonNull ProgressBar progressBar, @NonNull TextView progressTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.numberOfWorkoutsCompleted = numberOfWorkoutsCompleted;
    this.progressBar = progressBar;
    this.progressTextView = progressTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; the returned root is not attached anywhere.
   */
  @NonNull
  public static WorkoutProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches here; addView does it when attachToParent is true, so parent must
   * then be non-null.
   */
  @NonNull
  public static WorkoutProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.workout_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutProgressViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // After a break, id still holds the ID whose lookup failed, for example R.id.progressBar when
    // that view is absent.
    missingId: {
      id = R.id.descriptionTextView;
      TextView descriptionTextView = rootView.findViewById(id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.numberOfWorkoutsCompleted;
      TextView numberOfWorkoutsCompleted = rootView.findViewById(id);
      if (numberOfWorkoutsCompleted == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressTextView;
      TextView progressTextView = rootView.findViewById(id);
      if (progressTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new WorkoutProgressViewBinding((ConstraintLayout) rootView, descriptionTextView,
          numberOfWorkoutsCompleted, progressBar, progressTextView);
    }
    // Turns the int ID into a resource name for the message, for example one ending in
    // id/progressTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
