/*
 * Binds the holiday promo banner dialog layout under a ConstraintLayout root: a banner image, a
 * progress bar, and two plain views named for claim and close. Either inflate overload passes the
 * new root to bind. bind checks the four ids in order and throws with the first missing one's
 * resource name, so a binding is only ever built with all four present.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;

public final class DialogFragmentPromoHolidayBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPromoHolidayBanner;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * viewClaim and viewClose are typed as plain View, so any view class in the layout satisfies
   * their lookups.
   */
  @NonNull
  public final View viewClaim;

  @NonNull
  public final View viewClose;

  /**
   * Only bind calls this, after all four lookups have returned non-null.
   */
  private DialogFragmentPromoHolidayBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPromoHolidayBanner, @NonNull ProgressBar progressBar,
      @NonNull View viewClaim, @NonNull View viewClose) {
    this.rootView = rootView;
    this.ivPromoHolidayBanner = ivPromoHolidayBanner;
    this.progressBar = progressBar;
    this.viewClaim = viewClaim;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPromoHolidayBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPromoHolidayBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added below only when asked, so bind always receives the
    // layout root, not the parent.
    View root = inflater.inflate(R.layout.dialog_fragment_promo_holiday_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPromoHolidayBannerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    // Lookup order is image, progress bar, claim, close. If several views are missing, only the
    // first in that order is reported.
    missingId: {
      id = R.id.ivPromoHolidayBanner;
      ImageView ivPromoHolidayBanner = rootView.findViewById(id);
      if (ivPromoHolidayBanner == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.viewClaim;
      View viewClaim = rootView.findViewById(id);
      if (viewClaim == null) {
        break missingId;
      }

      id = R.id.viewClose;
      View viewClose = rootView.findViewById(id);
      if (viewClose == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException for any other root type.
      return new DialogFragmentPromoHolidayBannerBinding((ConstraintLayout) rootView,
          ivPromoHolidayBanner, progressBar, viewClaim, viewClose);
    }
    // Turns the numeric id into its resource name for the message. An id unknown to the resources
    // throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
