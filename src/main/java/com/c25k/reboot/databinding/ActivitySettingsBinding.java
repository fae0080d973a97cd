/*
 * Binds the views of the activity_settings layout: a back button, a settings list and a title,
 * plus the root itself. bind finds the three children by ID in order and throws a
 * NullPointerException naming the first one that is absent. inflate creates the layout and
 * delegates to bind.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;
import com.c25k.reboot.view.CustomSoundImageView;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomSoundImageView imgViewBack;

  @NonNull
  public final RecyclerView recyclerViewSetting;

  /**
   * Refers to the same ConstraintLayout as rootView. It comes from a cast, not a lookup, so it is
   * never reported missing.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView txtViewSettings;

  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomSoundImageView imgViewBack, @NonNull RecyclerView recyclerViewSetting,
      @NonNull ConstraintLayout root, @NonNull AppCompatTextView txtViewSettings) {
    this.rootView = rootView;
    this.imgViewBack = imgViewBack;
    this.recyclerViewSetting = recyclerViewSetting;
    this.root = root;
    this.txtViewSettings = txtViewSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The returned root is attached separately, if at all.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block; its ID is then reported in the exception.
    int id;
    // id tracks the current lookup, so a break leaves it naming the first missing view.
    missingId: {
      id = R.id.imgViewBack;
      CustomSoundImageView imgViewBack = rootView.findViewById(id);
      if (imgViewBack == null) {
        break missingId;
      }

      id = R.id.recyclerViewSetting;
      RecyclerView recyclerViewSetting = rootView.findViewById(id);
      if (recyclerViewSetting == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException only after imgViewBack and recyclerViewSetting were found, and before
      // txtViewSettings is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.txtViewSettings;
      AppCompatTextView txtViewSettings = rootView.findViewById(id);
      if (txtViewSettings == null) {
        break missingId;
      }

      // rootView and root receive the same object. One is cast here and the other was cast above.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, imgViewBack,
          recyclerViewSetting, root, txtViewSettings);
    }
    // Reached only after a break, and turns the missing ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
