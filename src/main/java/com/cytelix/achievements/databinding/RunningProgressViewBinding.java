/*
 * Binds the views of the running_progress_view layout to typed public fields, so callers can set
 * the counters, labels, icons and progress indicator without lookups of their own. Either inflate
 * overload builds the view tree and hands its root to bind. bind finds all fifteen child views by
 * ID in a fixed order and fails on the first one that is absent. Only when every lookup succeeds
 * does bind pass the root, cast to ConstraintLayout, and the children to the private constructor,
 * which stores nothing but these final references.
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

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.cytelix.achievements.R;

/**
 * Final with a private constructor, so an instance comes only from bind or the inflate overloads
 * that end in it, and then every field is non-null.
 */
public final class RunningProgressViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView distanceCounter;

  @NonNull
  public final TextView distanceDescription;

  @NonNull
  public final ImageView finishIcon;

  /**
   * Guidelines are bound and required like the visible views: a layout lacking any of the four
   * guideline IDs makes bind throw, even though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline guideline15;

  @NonNull
  public final Guideline guideline50;

  @NonNull
  public final Guideline guideline60;

  @NonNull
  public final Guideline guideline85;

  @NonNull
  public final ImageView runningIcon;

  /**
   * bind assigns the found view to this type, so a view with the runningProgress ID but of an
   * unrelated class fails with ClassCastException rather than with the missing-view exception.
   */
  @NonNull
  public final LinearProgressIndicator runningProgress;

  @NonNull
  public final TextView totalCalsCounter;

  @NonNull
  public final TextView totalCalsLabel;

  @NonNull
  public final TextView totalDistanceCounter;

  @NonNull
  public final TextView totalDistanceLabel;

  @NonNull
  public final TextView totalRunsCounter;

  @NonNull
  public final TextView totalRunsLabel;

  /**
   * Called only from bind, after all lookups returned non-null. The arguments are positional, so
   * swapping two TextViews here would still compile but bind the wrong views.
   */
  private RunningProgressViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView distanceCounter, @NonNull TextView distanceDescription,
      @NonNull ImageView finishIcon, @NonNull Guideline guideline15, @NonNull Guideline guideline50,
      @NonNull Guideline guideline60, @NonNull Guideline guideline85, @NonNull ImageView runningIcon,
      @NonNull LinearProgressIndicator runningProgress, @NonNull TextView totalCalsCounter,
      @NonNull TextView totalCalsLabel, @NonNull TextView totalDistanceCounter,
      @NonNull TextView totalDistanceLabel, @NonNull TextView totalRunsCounter,
      @NonNull TextView totalRunsLabel) {
    this.rootView = rootView;
    this.distanceCounter = distanceCounter;
    this.distanceDescription = distanceDescription;
    this.finishIcon = finishIcon;
    this.guideline15 = guideline15;
    this.guideline50 = guideline50;
    this.guideline60 = guideline60;
    this.guideline85 = guideline85;
    this.runningIcon = runningIcon;
    this.runningProgress = runningProgress;
    this.totalCalsCounter = totalCalsCounter;
    this.totalCalsLabel = totalCalsLabel;
    this.totalDistanceCounter = totalDistanceCounter;
    this.totalDistanceLabel = totalDistanceLabel;
    this.totalRunsCounter = totalRunsCounter;
    this.totalRunsLabel = totalRunsLabel;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so the root comes back detached and the caller
   * must add getRoot() to a hierarchy.
   */
  @NonNull
  public static RunningProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToParent false, so parent only supplies layout params and
   * attaching is done here by addView. A null parent with attachToParent true makes addView throw
   * a NullPointerException.
   */
  @NonNull
  public static RunningProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.running_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RunningProgressViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Reaching the return inside this labeled block means every lookup succeeded; the code after
    // the block runs only after a break.
    missingId: {
      // id is set before each lookup, so after a break it still names the view that was not found.
      id = R.id.distanceCounter;
      TextView distanceCounter = rootView.findViewById(id);
      if (distanceCounter == null) {
        break missingId;
      }

      id = R.id.distanceDescription;
      TextView distanceDescription = rootView.findViewById(id);
      if (distanceDescription == null) {
        break missingId;
      }

      id = R.id.finishIcon;
      ImageView finishIcon = rootView.findViewById(id);
      if (finishIcon == null) {
        break missingId;
      }

      id = R.id.guideline15;
      Guideline guideline15 = rootView.findViewById(id);
      if (guideline15 == null) {
        break missingId;
      }

      id = R.id.guideline50;
      Guideline guideline50 = rootView.findViewById(id);
      if (guideline50 == null) {
        break missingId;
      }

      id = R.id.guideline60;
      Guideline guideline60 = rootView.findViewById(id);
      if (guideline60 == null) {
        break missingId;
      }

      id = R.id.guideline85;
      Guideline guideline85 = rootView.findViewById(id);
      if (guideline85 == null) {
        break missingId;
      }

      id = R.id.runningIcon;
      ImageView runningIcon = rootView.findViewById(id);
      if (runningIcon == null) {
        break missingId;
      }

      id = R.id.runningProgress;
      LinearProgressIndicator runningProgress = rootView.findViewById(id);
      if (runningProgress == null) {
        break missingId;
      }

      id = R.id.totalCalsCounter;
      TextView totalCalsCounter = rootView.findViewById(id);
      if (totalCalsCounter == null) {
        break missingId;
      }

      id = R.id.totalCalsLabel;
      TextView totalCalsLabel = rootView.findViewById(id);
      if (totalCalsLabel == null) {
        break missingId;
      }

      id = R.id.totalDistanceCounter;
      TextView totalDistanceCounter = rootView.findViewById(id);
      if (totalDistanceCounter == null) {
        break missingId;
      }

      id = R.id.totalDistanceLabel;
      TextView totalDistanceLabel = rootView.findViewById(id);
      if (totalDistanceLabel == null) {
        break missingId;
      }

      id = R.id.totalRunsCounter;
      TextView totalRunsCounter = rootView.findViewById(id);
      if (totalRunsCounter == null) {
        break missingId;
      }

      id = R.id.totalRunsLabel;
      TextView totalRunsLabel = rootView.findViewById(id);
      if (totalRunsLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even if all
      // fifteen children were found.
      return new RunningProgressViewBinding((ConstraintLayout) rootView, distanceCounter,
          distanceDescription, finishIcon, guideline15, guideline50, guideline60, guideline85,
          runningIcon, runningProgress, totalCalsCounter, totalCalsLabel, totalDistanceCounter,
          totalDistanceLabel, totalRunsCounter, totalRunsLabel);
    }
    // Converts the int ID into its full resource name of the form package:id/entry, for example
    // one ending in id/totalRunsLabel when that view is absent, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
