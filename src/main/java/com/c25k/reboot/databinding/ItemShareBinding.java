/*
 * Binds the item_share layout. inflate creates the tree from the layout resource and may add it to
 * a parent, then bind finds the two required children by ID. It stores them, together with the
 * root, in final fields. If either child is absent, bind throws a NullPointerException naming that
 * child's resource ID.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;
import com.c25k.reboot.view.CustomSoundImageView;

public final class ItemShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomSoundImageView imgViewShareIcon;

  @NonNull
  public final AppCompatTextView txtViewNotInstalled;

  private ItemShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomSoundImageView imgViewShareIcon,
      @NonNull AppCompatTextView txtViewNotInstalled) {
    this.rootView = rootView;
    this.imgViewShareIcon = imgViewShareIcon;
    this.txtViewNotInstalled = txtViewNotInstalled;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and parent-dependent layout attributes
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the item's own root rather than parent. If
    // attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.item_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the missing view; the first null
    // ends the search.
    missingId: {
      id = R.id.imgViewShareIcon;
      CustomSoundImageView imgViewShareIcon = rootView.findViewById(id);
      if (imgViewShareIcon == null) {
        break missingId;
      }

      id = R.id.txtViewNotInstalled;
      AppCompatTextView txtViewNotInstalled = rootView.findViewById(id);
      if (txtViewNotInstalled == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise a ClassCastException
      // propagates instead of the missing-ID message.
      return new ItemShareBinding((ConstraintLayout) rootView, imgViewShareIcon,
          txtViewNotInstalled);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
