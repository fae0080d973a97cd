/*
 * Binds the two views of the layout_apps_item layout, an image and a text view, under a
 * LinearLayout root. Both inflate overloads feed the new root into bind. bind looks up the image
 * first and then the text, and throws with the missing id's resource name if either lookup fails.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;

public final class LayoutAppsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appImage;

  @NonNull
  public final AppCompatTextView appName;

  /**
   * Called only by bind once both lookups have succeeded.
   */
  private LayoutAppsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView appImage,
      @NonNull AppCompatTextView appName) {
    this.rootView = rootView;
    this.appImage = appImage;
    this.appName = appName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; when attachToParent is
    // true, the root is then added to parent by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_apps_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppsItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so that its id can be reported.
    int id;
    missingId: {
      // These resource ids are snake_case while the fields are camelCase, so renaming one does not
      // rename the other.
      id = R.id.app_image;
      ImageView appImage = rootView.findViewById(id);
      if (appImage == null) {
        break missingId;
      }

      id = R.id.app_name;
      AppCompatTextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      // Casting the root happens here and throws ClassCastException if it is not a LinearLayout.
      return new LayoutAppsItemBinding((LinearLayout) rootView, appImage, appName);
    }
    // Only a failed lookup reaches this point; id still holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
