/*
 * Binds the lock screen layout, which has a ConstraintLayout root holding a detail group, a
 * background image, a workout progress bar, a LinearLayout, an unlock image view and text views
 * for elapsed and remaining time and for workout number, time and type. inflate always inflates
 * without attaching and then, if asked, adds the root to the parent itself before passing it to
 * bind. bind resolves all thirteen views in a fixed order and stops at the first absent id,
 * reporting it in a NullPointerException. Only when every lookup succeeds does it call the private
 * constructor, so every public field is non-null once a binding exists.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;
import com.c25k.reboot.view.CustomSoundImageView;

public final class LayoutLockScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to every view it
   * references, so one change on it shows or hides all of them at once.
   */
  @NonNull
  public final Group groupLockScreenDetail;

  @NonNull
  public final AppCompatImageView unlockScreenBackgroundImage;

  @NonNull
  public final AppCompatTextView unlockScreenElapsedTimeTxtView;

  @NonNull
  public final AppCompatTextView unlockScreenElapsedTxtView;

  @NonNull
  public final LinearLayout unlockScreenLayoutProgressViewHelper;

  @NonNull
  public final ProgressBar unlockScreenProgressBarWorkout;

  @NonNull
  public final AppCompatTextView unlockScreenRemainTxtView;

  @NonNull
  public final AppCompatTextView unlockScreenRemainedTimeTxtView;

  /**
   * findViewById infers its return type from the assignment, so if this id is attached to a
   * different view class the lookup throws ClassCastException at that line instead of taking the
   * missing-view path.
   */
  @NonNull
  public final CustomSoundImageView unlockScreenUnlockImgView;

  @NonNull
  public final AppCompatTextView unlockScreenUnlockTxtView;

  @NonNull
  public final AppCompatTextView unlockScreenWorkoutNumberTxtView;

  @NonNull
  public final AppCompatTextView unlockScreenWorkoutTimeTxtView;

  @NonNull
  public final AppCompatTextView unlockScreenWorkoutTypeTxtView;

  private LayoutLockScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupLockScreenDetail,
      @NonNull AppCompatImageView unlockScreenBackgroundImage,
      @NonNull AppCompatTextView unlockScreenElapsedTimeTxtView,
      @NonNull AppCompatTextView unlockScreenElapsedTxtView,
      @NonNull LinearLayout unlockScreenLayoutProgressViewHelper,
      @NonNull ProgressBar unlockScreenProgressBarWorkout,
      @NonNull AppCompatTextView unlockScreenRemainTxtView,
      @NonNull AppCompatTextView unlockScreenRemainedTimeTxtView,
      @NonNull CustomSoundImageView unlockScreenUnlockImgView,
      @NonNull AppCompatTextView unlockScreenUnlockTxtView,
      @NonNull AppCompatTextView unlockScreenWorkoutNumberTxtView,
      @NonNull AppCompatTextView unlockScreenWorkoutTimeTxtView,
      @NonNull AppCompatTextView unlockScreenWorkoutTypeTxtView) {
    this.rootView = rootView;
    this.groupLockScreenDetail = groupLockScreenDetail;
    this.unlockScreenBackgroundImage = unlockScreenBackgroundImage;
    this.unlockScreenElapsedTimeTxtView = unlockScreenElapsedTimeTxtView;
    this.unlockScreenElapsedTxtView = unlockScreenElapsedTxtView;
    this.unlockScreenLayoutProgressViewHelper = unlockScreenLayoutProgressViewHelper;
    this.unlockScreenProgressBarWorkout = unlockScreenProgressBarWorkout;
    this.unlockScreenRemainTxtView = unlockScreenRemainTxtView;
    this.unlockScreenRemainedTimeTxtView = unlockScreenRemainedTimeTxtView;
    this.unlockScreenUnlockImgView = unlockScreenUnlockImgView;
    this.unlockScreenUnlockTxtView = unlockScreenUnlockTxtView;
    this.unlockScreenWorkoutNumberTxtView = unlockScreenWorkoutNumberTxtView;
    this.unlockScreenWorkoutTimeTxtView = unlockScreenWorkoutTimeTxtView;
    this.unlockScreenWorkoutTypeTxtView = unlockScreenWorkoutTypeTxtView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLockScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLockScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; the parent, when given, only supplies layout params, and the
    // addView below does the attaching, which throws a NullPointerException if attachToParent is
    // true while parent is null.
    View root = inflater.inflate(R.layout.layout_lock_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLockScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookup order decides which id is reported: if both unlockScreenRemainTxtView and
    // unlockScreenWorkoutTypeTxtView are missing, the message names unlockScreenRemainTxtView, so
    // reordering these steps changes which name surfaces.
    missingId: {
      id = R.id.groupLockScreenDetail;
      Group groupLockScreenDetail = rootView.findViewById(id);
      if (groupLockScreenDetail == null) {
        break missingId;
      }

      id = R.id.unlockScreenBackgroundImage;
      AppCompatImageView unlockScreenBackgroundImage = rootView.findViewById(id);
      if (unlockScreenBackgroundImage == null) {
        break missingId;
      }

      id = R.id.unlockScreenElapsedTimeTxtView;
      AppCompatTextView unlockScreenElapsedTimeTxtView = rootView.findViewById(id);
      if (unlockScreenElapsedTimeTxtView == null) {
        break missingId;
      }

      id = R.id.unlockScreenElapsedTxtView;
      AppCompatTextView unlockScreenElapsedTxtView = rootView.findViewById(id);
      if (unlockScreenElapsedTxtView == null) {
        break missingId;
      }

      id = R.id.unlockScreenLayoutProgressViewHelper;
      LinearLayout unlockScreenLayoutProgressViewHelper = rootView.findViewById(id);
      if (unlockScreenLayoutProgressViewHelper == null) {
        break missingId;
      }

      id = R.id.unlockScreenProgressBarWorkout;
      ProgressBar unlockScreenProgressBarWorkout = rootView.findViewById(id);
      if (unlockScreenProgressBarWorkout == null) {
        break missingId;
      }

      id = R.id.unlockScreenRemainTxtView;
      AppCompatTextView unlockScreenRemainTxtView = rootView.findViewById(id);
      if (unlockScreenRemainTxtView == null) {
        break missingId;
      }

      id = R.id.unlockScreenRemainedTimeTxtView;
      AppCompatTextView unlockScreenRemainedTimeTxtView = rootView.findViewById(id);
      if (unlockScreenRemainedTimeTxtView == null) {
        break missingId;
      }

      id = R.id.unlockScreenUnlockImgView;
      CustomSoundImageView unlockScreenUnlockImgView = rootView.findViewById(id);
      if (unlockScreenUnlockImgView == null) {
        break missingId;
      }

      id = R.id.unlockScreenUnlockTxtView;
      AppCompatTextView unlockScreenUnlockTxtView = rootView.findViewById(id);
      if (unlockScreenUnlockTxtView == null) {
        break missingId;
      }

      id = R.id.unlockScreenWorkoutNumberTxtView;
      AppCompatTextView unlockScreenWorkoutNumberTxtView = rootView.findViewById(id);
      if (unlockScreenWorkoutNumberTxtView == null) {
        break missingId;
      }

      id = R.id.unlockScreenWorkoutTimeTxtView;
      AppCompatTextView unlockScreenWorkoutTimeTxtView = rootView.findViewById(id);
      if (unlockScreenWorkoutTimeTxtView == null) {
        break missingId;
      }

      id = R.id.unlockScreenWorkoutTypeTxtView;
      AppCompatTextView unlockScreenWorkoutTypeTxtView = rootView.findViewById(id);
      if (unlockScreenWorkoutTypeTxtView == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than earlier.
      return new LayoutLockScreenBinding((ConstraintLayout) rootView, groupLockScreenDetail,
          unlockScreenBackgroundImage, unlockScreenElapsedTimeTxtView, unlockScreenElapsedTxtView,
          unlockScreenLayoutProgressViewHelper, unlockScreenProgressBarWorkout,
          unlockScreenRemainTxtView, unlockScreenRemainedTimeTxtView, unlockScreenUnlockImgView,
          unlockScreenUnlockTxtView, unlockScreenWorkoutNumberTxtView, unlockScreenWorkoutTimeTxtView,
          unlockScreenWorkoutTypeTxtView);
    }
    // getResourceName returns the package:type/entry form of the id, and the exception message is
    // the fixed prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
