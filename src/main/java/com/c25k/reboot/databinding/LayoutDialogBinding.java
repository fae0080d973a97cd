/*
 * Holds typed references to the dialog layout's three sound buttons, image and four text views, so
 * callers can reach them without repeated lookups. Both inflate overloads build the view tree and
 * hand it to bind, which is the only path to the private constructor. bind resolves each required
 * id under the given root and throws as soon as one is missing. The root must be a
 * ConstraintLayout, because bind casts it twice and exposes it both through getRoot and as
 * customDialogRoot, so those two always refer to one object.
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
import com.c25k.reboot.view.CustomSoundButton;

public final class LayoutDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomSoundButton btnCenter;

  @NonNull
  public final CustomSoundButton btnNegative;

  @NonNull
  public final CustomSoundButton btnPositive;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout customDialogRoot;

  @NonNull
  public final ImageView imgViewRoot;

  @NonNull
  public final AppCompatTextView txtViewAppVersion;

  @NonNull
  public final AppCompatTextView txtViewDialogDescription;

  @NonNull
  public final AppCompatTextView txtViewDialogTitle;

  @NonNull
  public final AppCompatTextView txtViewLink;

  private LayoutDialogBinding(@NonNull ConstraintLayout rootView, @NonNull CustomSoundButton btnCenter,
      @NonNull CustomSoundButton btnNegative, @NonNull CustomSoundButton btnPositive,
      @NonNull ConstraintLayout customDialogRoot, @NonNull ImageView imgViewRoot,
      @NonNull AppCompatTextView txtViewAppVersion,
      @NonNull AppCompatTextView txtViewDialogDescription,
      @NonNull AppCompatTextView txtViewDialogTitle, @NonNull AppCompatTextView txtViewLink) {
    this.rootView = rootView;
    this.btnCenter = btnCenter;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.customDialogRoot = customDialogRoot;
    this.imgViewRoot = imgViewRoot;
    this.txtViewAppVersion = txtViewAppVersion;
    this.txtViewDialogDescription = txtViewDialogDescription;
    this.txtViewDialogTitle = txtViewDialogTitle;
    this.txtViewLink = txtViewLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use the parent to create layout
    // params, while the explicit addView below does the attaching; if attachToParent is true and
    // parent is null, that addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids are checked in the order listed, so when several views are missing only the first is
    // reported; for example, with both btnNegative and txtViewLink absent, the message names
    // btnNegative.
    missingId: {
      id = R.id.btnCenter;
      CustomSoundButton btnCenter = rootView.findViewById(id);
      if (btnCenter == null) {
        break missingId;
      }

      id = R.id.btnNegative;
      CustomSoundButton btnNegative = rootView.findViewById(id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      CustomSoundButton btnPositive = rootView.findViewById(id);
      if (btnPositive == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException even when views checked after this point are also missing.
      ConstraintLayout customDialogRoot = (ConstraintLayout) rootView;

      id = R.id.imgViewRoot;
      ImageView imgViewRoot = rootView.findViewById(id);
      if (imgViewRoot == null) {
        break missingId;
      }

      id = R.id.txtViewAppVersion;
      AppCompatTextView txtViewAppVersion = rootView.findViewById(id);
      if (txtViewAppVersion == null) {
        break missingId;
      }

      id = R.id.txtViewDialogDescription;
      AppCompatTextView txtViewDialogDescription = rootView.findViewById(id);
      if (txtViewDialogDescription == null) {
        break missingId;
      }

      id = R.id.txtViewDialogTitle;
      AppCompatTextView txtViewDialogTitle = rootView.findViewById(id);
      if (txtViewDialogTitle == null) {
        break missingId;
      }

      id = R.id.txtViewLink;
      AppCompatTextView txtViewLink = rootView.findViewById(id);
      if (txtViewLink == null) {
        break missingId;
      }

      return new LayoutDialogBinding((ConstraintLayout) rootView, btnCenter, btnNegative,
          btnPositive, customDialogRoot, imgViewRoot, txtViewAppVersion, txtViewDialogDescription,
          txtViewDialogTitle, txtViewLink);
    }
    // getResourceName gives the full package:type/entry name of the missing id, and that name
    // follows the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
