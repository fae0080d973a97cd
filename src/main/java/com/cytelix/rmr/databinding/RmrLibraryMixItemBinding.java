/*
 * Binds a ConstraintLayout row with one image view and one title text view for a single mix. bind
 * only returns when both children exist, so code reading mixImage or mixTitle can rely on non-null
 * fields.
 */
package com.cytelix.rmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rmr.R;

public final class RmrLibraryMixItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mixImage;

  @NonNull
  public final TextView mixTitle;

  private RmrLibraryMixItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mixImage,
      @NonNull TextView mixTitle) {
    this.rootView = rootView;
    this.mixImage = mixImage;
    this.mixTitle = mixTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * For callers with no container; the returned root still has to be added to a view hierarchy
   * before it is shown.
   */
  @NonNull
  public static RmrLibraryMixItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmrLibraryMixItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout must have a ConstraintLayout root with mixImage and mixTitle beneath it, or bind
    // fails on this result.
    View root = inflater.inflate(R.layout.rmr_library_mix_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmrLibraryMixItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported.
    int id;
    // With two lookups, a layout missing both reports only mixImage, because that check runs
    // first.
    missingId: {
      id = R.id.mixImage;
      ImageView mixImage = rootView.findViewById(id);
      if (mixImage == null) {
        break missingId;
      }

      id = R.id.mixTitle;
      TextView mixTitle = rootView.findViewById(id);
      if (mixTitle == null) {
        break missingId;
      }

      return new RmrLibraryMixItemBinding((ConstraintLayout) rootView, mixImage, mixTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
