/*
 * Holds the views of the item_permission_parent layout, including an included child section bound
 * through ItemPermissionChildBinding. inflate builds the layout and calls bind. bind finds each
 * view by id in field order, wraps the child view in its own binding and builds the holder. The
 * first missing id ends binding with a NullPointerException. Any failure inside the child's bind
 * passes straight through.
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

public final class ItemPermissionParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintParentView;

  @NonNull
  public final ImageView imgViewEnableResult;

  @NonNull
  public final ImageView imgViewExpand;

  /**
   * Built from the view with id layoutPermissionChild, so its fields are resolved inside that
   * subtree only.
   */
  @NonNull
  public final ItemPermissionChildBinding layoutPermissionChild;

  @NonNull
  public final AppCompatTextView txtViewEnable;

  @NonNull
  public final AppCompatTextView txtViewItemTitle;

  @NonNull
  public final View viewSeparatorLine;

  private ItemPermissionParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintParentView, @NonNull ImageView imgViewEnableResult,
      @NonNull ImageView imgViewExpand, @NonNull ItemPermissionChildBinding layoutPermissionChild,
      @NonNull AppCompatTextView txtViewEnable, @NonNull AppCompatTextView txtViewItemTitle,
      @NonNull View viewSeparatorLine) {
    this.rootView = rootView;
    this.constraintParentView = constraintParentView;
    this.imgViewEnableResult = imgViewEnableResult;
    this.imgViewExpand = imgViewExpand;
    this.layoutPermissionChild = layoutPermissionChild;
    this.txtViewEnable = txtViewEnable;
    this.txtViewItemTitle = txtViewItemTitle;
    this.viewSeparatorLine = viewSeparatorLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPermissionParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPermissionParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_permission_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPermissionParentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every lookup. On the first null result the block is left, and the code
    // after it reports that id.
    missingId: {
      id = R.id.constraintParentView;
      ConstraintLayout constraintParentView = rootView.findViewById(id);
      if (constraintParentView == null) {
        break missingId;
      }

      id = R.id.imgViewEnableResult;
      ImageView imgViewEnableResult = rootView.findViewById(id);
      if (imgViewEnableResult == null) {
        break missingId;
      }

      id = R.id.imgViewExpand;
      ImageView imgViewExpand = rootView.findViewById(id);
      if (imgViewExpand == null) {
        break missingId;
      }

      id = R.id.layoutPermissionChild;
      View layoutPermissionChild = rootView.findViewById(id);
      if (layoutPermissionChild == null) {
        break missingId;
      }
      // The child's bind runs its own lookups under this view and throws its own missing-id
      // exception, so a failure there names a child id such as txtViewPermissionName.
      ItemPermissionChildBinding binding_layoutPermissionChild = ItemPermissionChildBinding.bind(layoutPermissionChild);

      id = R.id.txtViewEnable;
      AppCompatTextView txtViewEnable = rootView.findViewById(id);
      if (txtViewEnable == null) {
        break missingId;
      }

      id = R.id.txtViewItemTitle;
      AppCompatTextView txtViewItemTitle = rootView.findViewById(id);
      if (txtViewItemTitle == null) {
        break missingId;
      }

      // ItemPermissionChildBinding also has a viewSeparatorLine field. This search starts at the
      // parent root and returns the first match in the tree, which can be either view depending on
      // their order.
      id = R.id.viewSeparatorLine;
      View viewSeparatorLine = rootView.findViewById(id);
      if (viewSeparatorLine == null) {
        break missingId;
      }

      // Reached only when every lookup and the child bind have succeeded. The root must be a
      // ConstraintLayout or the cast throws.
      return new ItemPermissionParentBinding((ConstraintLayout) rootView, constraintParentView,
          imgViewEnableResult, imgViewExpand, binding_layoutPermissionChild, txtViewEnable,
          txtViewItemTitle, viewSeparatorLine);
    }
    // getResourceName converts the stored id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
