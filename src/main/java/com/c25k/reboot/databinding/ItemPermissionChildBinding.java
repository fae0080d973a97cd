/*
 * Holds the four views of the item_permission_child layout under a ConstraintLayout root. The
 * layout can be inflated alone through inflate, or bound from an included view, as
 * ItemPermissionParentBinding does with its layoutPermissionChild. bind finds every view by id and
 * throws a NullPointerException naming the first id it could not find.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;

public final class ItemPermissionChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The permission logo is an ImageButton, so the lookup in bind expects that type under this id.
   */
  @NonNull
  public final ImageButton imgBtnPermissionLogo;

  @NonNull
  public final AppCompatTextView txtViewPermissionDescription;

  @NonNull
  public final AppCompatTextView txtViewPermissionName;

  @NonNull
  public final View viewSeparatorLine;

  private ItemPermissionChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imgBtnPermissionLogo,
      @NonNull AppCompatTextView txtViewPermissionDescription,
      @NonNull AppCompatTextView txtViewPermissionName, @NonNull View viewSeparatorLine) {
    this.rootView = rootView;
    this.imgBtnPermissionLogo = imgBtnPermissionLogo;
    this.txtViewPermissionDescription = txtViewPermissionDescription;
    this.txtViewPermissionName = txtViewPermissionName;
    this.viewSeparatorLine = viewSeparatorLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPermissionChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPermissionChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; it is attached only by the addView below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_permission_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPermissionChildBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups search the subtree under rootView, which, when called from
    // ItemPermissionParentBinding, is the included child view rather than the whole parent item.
    missingId: {
      id = R.id.imgBtnPermissionLogo;
      ImageButton imgBtnPermissionLogo = rootView.findViewById(id);
      if (imgBtnPermissionLogo == null) {
        break missingId;
      }

      id = R.id.txtViewPermissionDescription;
      AppCompatTextView txtViewPermissionDescription = rootView.findViewById(id);
      if (txtViewPermissionDescription == null) {
        break missingId;
      }

      id = R.id.txtViewPermissionName;
      AppCompatTextView txtViewPermissionName = rootView.findViewById(id);
      if (txtViewPermissionName == null) {
        break missingId;
      }

      id = R.id.viewSeparatorLine;
      View viewSeparatorLine = rootView.findViewById(id);
      if (viewSeparatorLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. When this binding is built for an included layout,
      // the view carrying the include id is what gets cast.
      return new ItemPermissionChildBinding((ConstraintLayout) rootView, imgBtnPermissionLogo,
          txtViewPermissionDescription, txtViewPermissionName, viewSeparatorLine);
    }
    // When this runs from ItemPermissionParentBinding.bind, the exception passes out through that
    // method and names the child's missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
