/*
 * Wraps a logo item layout, a ConstraintLayout root with a guideline, a text view and a logo
 * image, so callers reach each child through a public field. Both inflate overloads end in bind,
 * which finds every child by id once. A layout that lacks any of them therefore fails at bind time
 * instead of at first use.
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

public final class RmrLibraryLogoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineVertical50;

  @NonNull
  public final TextView poweredText;

  @NonNull
  public final ImageView rockMyRunLogo;

  /**
   * Private, so instances come only from bind after every view was found.
   */
  private RmrLibraryLogoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineVertical50, @NonNull TextView poweredText,
      @NonNull ImageView rockMyRunLogo) {
    this.rootView = rootView;
    this.guidelineVertical50 = guidelineVertical50;
    this.poweredText = poweredText;
    this.rockMyRunLogo = rockMyRunLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RmrLibraryLogoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmrLibraryLogoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and attaching happens by hand below, so
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.rmr_library_logo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmrLibraryLogoItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported.
    int id;
    // Lookups run in this order and the first miss breaks out with id still set to it, so only
    // that one view is reported.
    missingId: {
      id = R.id.guidelineVertical50;
      Guideline guidelineVertical50 = rootView.findViewById(id);
      if (guidelineVertical50 == null) {
        break missingId;
      }

      id = R.id.poweredText;
      TextView poweredText = rootView.findViewById(id);
      if (poweredText == null) {
        break missingId;
      }

      id = R.id.rockMyRunLogo;
      ImageView rockMyRunLogo = rootView.findViewById(id);
      if (rockMyRunLogo == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RmrLibraryLogoItemBinding((ConstraintLayout) rootView, guidelineVertical50,
          poweredText, rockMyRunLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
