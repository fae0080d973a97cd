/*
 * Binds the layout_consent_notice layout, whose ConstraintLayout root holds a progress bar and a
 * RecyclerView. Both inflate overloads inflate the layout and pass its root to bind. bind checks
 * the progress bar first and then the list; the first one missing causes a NullPointerException
 * that names it. Otherwise the views go to the private constructor.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;

public final class LayoutConsentNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both fields are non-null for any instance, because bind returns only after finding each view.
   */
  @NonNull
  public final ProgressBar consentProgressBar;

  @NonNull
  public final RecyclerView recyclerViewConsent;

  private LayoutConsentNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar consentProgressBar, @NonNull RecyclerView recyclerViewConsent) {
    this.rootView = rootView;
    this.consentProgressBar = consentProgressBar;
    this.recyclerViewConsent = recyclerViewConsent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConsentNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout params during inflation; attaching is a separate
   * addView step, which requires a non-null parent.
   */
  @NonNull
  public static LayoutConsentNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_consent_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConsentNoticeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so that its id can be reported.
    int id;
    // Each failed check breaks out of this block with id set to the failing id. For example, if
    // recyclerViewConsent is absent while the progress bar exists, the error names
    // recyclerViewConsent.
    missingId: {
      id = R.id.consentProgressBar;
      ProgressBar consentProgressBar = rootView.findViewById(id);
      if (consentProgressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewConsent;
      RecyclerView recyclerViewConsent = rootView.findViewById(id);
      if (recyclerViewConsent == null) {
        break missingId;
      }

      // The root cast is done after both lookups, so a root that is not a ConstraintLayout fails
      // here rather than earlier.
      return new LayoutConsentNoticeBinding((ConstraintLayout) rootView, consentProgressBar,
          recyclerViewConsent);
    }
    // Resolves the numeric id to its resource name so the thrown message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
