/*
 * Binds the fourteen child views of the expired-user promotional popup layout to public final
 * fields on a ConstraintLayout root. inflate builds the layout without attaching, optionally adds
 * it to a parent, and passes the root to bind. bind looks up each id in field order and either
 * builds the binding with all fourteen views or throws naming the first missing id. Because every
 * lookup reuses the single id variable, the error reports the id tried last before the break.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;

public final class DialogFragmentExpiredUserPromotionalPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bottomDescription;

  @NonNull
  public final AppCompatTextView buttonMiddleDescription;

  @NonNull
  public final CardView cvBg;

  /**
   * Guidelines are ConstraintLayout helper views that do not draw, but they are still found by
   * findViewById and must exist like any other child.
   */
  @NonNull
  public final Guideline guidelineBottomLimit;

  @NonNull
  public final Guideline guidelineTopLimit;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatTextView tvFirstLine1;

  @NonNull
  public final AppCompatTextView tvFirstLine2;

  @NonNull
  public final AppCompatTextView tvFirstLine3;

  @NonNull
  public final AppCompatTextView tvFirstLine4;

  @NonNull
  public final AppCompatTextView tvSecond;

  @NonNull
  public final AppCompatTextView tvThird;

  /**
   * Typed as a plain View, so only View members are available here without a cast.
   */
  @NonNull
  public final View viewBtn;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private DialogFragmentExpiredUserPromotionalPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bottomDescription,
      @NonNull AppCompatTextView buttonMiddleDescription, @NonNull CardView cvBg,
      @NonNull Guideline guidelineBottomLimit, @NonNull Guideline guidelineTopLimit,
      @NonNull ImageView ivBg, @NonNull ImageView ivClose, @NonNull AppCompatTextView tvFirstLine1,
      @NonNull AppCompatTextView tvFirstLine2, @NonNull AppCompatTextView tvFirstLine3,
      @NonNull AppCompatTextView tvFirstLine4, @NonNull AppCompatTextView tvSecond,
      @NonNull AppCompatTextView tvThird, @NonNull View viewBtn) {
    this.rootView = rootView;
    this.bottomDescription = bottomDescription;
    this.buttonMiddleDescription = buttonMiddleDescription;
    this.cvBg = cvBg;
    this.guidelineBottomLimit = guidelineBottomLimit;
    this.guidelineTopLimit = guidelineTopLimit;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.tvFirstLine1 = tvFirstLine1;
    this.tvFirstLine2 = tvFirstLine2;
    this.tvFirstLine3 = tvFirstLine3;
    this.tvFirstLine4 = tvFirstLine4;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.viewBtn = viewBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentExpiredUserPromotionalPopupBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentExpiredUserPromotionalPopupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself rather than the parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.dialog_fragment_expired_user_promotional_popup, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentExpiredUserPromotionalPopupBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    // The block exits either by returning a full binding or by breaking with id set to the view
    // that was not found.
    missingId: {
      id = R.id.bottomDescription;
      AppCompatTextView bottomDescription = rootView.findViewById(id);
      if (bottomDescription == null) {
        break missingId;
      }

      id = R.id.buttonMiddleDescription;
      AppCompatTextView buttonMiddleDescription = rootView.findViewById(id);
      if (buttonMiddleDescription == null) {
        break missingId;
      }

      id = R.id.cvBg;
      CardView cvBg = rootView.findViewById(id);
      if (cvBg == null) {
        break missingId;
      }

      // findViewById is generic, so its type comes from the variable. A view of another class
      // under this id fails with ClassCastException at this assignment.
      id = R.id.guidelineBottomLimit;
      Guideline guidelineBottomLimit = rootView.findViewById(id);
      if (guidelineBottomLimit == null) {
        break missingId;
      }

      id = R.id.guidelineTopLimit;
      Guideline guidelineTopLimit = rootView.findViewById(id);
      if (guidelineTopLimit == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvFirstLine1;
      AppCompatTextView tvFirstLine1 = rootView.findViewById(id);
      if (tvFirstLine1 == null) {
        break missingId;
      }

      id = R.id.tvFirstLine2;
      AppCompatTextView tvFirstLine2 = rootView.findViewById(id);
      if (tvFirstLine2 == null) {
        break missingId;
      }

      id = R.id.tvFirstLine3;
      AppCompatTextView tvFirstLine3 = rootView.findViewById(id);
      if (tvFirstLine3 == null) {
        break missingId;
      }

      id = R.id.tvFirstLine4;
      AppCompatTextView tvFirstLine4 = rootView.findViewById(id);
      if (tvFirstLine4 == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      AppCompatTextView tvSecond = rootView.findViewById(id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tvThird;
      AppCompatTextView tvThird = rootView.findViewById(id);
      if (tvThird == null) {
        break missingId;
      }

      // This is the last lookup. If only viewBtn is absent, the thirteen earlier views are found
      // and discarded, and the error names viewBtn.
      id = R.id.viewBtn;
      View viewBtn = rootView.findViewById(id);
      if (viewBtn == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogFragmentExpiredUserPromotionalPopupBinding((ConstraintLayout) rootView,
          bottomDescription, buttonMiddleDescription, cvBg, guidelineBottomLimit,
          guidelineTopLimit, ivBg, ivClose, tvFirstLine1, tvFirstLine2, tvFirstLine3, tvFirstLine4,
          tvSecond, tvThird, viewBtn);
    }
    // getResourceName gives the package:id/entry form, so a missing ivClose yields a message
    // ending in id/ivClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
