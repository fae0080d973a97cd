/*
 * Binds the layout_custom_imageview_with_badge layout, which has an icon image and a badge text
 * view inside a ConstraintLayout root. The inflate overloads inflate the layout and then call
 * bind, and bind can also be used on a view inflated elsewhere. bind finds the icon and then the
 * badge, builds the binding when both exist, and otherwise throws with the missing id's resource
 * name.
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

public final class LayoutCustomImageviewWithBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgViewIcon;

  /**
   * The badge is a separate text view from the icon, so its text and visibility are set
   * independently of the image.
   */
  @NonNull
  public final AppCompatTextView txtViewBadge;

  /**
   * Private: instances come only from bind, once both views are known to exist.
   */
  private LayoutCustomImageviewWithBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgViewIcon, @NonNull AppCompatTextView txtViewBadge) {
    this.rootView = rootView;
    this.imgViewIcon = imgViewIcon;
    this.txtViewBadge = txtViewBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomImageviewWithBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomImageviewWithBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned, not the parent; when attachToParent is
    // set, the parent must be non-null because the root is then added to it directly.
    View root = inflater.inflate(R.layout.layout_custom_imageview_with_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomImageviewWithBadgeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so that its id can be reported.
    int id;
    // The labelled block ends only by returning or by a break, and each break leaves id holding
    // the id of the view that was not found.
    missingId: {
      id = R.id.imgViewIcon;
      ImageView imgViewIcon = rootView.findViewById(id);
      if (imgViewIcon == null) {
        break missingId;
      }

      id = R.id.txtViewBadge;
      AppCompatTextView txtViewBadge = rootView.findViewById(id);
      if (txtViewBadge == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here and throws ClassCastException if it is of
      // another type.
      return new LayoutCustomImageviewWithBadgeBinding((ConstraintLayout) rootView, imgViewIcon,
          txtViewBadge);
    }
    // Reached only after a failed lookup; the resource name is taken from the failing id for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
