/*
 * Binds the text_view_alert layout, whose root is itself the single AppCompatTextView, so rootView
 * and txtAlert hold the same object. Both inflate overloads inflate without attaching, add the
 * view to the parent when asked, and then call bind.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;

public final class TextViewAlertBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView txtAlert;

  private TextViewAlertBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView txtAlert) {
    this.rootView = rootView;
    this.txtAlert = txtAlert;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextViewAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextViewAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_view_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextViewAlertBinding bind(@NonNull View rootView) {
    // Checks for null explicitly despite the annotation, so a null root fails with the message
    // rootView rather than inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed because the root is the text view. A root of any other type throws
    // ClassCastException here.
    AppCompatTextView txtAlert = (AppCompatTextView) rootView;

    return new TextViewAlertBinding((AppCompatTextView) rootView, txtAlert);
  }
}
