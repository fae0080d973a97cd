/*
 * Holds typed references to the views of the activity_subscription layout, so callers do not need
 * repeated lookups. The inflate overloads turn the layout resource into a view tree and pass it to
 * bind. bind looks up every required child by id, wraps the two included subscription button
 * subtrees in their own SubscriptionButtonBinding objects, then calls the private constructor with
 * the results. Instances are immutable once built, and getRoot returns the same ConstraintLayout
 * that bind received. A missing child makes bind throw rather than return a partly filled binding,
 * so every public field is non-null on any binding returned.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;

public final class ActivitySubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final View dividerRestorePurchases;

  @NonNull
  public final View dividerTermsAndConditions;

  @NonNull
  public final AppCompatTextView label1TextView;

  @NonNull
  public final AppCompatTextView label2TextView;

  @NonNull
  public final AppCompatTextView label3TextView;

  @NonNull
  public final AppCompatTextView label4TextView;

  @NonNull
  public final ImageView labelImageView;

  @NonNull
  public final ConstraintLayout labelsLayout;

  @NonNull
  public final AppCompatTextView letsRunTextView;

  @NonNull
  public final AppCompatTextView privacyPolicyTextView;

  @NonNull
  public final ImageView ratingImageView;

  @NonNull
  public final AppCompatTextView restorePurchasesTextView;

  @NonNull
  public final LinearLayout subscriptionItemsLayout;

  @NonNull
  public final AppCompatTextView termsAndConditionsTextView;

  /**
   * This is a nested binding over the included subtree, not a view; reach the button's own
   * children through its fields.
   */
  @NonNull
  public final SubscriptionButtonBinding threeMonthsSubscriptionLayout;

  @NonNull
  public final SubscriptionButtonBinding twelveMonthSubscriptionLayout;

  @NonNull
  public final Guideline verticalGuideline10;

  @NonNull
  public final Guideline verticalGuidelineLabels;

  /**
   * Private so that instances come only from bind, which guarantees every argument was found; the
   * body only stores references and does no checks.
   */
  private ActivitySubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImageView, @NonNull View dividerRestorePurchases,
      @NonNull View dividerTermsAndConditions, @NonNull AppCompatTextView label1TextView,
      @NonNull AppCompatTextView label2TextView, @NonNull AppCompatTextView label3TextView,
      @NonNull AppCompatTextView label4TextView, @NonNull ImageView labelImageView,
      @NonNull ConstraintLayout labelsLayout, @NonNull AppCompatTextView letsRunTextView,
      @NonNull AppCompatTextView privacyPolicyTextView, @NonNull ImageView ratingImageView,
      @NonNull AppCompatTextView restorePurchasesTextView,
      @NonNull LinearLayout subscriptionItemsLayout,
      @NonNull AppCompatTextView termsAndConditionsTextView,
      @NonNull SubscriptionButtonBinding threeMonthsSubscriptionLayout,
      @NonNull SubscriptionButtonBinding twelveMonthSubscriptionLayout,
      @NonNull Guideline verticalGuideline10, @NonNull Guideline verticalGuidelineLabels) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.dividerRestorePurchases = dividerRestorePurchases;
    this.dividerTermsAndConditions = dividerTermsAndConditions;
    this.label1TextView = label1TextView;
    this.label2TextView = label2TextView;
    this.label3TextView = label3TextView;
    this.label4TextView = label4TextView;
    this.labelImageView = labelImageView;
    this.labelsLayout = labelsLayout;
    this.letsRunTextView = letsRunTextView;
    this.privacyPolicyTextView = privacyPolicyTextView;
    this.ratingImageView = ratingImageView;
    this.restorePurchasesTextView = restorePurchasesTextView;
    this.subscriptionItemsLayout = subscriptionItemsLayout;
    this.termsAndConditionsTextView = termsAndConditionsTextView;
    this.threeMonthsSubscriptionLayout = threeMonthsSubscriptionLayout;
    this.twelveMonthSubscriptionLayout = twelveMonthSubscriptionLayout;
    this.verticalGuideline10 = verticalGuideline10;
    this.verticalGuidelineLabels = verticalGuidelineLabels;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so root-level layout_ attributes in the XML are not applied and
   * nothing is attached; the caller must install getRoot itself, for example through
   * setContentView.
   */
  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches afterwards, because
    // LayoutInflater.inflate returns the parent instead of the new root when it attaches; passing
    // parent still lets the root's layout params be generated for that parent type.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and stops at the first one findViewById cannot
   * find; rootView must be the root of this layout and a ConstraintLayout, otherwise the cast at
   * construction throws ClassCastException.
   */
  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below; id is
    // assigned before each lookup so that, at the jump, it holds the id of the view that was
    // missing.
    missingId: {
      id = com.c26_2forpink.R.id.closeImageView;
      // findViewById searches rootView and its descendants; if two views share an id, only the
      // first one found is bound.
      ImageView closeImageView = rootView.findViewById(id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.dividerRestorePurchases;
      View dividerRestorePurchases = rootView.findViewById(id);
      if (dividerRestorePurchases == null) {
        break missingId;
      }

      id = R.id.dividerTermsAndConditions;
      View dividerTermsAndConditions = rootView.findViewById(id);
      if (dividerTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.label1TextView;
      AppCompatTextView label1TextView = rootView.findViewById(id);
      if (label1TextView == null) {
        break missingId;
      }

      id = R.id.label2TextView;
      AppCompatTextView label2TextView = rootView.findViewById(id);
      if (label2TextView == null) {
        break missingId;
      }

      id = R.id.label3TextView;
      AppCompatTextView label3TextView = rootView.findViewById(id);
      if (label3TextView == null) {
        break missingId;
      }

      id = R.id.label4TextView;
      AppCompatTextView label4TextView = rootView.findViewById(id);
      if (label4TextView == null) {
        break missingId;
      }

      id = R.id.labelImageView;
      ImageView labelImageView = rootView.findViewById(id);
      if (labelImageView == null) {
        break missingId;
      }

      id = R.id.labelsLayout;
      ConstraintLayout labelsLayout = rootView.findViewById(id);
      if (labelsLayout == null) {
        break missingId;
      }

      id = R.id.letsRunTextView;
      AppCompatTextView letsRunTextView = rootView.findViewById(id);
      if (letsRunTextView == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTextView;
      AppCompatTextView privacyPolicyTextView = rootView.findViewById(id);
      if (privacyPolicyTextView == null) {
        break missingId;
      }

      id = R.id.ratingImageView;
      ImageView ratingImageView = rootView.findViewById(id);
      if (ratingImageView == null) {
        break missingId;
      }

      id = R.id.restorePurchasesTextView;
      AppCompatTextView restorePurchasesTextView = rootView.findViewById(id);
      if (restorePurchasesTextView == null) {
        break missingId;
      }

      id = R.id.subscriptionItemsLayout;
      LinearLayout subscriptionItemsLayout = rootView.findViewById(id);
      if (subscriptionItemsLayout == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsTextView;
      AppCompatTextView termsAndConditionsTextView = rootView.findViewById(id);
      if (termsAndConditionsTextView == null) {
        break missingId;
      }

      id = R.id.threeMonthsSubscriptionLayout;
      View threeMonthsSubscriptionLayout = rootView.findViewById(id);
      if (threeMonthsSubscriptionLayout == null) {
        break missingId;
      }
      // The included subtree is bound right after it is found, so anything
      // SubscriptionButtonBinding.bind throws surfaces before the remaining lookups run.
      SubscriptionButtonBinding binding_threeMonthsSubscriptionLayout = SubscriptionButtonBinding.bind(threeMonthsSubscriptionLayout);

      id = R.id.twelveMonthSubscriptionLayout;
      View twelveMonthSubscriptionLayout = rootView.findViewById(id);
      if (twelveMonthSubscriptionLayout == null) {
        break missingId;
      }
      SubscriptionButtonBinding binding_twelveMonthSubscriptionLayout = SubscriptionButtonBinding.bind(twelveMonthSubscriptionLayout);

      id = R.id.verticalGuideline10;
      Guideline verticalGuideline10 = rootView.findViewById(id);
      if (verticalGuideline10 == null) {
        break missingId;
      }

      id = R.id.verticalGuidelineLabels;
      Guideline verticalGuidelineLabels = rootView.findViewById(id);
      if (verticalGuidelineLabels == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so the constructor receives no nulls.
      return new ActivitySubscriptionBinding((ConstraintLayout) rootView, closeImageView,
          dividerRestorePurchases, dividerTermsAndConditions, label1TextView, label2TextView,
          label3TextView, label4TextView, labelImageView, labelsLayout, letsRunTextView,
          privacyPolicyTextView, ratingImageView, restorePurchasesTextView, subscriptionItemsLayout,
          termsAndConditionsTextView, binding_threeMonthsSubscriptionLayout,
          binding_twelveMonthSubscriptionLayout, verticalGuideline10, verticalGuidelineLabels);
    }
    // Example: if label3TextView is absent, the first five lookups succeed and id equals
    // R.id.label3TextView. The message then reads "Missing required view with ID: " followed by
    // the full resource name, of the form package:id/label3TextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
