/*
 * Wraps the item_share_image_option layout in a binding that keeps the root ConstraintLayout and
 * three children: two images and a text view. Both inflate overloads end in bind, which is also
 * the entry point when a view tree already exists. bind checks the children in field order and
 * either returns a fully filled binding or throws, never a partial one.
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
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;

public final class ItemShareImageOptionBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconArrowImageView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView nameTextView;

  private ItemShareImageOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconArrowImageView, @NonNull ImageView iconImageView,
      @NonNull TextView nameTextView) {
    this.rootView = rootView;
    this.iconArrowImageView = iconArrowImageView;
    this.iconImageView = iconImageView;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareImageOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned tree is detached and its parent-dependent layout attributes
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareImageOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the item root instead of parent. Attaching happens only
    // when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_share_image_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareImageOptionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: arrow icon, icon, name. If both icons are present but
    // nameTextView is absent, id still holds R.id.nameTextView when the break reaches the message
    // below.
    missingId: {
      id = R.id.iconArrowImageView;
      ImageView iconArrowImageView = rootView.findViewById(id);
      if (iconArrowImageView == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = rootView.findViewById(id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = rootView.findViewById(id);
      if (nameTextView == null) {
        break missingId;
      }

      return new ItemShareImageOptionBinding((ConstraintLayout) rootView, iconArrowImageView,
          iconImageView, nameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
