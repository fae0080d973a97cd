/*
 * Gives typed access to the two text views of the customised switch layout, a left one and a right
 * one, under a LinearLayout root. Inflation goes through bind, which looks up the left view and
 * then the right view. It throws with the resource name of the first absent view, so the
 * constructor runs only when both exist.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;

public final class CustomisedSwitchLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView customisedSwitchLayoutLeftTextView;

  @NonNull
  public final AppCompatTextView customisedSwitchLayoutRightTextView;

  /**
   * Only bind calls this, passing both text views already checked for null.
   */
  private CustomisedSwitchLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView customisedSwitchLayoutLeftTextView,
      @NonNull AppCompatTextView customisedSwitchLayoutRightTextView) {
    this.rootView = rootView;
    this.customisedSwitchLayoutLeftTextView = customisedSwitchLayoutLeftTextView;
    this.customisedSwitchLayoutRightTextView = customisedSwitchLayoutRightTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomisedSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomisedSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here. The manual addView below runs only when attachToParent is
    // true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.customised_switch_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomisedSwitchLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    // If the left view is missing, the right one is never looked up and the error names
    // customisedSwitchLayoutLeftTextView.
    missingId: {
      id = R.id.customisedSwitchLayoutLeftTextView;
      AppCompatTextView customisedSwitchLayoutLeftTextView = rootView.findViewById(id);
      if (customisedSwitchLayoutLeftTextView == null) {
        break missingId;
      }

      id = R.id.customisedSwitchLayoutRightTextView;
      AppCompatTextView customisedSwitchLayoutRightTextView = rootView.findViewById(id);
      if (customisedSwitchLayoutRightTextView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new CustomisedSwitchLayoutBinding((LinearLayout) rootView,
          customisedSwitchLayoutLeftTextView, customisedSwitchLayoutRightTextView);
    }
    // Runs only after a break, when id holds the first id that was not found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
