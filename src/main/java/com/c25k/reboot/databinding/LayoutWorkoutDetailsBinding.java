/*
 * Holds typed references to a workout-details layout: three Guidelines, four ImageViews and four
 * TextViews inside a ConstraintLayout root. A caller either inflates it through one of the inflate
 * overloads or binds an existing view tree. bind checks the eleven ids in declaration order and
 * throws a NullPointerException carrying the resource name of the first one absent. The fields are
 * set once in the constructor and never change.
 */
package com.c25k.reboot.databinding;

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

import com.c25k.reboot.R;

public final class LayoutWorkoutDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Guideline is an invisible helper that other views can be constrained to;
   * through this field, code can move it, for example with setGuidelinePercent or
   * setGuidelineBegin.
   */
  @NonNull
  public final Guideline guideLineVertical25;

  @NonNull
  public final Guideline guideLineVertical50;

  @NonNull
  public final Guideline guideLineVertical75;

  @NonNull
  public final ImageView shareCaloriesImageView;

  @NonNull
  public final TextView shareCaloriesTxtView;

  @NonNull
  public final ImageView shareDistanceImageView;

  @NonNull
  public final TextView shareDistanceTxtView;

  @NonNull
  public final ImageView shareImageView;

  @NonNull
  public final ImageView shareStepsImageView;

  @NonNull
  public final TextView shareStepsTxtView;

  @NonNull
  public final TextView shareTimeTxtView;

  /**
   * Parameter order matters: neighbours share types (three Guidelines in a row, then alternating
   * ImageView and TextView), so a swapped argument compiles and silently binds the wrong view.
   */
  private LayoutWorkoutDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLineVertical25, @NonNull Guideline guideLineVertical50,
      @NonNull Guideline guideLineVertical75, @NonNull ImageView shareCaloriesImageView,
      @NonNull TextView shareCaloriesTxtView, @NonNull ImageView shareDistanceImageView,
      @NonNull TextView shareDistanceTxtView, @NonNull ImageView shareImageView,
      @NonNull ImageView shareStepsImageView, @NonNull TextView shareStepsTxtView,
      @NonNull TextView shareTimeTxtView) {
    this.rootView = rootView;
    this.guideLineVertical25 = guideLineVertical25;
    this.guideLineVertical50 = guideLineVertical50;
    this.guideLineVertical75 = guideLineVertical75;
    this.shareCaloriesImageView = shareCaloriesImageView;
    this.shareCaloriesTxtView = shareCaloriesTxtView;
    this.shareDistanceImageView = shareDistanceImageView;
    this.shareDistanceTxtView = shareDistanceTxtView;
    this.shareImageView = shareImageView;
    this.shareStepsImageView = shareStepsImageView;
    this.shareStepsTxtView = shareStepsTxtView;
    this.shareTimeTxtView = shareTimeTxtView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout parameters are not resolved against a container until
   * the caller adds getRoot() somewhere.
   */
  @NonNull
  public static LayoutWorkoutDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is never done by the inflater; with attachToParent true the root is added
   * explicitly, and a null parent then throws at addView.
   */
  @NonNull
  public static LayoutWorkoutDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_workout_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, a root already added by addView stays in the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutWorkoutDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // Example: if the three Guidelines and shareCaloriesImageView are found but
    // shareCaloriesTxtView is not, the break leaves id as R.id.shareCaloriesTxtView and the later
    // seven ids are never looked up.
    missingId: {
      id = R.id.guideLineVertical25;
      Guideline guideLineVertical25 = rootView.findViewById(id);
      if (guideLineVertical25 == null) {
        break missingId;
      }

      id = R.id.guideLineVertical50;
      Guideline guideLineVertical50 = rootView.findViewById(id);
      if (guideLineVertical50 == null) {
        break missingId;
      }

      id = R.id.guideLineVertical75;
      Guideline guideLineVertical75 = rootView.findViewById(id);
      if (guideLineVertical75 == null) {
        break missingId;
      }

      id = R.id.shareCaloriesImageView;
      ImageView shareCaloriesImageView = rootView.findViewById(id);
      if (shareCaloriesImageView == null) {
        break missingId;
      }

      id = R.id.shareCaloriesTxtView;
      TextView shareCaloriesTxtView = rootView.findViewById(id);
      if (shareCaloriesTxtView == null) {
        break missingId;
      }

      id = R.id.shareDistanceImageView;
      ImageView shareDistanceImageView = rootView.findViewById(id);
      if (shareDistanceImageView == null) {
        break missingId;
      }

      id = R.id.shareDistanceTxtView;
      TextView shareDistanceTxtView = rootView.findViewById(id);
      if (shareDistanceTxtView == null) {
        break missingId;
      }

      id = R.id.shareImageView;
      ImageView shareImageView = rootView.findViewById(id);
      if (shareImageView == null) {
        break missingId;
      }

      id = R.id.shareStepsImageView;
      ImageView shareStepsImageView = rootView.findViewById(id);
      if (shareStepsImageView == null) {
        break missingId;
      }

      id = R.id.shareStepsTxtView;
      TextView shareStepsTxtView = rootView.findViewById(id);
      if (shareStepsTxtView == null) {
        break missingId;
      }

      id = R.id.shareTimeTxtView;
      TextView shareTimeTxtView = rootView.findViewById(id);
      if (shareTimeTxtView == null) {
        break missingId;
      }

      // The root cast runs only after all eleven lookups succeed, and throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new LayoutWorkoutDetailsBinding((ConstraintLayout) rootView, guideLineVertical25,
          guideLineVertical50, guideLineVertical75, shareCaloriesImageView, shareCaloriesTxtView,
          shareDistanceImageView, shareDistanceTxtView, shareImageView, shareStepsImageView,
          shareStepsTxtView, shareTimeTxtView);
    }
    // Reached only through a break; the resource name of the failing id goes into the message of
    // the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
