/*
 * Binds the item_settings layout to typed fields. inflate builds the view tree from the layout
 * resource, may add it to a parent, and passes the root to bind. bind looks up each required child
 * by ID and hands the results to the private constructor. Every field is final and set once, so a
 * binding only refers to views found in that one tree. If a child is missing, bind throws an
 * exception naming the first ID it could not find.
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
import com.c25k.reboot.view.CustomSoundImageView;

public final class ItemSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomSoundButton btnReset;

  @NonNull
  public final ImageView imgViewSettingsIcon;

  /**
   * Refers to the tree's top view itself, not a child. bind gets it by casting the passed view
   * rather than by searching, so it is never reported missing.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CustomSoundImageView switchSettings;

  @NonNull
  public final AppCompatTextView txtViewSettingsAlert;

  @NonNull
  public final AppCompatTextView txtViewSettingsTitle;

  private ItemSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomSoundButton btnReset, @NonNull ImageView imgViewSettingsIcon,
      @NonNull ConstraintLayout root, @NonNull CustomSoundImageView switchSettings,
      @NonNull AppCompatTextView txtViewSettingsAlert,
      @NonNull AppCompatTextView txtViewSettingsTitle) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.imgViewSettingsIcon = imgViewSettingsIcon;
    this.root = root;
    this.switchSettings = switchSettings;
    this.txtViewSettingsAlert = txtViewSettingsAlert;
    this.txtViewSettingsTitle = txtViewSettingsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item's own root rather than parent,
    // while parent still supplies the LayoutParams type. If attachToParent is true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.item_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so after a break id holds the first ID that was not
    // found. For example, if btnReset exists but imgViewSettingsIcon does not, the message names
    // imgViewSettingsIcon and the later views are never searched.
    missingId: {
      id = R.id.btnReset;
      CustomSoundButton btnReset = rootView.findViewById(id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.imgViewSettingsIcon;
      ImageView imgViewSettingsIcon = rootView.findViewById(id);
      if (imgViewSettingsIcon == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a ConstraintLayout, before the
      // remaining lookups run.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.switchSettings;
      CustomSoundImageView switchSettings = rootView.findViewById(id);
      if (switchSettings == null) {
        break missingId;
      }

      id = R.id.txtViewSettingsAlert;
      AppCompatTextView txtViewSettingsAlert = rootView.findViewById(id);
      if (txtViewSettingsAlert == null) {
        break missingId;
      }

      id = R.id.txtViewSettingsTitle;
      AppCompatTextView txtViewSettingsTitle = rootView.findViewById(id);
      if (txtViewSettingsTitle == null) {
        break missingId;
      }

      return new ItemSettingsBinding((ConstraintLayout) rootView, btnReset, imgViewSettingsIcon,
          root, switchSettings, txtViewSettingsAlert, txtViewSettingsTitle);
    }
    // Turns the numeric ID into its resource name for the message. This is reached only through a
    // break, since the success path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
