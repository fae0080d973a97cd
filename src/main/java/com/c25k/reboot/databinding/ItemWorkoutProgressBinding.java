/*
 * Holds typed references to the views of the item_workout_progress layout so callers can reach
 * them without doing their own lookups. Callers either inflate the layout through one of the two
 * inflate overloads, both of which end in bind, or call bind on a view that is already inflated.
 * bind resolves each id under the root in a fixed order and passes the results to the private
 * constructor. A missing view stops the lookup and raises an exception that names that id, so a
 * binding is never built with a null field. The nested time section gets its own
 * ItemWorkoutDetailsTimeBinding, built by that class's bind.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;
import com.c25k.reboot.view.CustomSoundImageView;
import com.c25k.reboot.view.CustomSoundTextView;

public final class ItemWorkoutProgressBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and reached only through getRoot, and it is set
   * from the view handed to bind after that view is cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once by the constructor, and bind only builds an instance
   * once every lookup has returned a view, which keeps the NonNull annotations true.
   */
  @NonNull
  public final ImageView imgViewExerciseBackground;

  @NonNull
  public final CustomSoundImageView imgViewNextExercise;

  @NonNull
  public final CustomSoundImageView imgViewPreviousExercise;

  @NonNull
  public final LinearLayout layoutProgressViewHelper;

  @NonNull
  public final ProgressBar progressBarWorkout;

  @NonNull
  public final AppCompatTextView txtViewElapsed;

  @NonNull
  public final AppCompatTextView txtViewElapsedTime;

  @NonNull
  public final AppCompatTextView txtViewRemain;

  @NonNull
  public final AppCompatTextView txtViewRemainedTime;

  @NonNull
  public final CustomSoundTextView txtViewWorkoutEnd;

  @NonNull
  public final CustomSoundTextView txtViewWorkoutPauseResume;

  @NonNull
  public final AppCompatTextView txtViewWorkoutType;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewSeparatorForWorkoutButtons;

  @NonNull
  public final View viewVerticalDivider;

  /**
   * This field holds a binding for the nested section rather than a plain View, so that section's
   * own children are reached through it.
   */
  @NonNull
  public final ItemWorkoutDetailsTimeBinding workoutDetailsTime;

  /**
   * Only bind calls this constructor, and only after all lookups have succeeded, so no argument is
   * null when it runs.
   */
  private ItemWorkoutProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgViewExerciseBackground, @NonNull CustomSoundImageView imgViewNextExercise,
      @NonNull CustomSoundImageView imgViewPreviousExercise,
      @NonNull LinearLayout layoutProgressViewHelper, @NonNull ProgressBar progressBarWorkout,
      @NonNull AppCompatTextView txtViewElapsed, @NonNull AppCompatTextView txtViewElapsedTime,
      @NonNull AppCompatTextView txtViewRemain, @NonNull AppCompatTextView txtViewRemainedTime,
      @NonNull CustomSoundTextView txtViewWorkoutEnd,
      @NonNull CustomSoundTextView txtViewWorkoutPauseResume,
      @NonNull AppCompatTextView txtViewWorkoutType, @NonNull View viewDivider,
      @NonNull View viewSeparatorForWorkoutButtons, @NonNull View viewVerticalDivider,
      @NonNull ItemWorkoutDetailsTimeBinding workoutDetailsTime) {
    this.rootView = rootView;
    this.imgViewExerciseBackground = imgViewExerciseBackground;
    this.imgViewNextExercise = imgViewNextExercise;
    this.imgViewPreviousExercise = imgViewPreviousExercise;
    this.layoutProgressViewHelper = layoutProgressViewHelper;
    this.progressBarWorkout = progressBarWorkout;
    this.txtViewElapsed = txtViewElapsed;
    this.txtViewElapsedTime = txtViewElapsedTime;
    this.txtViewRemain = txtViewRemain;
    this.txtViewRemainedTime = txtViewRemainedTime;
    this.txtViewWorkoutEnd = txtViewWorkoutEnd;
    this.txtViewWorkoutPauseResume = txtViewWorkoutPauseResume;
    this.txtViewWorkoutType = txtViewWorkoutType;
    this.viewDivider = viewDivider;
    this.viewSeparatorForWorkoutButtons = viewSeparatorForWorkoutButtons;
    this.viewVerticalDivider = viewVerticalDivider;
    this.workoutDetailsTime = workoutDetailsTime;
  }

  /**
   * Returns the exact view that bind received, typed as ConstraintLayout; this is the view a
   * caller attaches or displays.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the root gets no layout params from a parent and the caller
   * must place it in a hierarchy itself.
   */
  @NonNull
  public static ItemWorkoutProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkoutProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent then only supplies
    // layout params for the root, and the returned view is the layout's own root, which is what
    // bind expects, rather than the parent.
    View root = inflater.inflate(R.layout.item_workout_progress, parent, false);
    // Attaching needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each id in field order, and the first id not found
   * ends the search. For example, if txtViewRemain were absent, id would still hold
   * R.id.txtViewRemain at the break, so the exception would name that resource and the later views
   * would never be looked up.
   */
  @NonNull
  public static ItemWorkoutProgressBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so that its id can be reported.
    int id;
    // The block only ends by returning a binding or by a break, so reaching the code after it
    // always means a lookup failed.
    missingId: {
      id = R.id.imgViewExerciseBackground;
      ImageView imgViewExerciseBackground = rootView.findViewById(id);
      if (imgViewExerciseBackground == null) {
        break missingId;
      }

      id = R.id.imgViewNextExercise;
      CustomSoundImageView imgViewNextExercise = rootView.findViewById(id);
      if (imgViewNextExercise == null) {
        break missingId;
      }

      id = R.id.imgViewPreviousExercise;
      CustomSoundImageView imgViewPreviousExercise = rootView.findViewById(id);
      if (imgViewPreviousExercise == null) {
        break missingId;
      }

      id = R.id.layoutProgressViewHelper;
      LinearLayout layoutProgressViewHelper = rootView.findViewById(id);
      if (layoutProgressViewHelper == null) {
        break missingId;
      }

      id = R.id.progressBarWorkout;
      ProgressBar progressBarWorkout = rootView.findViewById(id);
      if (progressBarWorkout == null) {
        break missingId;
      }

      id = R.id.txtViewElapsed;
      AppCompatTextView txtViewElapsed = rootView.findViewById(id);
      if (txtViewElapsed == null) {
        break missingId;
      }

      id = R.id.txtViewElapsedTime;
      AppCompatTextView txtViewElapsedTime = rootView.findViewById(id);
      if (txtViewElapsedTime == null) {
        break missingId;
      }

      id = R.id.txtViewRemain;
      AppCompatTextView txtViewRemain = rootView.findViewById(id);
      if (txtViewRemain == null) {
        break missingId;
      }

      id = R.id.txtViewRemainedTime;
      AppCompatTextView txtViewRemainedTime = rootView.findViewById(id);
      if (txtViewRemainedTime == null) {
        break missingId;
      }

      id = R.id.txtViewWorkoutEnd;
      CustomSoundTextView txtViewWorkoutEnd = rootView.findViewById(id);
      if (txtViewWorkoutEnd == null) {
        break missingId;
      }

      id = R.id.txtViewWorkoutPauseResume;
      CustomSoundTextView txtViewWorkoutPauseResume = rootView.findViewById(id);
      if (txtViewWorkoutPauseResume == null) {
        break missingId;
      }

      id = R.id.txtViewWorkoutType;
      AppCompatTextView txtViewWorkoutType = rootView.findViewById(id);
      if (txtViewWorkoutType == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.viewSeparatorForWorkoutButtons;
      View viewSeparatorForWorkoutButtons = rootView.findViewById(id);
      if (viewSeparatorForWorkoutButtons == null) {
        break missingId;
      }

      id = R.id.viewVerticalDivider;
      View viewVerticalDivider = rootView.findViewById(id);
      if (viewVerticalDivider == null) {
        break missingId;
      }

      id = R.id.workoutDetailsTime;
      View workoutDetailsTime = rootView.findViewById(id);
      if (workoutDetailsTime == null) {
        break missingId;
      }
      // This block only checks that the section's root view exists; lookups of that section's
      // children are left to ItemWorkoutDetailsTimeBinding.bind.
      ItemWorkoutDetailsTimeBinding binding_workoutDetailsTime = ItemWorkoutDetailsTimeBinding.bind(workoutDetailsTime);

      // The root is cast here, after every lookup; a root that is not a ConstraintLayout throws
      // ClassCastException at this point.
      return new ItemWorkoutProgressBinding((ConstraintLayout) rootView,
          imgViewExerciseBackground, imgViewNextExercise, imgViewPreviousExercise,
          layoutProgressViewHelper, progressBarWorkout, txtViewElapsed, txtViewElapsedTime,
          txtViewRemain, txtViewRemainedTime, txtViewWorkoutEnd, txtViewWorkoutPauseResume,
          txtViewWorkoutType, viewDivider, viewSeparatorForWorkoutButtons, viewVerticalDivider,
          binding_workoutDetailsTime);
    }
    // Turns the numeric id into its full resource name, in the package:type/entry form, so the
    // message is readable; that name is appended to a fixed prefix and thrown as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
