/*
 * Binds the item_workout layout: a root ConstraintLayout holding a state image, a LinearLayout, a
 * text view and three plain View lines. inflate builds the tree and routes it to bind. bind
 * resolves each child by ID in a fixed order and passes all of them, plus the root twice, to the
 * private constructor. Callers then get typed access to the children without repeated searches. A
 * missing child ends in a NullPointerException naming its ID.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;

public final class ItemWorkoutBinding implements ViewBinding {
  /**
   * Backs getRoot and holds the same instance as root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgViewWorkoutState;

  @NonNull
  public final LinearLayout linearLayoutCurrentItem;

  /**
   * The same object as rootView. bind takes it by casting the root, not by searching, so it is
   * never reported missing.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView txtViewWorkoutWeek;

  /**
   * Typed only as View, so bind accepts whatever view class carries this ID, and callers get only
   * the base View API.
   */
  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final View viewMiddleLine;

  @NonNull
  public final View viewTopLine;

  private ItemWorkoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgViewWorkoutState, @NonNull LinearLayout linearLayoutCurrentItem,
      @NonNull ConstraintLayout root, @NonNull AppCompatTextView txtViewWorkoutWeek,
      @NonNull View viewBottomLine, @NonNull View viewMiddleLine, @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.imgViewWorkoutState = imgViewWorkoutState;
    this.linearLayoutCurrentItem = linearLayoutCurrentItem;
    this.root = root;
    this.txtViewWorkoutWeek = txtViewWorkoutWeek;
    this.viewBottomLine = viewBottomLine;
    this.viewMiddleLine = viewMiddleLine;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree stays detached and parent-dependent layout attributes are left
    // unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the item root rather than parent.
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_workout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each null check jump straight to the error code. Because id is
    // written just before each lookup, the message names the first missing ID among the six
    // searched.
    missingId: {
      id = R.id.imgViewWorkoutState;
      ImageView imgViewWorkoutState = rootView.findViewById(id);
      if (imgViewWorkoutState == null) {
        break missingId;
      }

      id = R.id.linearLayoutCurrentItem;
      LinearLayout linearLayoutCurrentItem = rootView.findViewById(id);
      if (linearLayoutCurrentItem == null) {
        break missingId;
      }

      // This cast sits between lookups but does not touch id, so a failed cast raises
      // ClassCastException rather than the missing-ID error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.txtViewWorkoutWeek;
      AppCompatTextView txtViewWorkoutWeek = rootView.findViewById(id);
      if (txtViewWorkoutWeek == null) {
        break missingId;
      }

      id = R.id.viewBottomLine;
      View viewBottomLine = rootView.findViewById(id);
      if (viewBottomLine == null) {
        break missingId;
      }

      id = R.id.viewMiddleLine;
      View viewMiddleLine = rootView.findViewById(id);
      if (viewMiddleLine == null) {
        break missingId;
      }

      id = R.id.viewTopLine;
      View viewTopLine = rootView.findViewById(id);
      if (viewTopLine == null) {
        break missingId;
      }

      return new ItemWorkoutBinding((ConstraintLayout) rootView, imgViewWorkoutState,
          linearLayoutCurrentItem, root, txtViewWorkoutWeek, viewBottomLine, viewMiddleLine,
          viewTopLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
