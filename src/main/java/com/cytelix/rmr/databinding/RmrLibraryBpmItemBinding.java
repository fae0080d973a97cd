/*
 * Binds the rmr_library_bpm_item layout's two text views, image and horizontal guideline to typed
 * fields. inflate creates the view and calls bind, which finds each child by ID in a fixed order.
 * bind throws a NullPointerException naming the first absent view; otherwise the private
 * constructor stores the references with the root cast to ConstraintLayout.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rmr.R;

public final class RmrLibraryBpmItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bpmClassText;

  @NonNull
  public final ImageView bpmImage;

  @NonNull
  public final TextView bpmText;

  @NonNull
  public final Guideline guidelineHorizontal;

  private RmrLibraryBpmItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bpmClassText, @NonNull ImageView bpmImage, @NonNull TextView bpmText,
      @NonNull Guideline guidelineHorizontal) {
    this.rootView = rootView;
    this.bpmClassText = bpmClassText;
    this.bpmImage = bpmImage;
    this.bpmText = bpmText;
    this.guidelineHorizontal = guidelineHorizontal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RmrLibraryBpmItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach. addView attaches when attachToParent is true, which then
   * needs a non-null parent.
   */
  @NonNull
  public static RmrLibraryBpmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rmr_library_bpm_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmrLibraryBpmItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Only a break leaves this block without returning, and id then holds the failed ID.
    missingId: {
      id = R.id.bpmClassText;
      TextView bpmClassText = rootView.findViewById(id);
      if (bpmClassText == null) {
        break missingId;
      }

      id = R.id.bpmImage;
      ImageView bpmImage = rootView.findViewById(id);
      if (bpmImage == null) {
        break missingId;
      }

      id = R.id.bpmText;
      TextView bpmText = rootView.findViewById(id);
      if (bpmText == null) {
        break missingId;
      }

      // The guideline is required too: a layout without guidelineHorizontal fails here, even
      // though a Guideline draws nothing.
      id = R.id.guidelineHorizontal;
      Guideline guidelineHorizontal = rootView.findViewById(id);
      if (guidelineHorizontal == null) {
        break missingId;
      }

      return new RmrLibraryBpmItemBinding((ConstraintLayout) rootView, bpmClassText, bpmImage,
          bpmText, guidelineHorizontal);
    }
    // Reports the resource name, for example one ending in id/bpmText, rather than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
