/*
 * Exposes the ImageView and text view of the item_promo_image layout, whose root is a
 * ConstraintLayout. inflate builds the layout and calls bind. bind finds both views by id and
 * either builds the holder or throws a NullPointerException with the resource name of the first
 * missing one.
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

public final class ItemPromoImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewPurchase;

  @NonNull
  public final AppCompatTextView txtViewCaloriesAndDistance;

  private ItemPromoImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewPurchase,
      @NonNull AppCompatTextView txtViewCaloriesAndDistance) {
    this.rootView = rootView;
    this.imageViewPurchase = imageViewPurchase;
    this.txtViewCaloriesAndDistance = txtViewCaloriesAndDistance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromoImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_promo_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromoImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // imageViewPurchase is checked first, so if both views are absent the message names it.
    missingId: {
      id = R.id.imageViewPurchase;
      ImageView imageViewPurchase = rootView.findViewById(id);
      if (imageViewPurchase == null) {
        break missingId;
      }

      id = R.id.txtViewCaloriesAndDistance;
      AppCompatTextView txtViewCaloriesAndDistance = rootView.findViewById(id);
      if (txtViewCaloriesAndDistance == null) {
        break missingId;
      }

      // Both lookups have succeeded by this point, and the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new ItemPromoImageBinding((ConstraintLayout) rootView, imageViewPurchase,
          txtViewCaloriesAndDistance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
