/*
 * Holds the views of the item_go_pro layout as final fields: a background view, three text views,
 * a title and a rating image. inflate builds the view tree and passes it to bind. bind finds the
 * child views by id and takes the root itself as rootLayoutGoPro. If any lookup returns null, bind
 * throws a NullPointerException naming that id.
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

public final class ItemGoProBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View buttonGoProBackgroundView;

  @NonNull
  public final AppCompatTextView buttonMiddleDescription;

  @NonNull
  public final ImageView imgViewSubscriptionRating;

  /**
   * Refers to the same object as getRoot(), because bind assigns the root itself to this field.
   */
  @NonNull
  public final ConstraintLayout rootLayoutGoPro;

  @NonNull
  public final AppCompatTextView tvGoProDescription;

  @NonNull
  public final AppCompatTextView tvGoProTitle;

  @NonNull
  public final AppCompatTextView tvGoProTopButtonDescription;

  /**
   * Takes the root twice, once as rootView and once as rootLayoutGoPro. bind passes the same
   * object for both.
   */
  private ItemGoProBinding(@NonNull ConstraintLayout rootView,
      @NonNull View buttonGoProBackgroundView,
      @NonNull AppCompatTextView buttonMiddleDescription,
      @NonNull ImageView imgViewSubscriptionRating,
      @NonNull ConstraintLayout rootLayoutGoPro,
      @NonNull AppCompatTextView tvGoProDescription,
      @NonNull AppCompatTextView tvGoProTitle,
      @NonNull AppCompatTextView tvGoProTopButtonDescription) {
    this.rootView = rootView;
    this.buttonGoProBackgroundView = buttonGoProBackgroundView;
    this.buttonMiddleDescription = buttonMiddleDescription;
    this.imgViewSubscriptionRating = imgViewSubscriptionRating;
    this.rootLayoutGoPro = rootLayoutGoPro;
    this.tvGoProDescription = tvGoProDescription;
    this.tvGoProTitle = tvGoProTitle;
    this.tvGoProTopButtonDescription = tvGoProTopButtonDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_go_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoProBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break out of this block leaves it naming the view that
    // was not found.
    missingId: {
      id = R.id.buttonGoProBackgroundView;
      View buttonGoProBackgroundView = rootView.findViewById(id);
      if (buttonGoProBackgroundView == null) {
        break missingId;
      }

      id = R.id.buttonMiddleDescription;
      AppCompatTextView buttonMiddleDescription = rootView.findViewById(id);
      if (buttonMiddleDescription == null) {
        break missingId;
      }

      id = R.id.imgViewSubscriptionRating;
      ImageView imgViewSubscriptionRating = rootView.findViewById(id);
      if (imgViewSubscriptionRating == null) {
        break missingId;
      }

      // No lookup is done here. The root is cast directly, so this field can never be the missing
      // one, and a root of another type throws ClassCastException before the remaining lookups
      // run.
      ConstraintLayout rootLayoutGoPro = (ConstraintLayout) rootView;

      id = R.id.tvGoProDescription;
      AppCompatTextView tvGoProDescription = rootView.findViewById(id);
      if (tvGoProDescription == null) {
        break missingId;
      }

      id = R.id.tvGoProTitle;
      AppCompatTextView tvGoProTitle = rootView.findViewById(id);
      if (tvGoProTitle == null) {
        break missingId;
      }

      id = R.id.tvGoProTopButtonDescription;
      AppCompatTextView tvGoProTopButtonDescription = rootView.findViewById(id);
      if (tvGoProTopButtonDescription == null) {
        break missingId;
      }

      // The root is cast a second time here, so the first and fifth arguments are the same
      // ConstraintLayout.
      return new ItemGoProBinding((ConstraintLayout) rootView, buttonGoProBackgroundView,
          buttonMiddleDescription, imgViewSubscriptionRating, rootLayoutGoPro, tvGoProDescription,
          tvGoProTitle, tvGoProTopButtonDescription);
    }
    // Only the first missing id is reported, because the block is left at the first null lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
