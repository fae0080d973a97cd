/*
 * Holds typed references to the views of the item_consent_notice_parent layout, including a nested
 * consent child layout that has its own binding. Callers either call inflate, which builds the
 * view tree and passes it to bind, or pass an already inflated root straight to bind. bind looks
 * up each required view by id under the root. It then either builds the holder or throws a
 * NullPointerException naming the first id it could not find. getRoot returns the ConstraintLayout
 * those views were found under.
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

public final class ItemConsentNoticeParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintParentView;

  @NonNull
  public final ImageView imgViewAcceptResult;

  @NonNull
  public final ImageView imgViewExpand;

  /**
   * Wraps the included child layout in its own binding, which bind builds from the view with id
   * layoutConsentChild.
   */
  @NonNull
  public final ItemConsentNoticeChildBinding layoutConsentChild;

  @NonNull
  public final AppCompatTextView txtViewAccepted;

  @NonNull
  public final AppCompatTextView txtViewItemTitle;

  @NonNull
  public final View viewSeparatorLine;

  private ItemConsentNoticeParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintParentView, @NonNull ImageView imgViewAcceptResult,
      @NonNull ImageView imgViewExpand, @NonNull ItemConsentNoticeChildBinding layoutConsentChild,
      @NonNull AppCompatTextView txtViewAccepted, @NonNull AppCompatTextView txtViewItemTitle,
      @NonNull View viewSeparatorLine) {
    this.rootView = rootView;
    this.constraintParentView = constraintParentView;
    this.imgViewAcceptResult = imgViewAcceptResult;
    this.imgViewExpand = imgViewExpand;
    this.layoutConsentChild = layoutConsentChild;
    this.txtViewAccepted = txtViewAccepted;
    this.txtViewItemTitle = txtViewItemTitle;
    this.viewSeparatorLine = viewSeparatorLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConsentNoticeParentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConsentNoticeParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build LayoutParams for
    // the root from it while attaching is left to the explicit addView below. If attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_consent_notice_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConsentNoticeParentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id holding the first
    // missing view's id. The lookups after that one are skipped, and the code after the block
    // reports that id.
    missingId: {
      id = R.id.constraintParentView;
      ConstraintLayout constraintParentView = rootView.findViewById(id);
      if (constraintParentView == null) {
        break missingId;
      }

      id = R.id.imgViewAcceptResult;
      ImageView imgViewAcceptResult = rootView.findViewById(id);
      if (imgViewAcceptResult == null) {
        break missingId;
      }

      id = R.id.imgViewExpand;
      ImageView imgViewExpand = rootView.findViewById(id);
      if (imgViewExpand == null) {
        break missingId;
      }

      id = R.id.layoutConsentChild;
      View layoutConsentChild = rootView.findViewById(id);
      if (layoutConsentChild == null) {
        break missingId;
      }
      // The child view is wrapped through ItemConsentNoticeChildBinding.bind. An exception thrown
      // there leaves this method directly instead of going through the missing-id message below.
      ItemConsentNoticeChildBinding binding_layoutConsentChild = ItemConsentNoticeChildBinding.bind(layoutConsentChild);

      id = R.id.txtViewAccepted;
      AppCompatTextView txtViewAccepted = rootView.findViewById(id);
      if (txtViewAccepted == null) {
        break missingId;
      }

      id = R.id.txtViewItemTitle;
      AppCompatTextView txtViewItemTitle = rootView.findViewById(id);
      if (txtViewItemTitle == null) {
        break missingId;
      }

      id = R.id.viewSeparatorLine;
      View viewSeparatorLine = rootView.findViewById(id);
      if (viewSeparatorLine == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ItemConsentNoticeParentBinding((ConstraintLayout) rootView, constraintParentView,
          imgViewAcceptResult, imgViewExpand, binding_layoutConsentChild, txtViewAccepted,
          txtViewItemTitle, viewSeparatorLine);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in id/imgViewExpand when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
