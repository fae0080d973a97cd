/*
 * Binds a layout whose FrameLayout root holds a single ImageView, exposed as appImage. inflate
 * builds the view and optionally attaches it, and bind looks the image up, throwing a
 * NullPointerException that names the id if it is absent.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;

public final class LayoutMoreAppsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView appImage;

  private LayoutMoreAppsItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView appImage) {
    this.rootView = rootView;
    this.appImage = appImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoreAppsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoreAppsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_more_apps_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMoreAppsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The resource id is app_image while the field is appImage, so a missing view is reported
      // under app_image in the exception message.
      id = R.id.app_image;
      ImageView appImage = rootView.findViewById(id);
      if (appImage == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after the lookup succeeds, so a root of another type throws
      // ClassCastException here.
      return new LayoutMoreAppsItemBinding((FrameLayout) rootView, appImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
