/*
 * Wraps the inflated subscription_button layout and exposes its root ConstraintLayout, one
 * background view and six text views as final fields. Callers either use an inflate overload,
 * which always ends in bind, or call bind on a view tree they already have. bind looks up each
 * child by id and throws if any is absent, so a binding never holds a null field.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;

/**
 * Fields are set once in the private constructor, which only bind calls, so each instance matches
 * exactly one view tree.
 */
public final class SubscriptionButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final AppCompatTextView bottomDescription;

  @NonNull
  public final AppCompatTextView buttonBottomDescription;

  @NonNull
  public final AppCompatTextView buttonMiddleDescription;

  @NonNull
  public final AppCompatTextView buttonTopDescription;

  @NonNull
  public final AppCompatTextView promoDescription;

  @NonNull
  public final AppCompatTextView topDescription;

  private SubscriptionButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundView, @NonNull AppCompatTextView bottomDescription,
      @NonNull AppCompatTextView buttonBottomDescription,
      @NonNull AppCompatTextView buttonMiddleDescription,
      @NonNull AppCompatTextView buttonTopDescription, @NonNull AppCompatTextView promoDescription,
      @NonNull AppCompatTextView topDescription) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.bottomDescription = bottomDescription;
    this.buttonBottomDescription = buttonBottomDescription;
    this.buttonMiddleDescription = buttonMiddleDescription;
    this.buttonTopDescription = buttonTopDescription;
    this.promoDescription = promoDescription;
    this.topDescription = topDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so layout params come from parent while the add happens
    // explicitly below. A true attachToParent needs a non-null parent, or the addView call fails.
    View root = inflater.inflate(R.layout.subscription_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing
    int id;
    // Each lookup stores its id before testing, so after a break id names exactly the view that
    // was missing. Views are checked in declaration order, and the first missing one is the one
    // reported.
    missingId: {
      id = R.id.backgroundView;
      View backgroundView = rootView.findViewById(id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.bottomDescription;
      AppCompatTextView bottomDescription = rootView.findViewById(id);
      if (bottomDescription == null) {
        break missingId;
      }

      id = R.id.buttonBottomDescription;
      AppCompatTextView buttonBottomDescription = rootView.findViewById(id);
      if (buttonBottomDescription == null) {
        break missingId;
      }

      id = R.id.buttonMiddleDescription;
      AppCompatTextView buttonMiddleDescription = rootView.findViewById(id);
      if (buttonMiddleDescription == null) {
        break missingId;
      }

      id = R.id.buttonTopDescription;
      AppCompatTextView buttonTopDescription = rootView.findViewById(id);
      if (buttonTopDescription == null) {
        break missingId;
      }

      id = R.id.promoDescription;
      AppCompatTextView promoDescription = rootView.findViewById(id);
      if (promoDescription == null) {
        break missingId;
      }

      id = R.id.topDescription;
      AppCompatTextView topDescription = rootView.findViewById(id);
      if (topDescription == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // even when every child was found.
      return new SubscriptionButtonBinding((ConstraintLayout) rootView, backgroundView,
          bottomDescription, buttonBottomDescription, buttonMiddleDescription, buttonTopDescription,
          promoDescription, topDescription);
    }
    // Converts the numeric id to its resource name, so the NullPointerException message names the
    // missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
