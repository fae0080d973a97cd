/*
 * Exposes the single description text view of the item_permission_header layout. inflate builds
 * the layout and calls bind, which requires that one view to exist under a ConstraintLayout root.
 * bind throws a NullPointerException naming txtViewPermissionDescription's resource when it is
 * absent.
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

public final class ItemPermissionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView txtViewPermissionDescription;

  private ItemPermissionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView txtViewPermissionDescription) {
    this.rootView = rootView;
    this.txtViewPermissionDescription = txtViewPermissionDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPermissionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPermissionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_permission_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPermissionHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only one lookup happens, so a break always reports txtViewPermissionDescription.
    missingId: {
      id = R.id.txtViewPermissionDescription;
      AppCompatTextView txtViewPermissionDescription = rootView.findViewById(id);
      if (txtViewPermissionDescription == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ItemPermissionHeaderBinding((ConstraintLayout) rootView,
          txtViewPermissionDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
