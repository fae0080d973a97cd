/*
 * Binds the item_workout_description layout: a root ConstraintLayout with an end image, an icon,
 * and description and duration text views. inflate turns the layout resource into views and passes
 * the root to bind. bind searches the tree for each child, casts the root, and builds the binding
 * through the private constructor. The final fields are filled only when every child is found;
 * otherwise bind throws naming the first missing ID.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;
import com.c25k.reboot.view.CustomSoundImageView;

public final class ItemWorkoutDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomSoundImageView imgViewEndWorkout;

  @NonNull
  public final ImageView imgViewIcon;

  /**
   * The same instance as rootView, kept as a public field next to the children.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView txtViewWorkoutDescription;

  @NonNull
  public final AppCompatTextView txtViewWorkoutDuration;

  private ItemWorkoutDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomSoundImageView imgViewEndWorkout, @NonNull ImageView imgViewIcon,
      @NonNull ConstraintLayout root, @NonNull AppCompatTextView txtViewWorkoutDescription,
      @NonNull AppCompatTextView txtViewWorkoutDuration) {
    this.rootView = rootView;
    this.imgViewEndWorkout = imgViewEndWorkout;
    this.imgViewIcon = imgViewIcon;
    this.root = root;
    this.txtViewWorkoutDescription = txtViewWorkoutDescription;
    this.txtViewWorkoutDuration = txtViewWorkoutDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkoutDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so parent-dependent layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkoutDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the item's own root, not parent. Attaching is then
    // done by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_workout_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkoutDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // On a missing child, break skips the constructor and lands on the resource-name lookup. For
    // example, if only txtViewWorkoutDuration is absent, the first three lookups and the root cast
    // succeed, and the message ends with that view's resource name.
    missingId: {
      id = R.id.imgViewEndWorkout;
      CustomSoundImageView imgViewEndWorkout = rootView.findViewById(id);
      if (imgViewEndWorkout == null) {
        break missingId;
      }

      id = R.id.imgViewIcon;
      ImageView imgViewIcon = rootView.findViewById(id);
      if (imgViewIcon == null) {
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.txtViewWorkoutDescription;
      AppCompatTextView txtViewWorkoutDescription = rootView.findViewById(id);
      if (txtViewWorkoutDescription == null) {
        break missingId;
      }

      id = R.id.txtViewWorkoutDuration;
      AppCompatTextView txtViewWorkoutDuration = rootView.findViewById(id);
      if (txtViewWorkoutDuration == null) {
        break missingId;
      }

      return new ItemWorkoutDescriptionBinding((ConstraintLayout) rootView, imgViewEndWorkout,
          imgViewIcon, root, txtViewWorkoutDescription, txtViewWorkoutDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
