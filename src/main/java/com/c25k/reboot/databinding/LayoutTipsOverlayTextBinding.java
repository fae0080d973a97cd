/*
 * Binds the four views of the tips-overlay text layout, two ImageViews and two AppCompatTextViews,
 * under a ConstraintLayout root. inflate creates the layout from its resource and hands the root
 * to bind. bind looks up each child by id and either builds the binding through the private
 * constructor or throws a NullPointerException naming the first absent id.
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

public final class LayoutTipsOverlayTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgViewBottomRedCircle;

  @NonNull
  public final ImageView imgViewLeftRedCircle;

  @NonNull
  public final AppCompatTextView txtViewTipsOverlayDescription;

  @NonNull
  public final AppCompatTextView txtViewTipsOverlayTitle;

  /**
   * Reached only from bind, so all four arguments have already been checked against null.
   */
  private LayoutTipsOverlayTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgViewBottomRedCircle, @NonNull ImageView imgViewLeftRedCircle,
      @NonNull AppCompatTextView txtViewTipsOverlayDescription,
      @NonNull AppCompatTextView txtViewTipsOverlayTitle) {
    this.rootView = rootView;
    this.imgViewBottomRedCircle = imgViewBottomRedCircle;
    this.imgViewLeftRedCircle = imgViewLeftRedCircle;
    this.txtViewTipsOverlayDescription = txtViewTipsOverlayDescription;
    this.txtViewTipsOverlayTitle = txtViewTipsOverlayTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTipsOverlayTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflation with attaching set to false and added explicitly afterwards;
   * attachToParent true with a null parent throws at parent.addView.
   */
  @NonNull
  public static LayoutTipsOverlayTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tips_overlay_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTipsOverlayTextBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // Example: if imgViewBottomRedCircle is found but imgViewLeftRedCircle is not, the break
    // leaves id at R.id.imgViewLeftRedCircle, and that id is the one the message names.
    missingId: {
      id = R.id.imgViewBottomRedCircle;
      ImageView imgViewBottomRedCircle = rootView.findViewById(id);
      if (imgViewBottomRedCircle == null) {
        break missingId;
      }

      id = R.id.imgViewLeftRedCircle;
      ImageView imgViewLeftRedCircle = rootView.findViewById(id);
      if (imgViewLeftRedCircle == null) {
        break missingId;
      }

      id = R.id.txtViewTipsOverlayDescription;
      AppCompatTextView txtViewTipsOverlayDescription = rootView.findViewById(id);
      if (txtViewTipsOverlayDescription == null) {
        break missingId;
      }

      id = R.id.txtViewTipsOverlayTitle;
      AppCompatTextView txtViewTipsOverlayTitle = rootView.findViewById(id);
      if (txtViewTipsOverlayTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, and it runs only after all four
      // lookups have succeeded; the root is exposed solely through getRoot.
      return new LayoutTipsOverlayTextBinding((ConstraintLayout) rootView, imgViewBottomRedCircle,
          imgViewLeftRedCircle, txtViewTipsOverlayDescription, txtViewTipsOverlayTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
