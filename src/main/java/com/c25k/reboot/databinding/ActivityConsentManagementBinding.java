/*
 * Holds typed references to the views of the consent-management screen so callers avoid repeated
 * lookups. inflate builds the view tree from activity_consent_management and hands its root to
 * bind. bind finds each required child by id, wraps the two included sub-layouts in their own
 * binding classes, and throws NullPointerException naming the first id it cannot find. getRoot
 * returns the ConstraintLayout root, which is also exposed as rootLayoutConsentNotice.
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

public final class ActivityConsentManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgViewCloseConsent;

  @NonNull
  public final LayoutConsentNoticeBinding layoutConsentNotice;

  @NonNull
  public final ItemConsentNoticeFooterBinding layoutFooterButtons;

  @NonNull
  public final ConstraintLayout rootLayoutConsentNotice;

  @NonNull
  public final AppCompatTextView txtViewConsentNotice;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityConsentManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgViewCloseConsent,
      @NonNull LayoutConsentNoticeBinding layoutConsentNotice,
      @NonNull ItemConsentNoticeFooterBinding layoutFooterButtons,
      @NonNull ConstraintLayout rootLayoutConsentNotice,
      @NonNull AppCompatTextView txtViewConsentNotice) {
    this.rootView = rootView;
    this.imgViewCloseConsent = imgViewCloseConsent;
    this.layoutConsentNotice = layoutConsentNotice;
    this.layoutFooterButtons = layoutFooterButtons;
    this.rootLayoutConsentNotice = rootLayoutConsentNotice;
    this.txtViewConsentNotice = txtViewConsentNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsentManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsentManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view;
    // adding happens explicitly below only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_consent_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsentManagementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a break out of this labeled block leaves id
    // holding the first missing view's id for the error below.
    missingId: {
      id = R.id.imgViewCloseConsent;
      ImageView imgViewCloseConsent = rootView.findViewById(R.id.imgViewCloseConsent);
      if (imgViewCloseConsent == null) {
        break missingId;
      }

      id = R.id.layoutConsentNotice;
      View layoutConsentNotice = rootView.findViewById(R.id.layoutConsentNotice);
      if (layoutConsentNotice == null) {
        break missingId;
      }
      // The included layout gets its own binding, whose bind applies the same missing-view check
      // to its children.
      LayoutConsentNoticeBinding binding_layoutConsentNotice = LayoutConsentNoticeBinding.bind(layoutConsentNotice);

      id = R.id.layoutFooterButtons;
      View layoutFooterButtons = rootView.findViewById(R.id.layoutFooterButtons);
      if (layoutFooterButtons == null) {
        break missingId;
      }
      ItemConsentNoticeFooterBinding binding_layoutFooterButtons = ItemConsentNoticeFooterBinding.bind(layoutFooterButtons);

      // The root itself is this view, so it is cast rather than searched for; a root of another
      // class throws ClassCastException here.
      ConstraintLayout rootLayoutConsentNotice = (ConstraintLayout) rootView;

      id = R.id.txtViewConsentNotice;
      AppCompatTextView txtViewConsentNotice = rootView.findViewById(R.id.txtViewConsentNotice);
      if (txtViewConsentNotice == null) {
        break missingId;
      }

      return new ActivityConsentManagementBinding((ConstraintLayout) rootView, imgViewCloseConsent,
          binding_layoutConsentNotice, binding_layoutFooterButtons, rootLayoutConsentNotice,
          txtViewConsentNotice);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
