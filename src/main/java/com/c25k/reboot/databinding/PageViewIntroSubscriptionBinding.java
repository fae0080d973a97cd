/*
 * Holds typed references to the views of the intro subscription page layout, so callers reach them
 * without their own lookups. Both inflate methods create the layout's root and pass it to bind,
 * and a caller that already has an inflated root can call bind directly. bind looks up every
 * required view by id in a fixed order and stops at the first one it cannot find, reporting that
 * id by resource name in the exception it throws. The two subscription item slots are nested
 * layouts, so each is wrapped in its own SubscriptionButtonBinding before this object is built,
 * and none of the fields change afterwards.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;

public final class PageViewIntroSubscriptionBinding implements ViewBinding {
  /**
   * The same view that bind received, cast to ConstraintLayout; getRoot hands it out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatTextView, unlike the plain View divider below, so text calls can be made on
   * this divider.
   */
  @NonNull
  public final AppCompatTextView dividerPrivacyPolicyTermsOfService;

  @NonNull
  public final View dividerRestorePurchasePrivacyPolicy;

  /**
   * Guidelines draw nothing; they only give other views in the ConstraintLayout a line to
   * constrain against.
   */
  @NonNull
  public final Guideline guidelineBottomLimitSubscriptionItems;

  @NonNull
  public final Guideline guidelineCenterVertical;

  @NonNull
  public final Guideline guidelineTopLimitSubscriptionItems;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivFirstLabel;

  @NonNull
  public final ImageView ivFourthLabel;

  @NonNull
  public final ImageView ivSecondLabel;

  @NonNull
  public final ImageView ivThirdLabel;

  /**
   * Held as a nested binding rather than a plain view: bind wraps the found view with
   * SubscriptionButtonBinding.bind, so this item's children are reached through this field.
   */
  @NonNull
  public final SubscriptionButtonBinding layoutFirstSubscriptionItem;

  @NonNull
  public final SubscriptionButtonBinding layoutSecondSubscriptionItem;

  @NonNull
  public final ImageView ratingImageView;

  @NonNull
  public final HorizontalScrollView scrollViewBackground;

  @NonNull
  public final AppCompatTextView subscribedFirstText;

  @NonNull
  public final AppCompatTextView subscribedSecondText;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references in the
   * layout, so those views can be shown or hidden together.
   */
  @NonNull
  public final Group subscribedTextsGroup;

  @NonNull
  public final AppCompatTextView subscribedThirdText;

  @NonNull
  public final LinearLayout subscriptionItemsLayout;

  @NonNull
  public final AppCompatTextView tvFirstText;

  @NonNull
  public final AppCompatTextView tvFourthText;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final AppCompatTextView tvRestorePurchases;

  @NonNull
  public final AppCompatTextView tvSecondText;

  @NonNull
  public final AppCompatTextView tvTermsOfServices;

  @NonNull
  public final AppCompatTextView tvThirdText;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final Group unsubscribedTextsGroup;

  @NonNull
  public final View viewSubscriptionBackground;

  /**
   * Private, so instances only come from bind, which has already found every argument; none of
   * them can be null here.
   */
  private PageViewIntroSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dividerPrivacyPolicyTermsOfService,
      @NonNull View dividerRestorePurchasePrivacyPolicy,
      @NonNull Guideline guidelineBottomLimitSubscriptionItems,
      @NonNull Guideline guidelineCenterVertical,
      @NonNull Guideline guidelineTopLimitSubscriptionItems, @NonNull ImageView ivBackground,
      @NonNull ImageView ivFirstLabel, @NonNull ImageView ivFourthLabel,
      @NonNull ImageView ivSecondLabel, @NonNull ImageView ivThirdLabel,
      @NonNull SubscriptionButtonBinding layoutFirstSubscriptionItem,
      @NonNull SubscriptionButtonBinding layoutSecondSubscriptionItem,
      @NonNull ImageView ratingImageView, @NonNull HorizontalScrollView scrollViewBackground,
      @NonNull AppCompatTextView subscribedFirstText,
      @NonNull AppCompatTextView subscribedSecondText, @NonNull Group subscribedTextsGroup,
      @NonNull AppCompatTextView subscribedThirdText,
      @NonNull LinearLayout subscriptionItemsLayout, @NonNull AppCompatTextView tvFirstText,
      @NonNull AppCompatTextView tvFourthText, @NonNull TextView tvPrivacyPolicy,
      @NonNull AppCompatTextView tvRestorePurchases, @NonNull AppCompatTextView tvSecondText,
      @NonNull AppCompatTextView tvTermsOfServices, @NonNull AppCompatTextView tvThirdText,
      @NonNull AppCompatTextView tvTitle, @NonNull Group unsubscribedTextsGroup,
      @NonNull View viewSubscriptionBackground) {
    this.rootView = rootView;
    this.dividerPrivacyPolicyTermsOfService = dividerPrivacyPolicyTermsOfService;
    this.dividerRestorePurchasePrivacyPolicy = dividerRestorePurchasePrivacyPolicy;
    this.guidelineBottomLimitSubscriptionItems = guidelineBottomLimitSubscriptionItems;
    this.guidelineCenterVertical = guidelineCenterVertical;
    this.guidelineTopLimitSubscriptionItems = guidelineTopLimitSubscriptionItems;
    this.ivBackground = ivBackground;
    this.ivFirstLabel = ivFirstLabel;
    this.ivFourthLabel = ivFourthLabel;
    this.ivSecondLabel = ivSecondLabel;
    this.ivThirdLabel = ivThirdLabel;
    this.layoutFirstSubscriptionItem = layoutFirstSubscriptionItem;
    this.layoutSecondSubscriptionItem = layoutSecondSubscriptionItem;
    this.ratingImageView = ratingImageView;
    this.scrollViewBackground = scrollViewBackground;
    this.subscribedFirstText = subscribedFirstText;
    this.subscribedSecondText = subscribedSecondText;
    this.subscribedTextsGroup = subscribedTextsGroup;
    this.subscribedThirdText = subscribedThirdText;
    this.subscriptionItemsLayout = subscriptionItemsLayout;
    this.tvFirstText = tvFirstText;
    this.tvFourthText = tvFourthText;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRestorePurchases = tvRestorePurchases;
    this.tvSecondText = tvSecondText;
    this.tvTermsOfServices = tvTermsOfServices;
    this.tvThirdText = tvThirdText;
    this.tvTitle = tvTitle;
    this.unsubscribedTextsGroup = unsubscribedTextsGroup;
    this.viewSubscriptionBackground = viewSubscriptionBackground;
  }

  /**
   * Returns the top-level view of the layout, which an inflate caller adds to a hierarchy when it
   * did not ask inflate to attach it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the layout's root tag are not turned
   * into layout params until the view is added somewhere.
   */
  @NonNull
  public static PageViewIntroSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageViewIntroSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, LayoutInflater would return the parent instead
    // of the layout's root, and bind would then search the wrong view. The parent only supplies
    // matching layout params.
    View root = inflater.inflate(R.layout.page_view_intro_subscription, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each view under rootView with findViewById. For example, if ivFourthLabel is absent, id
   * holds R.id.ivFourthLabel when the break runs, the later lookups never happen, and the
   * exception names that id.
   */
  @NonNull
  public static PageViewIntroSubscriptionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still tell which lookup failed.
    int id;
    // A full pass returns from inside the block; the block is left by break only when a view is
    // missing.
    missingId: {
      id = R.id.dividerPrivacyPolicyTermsOfService;
      AppCompatTextView dividerPrivacyPolicyTermsOfService = rootView.findViewById(id);
      if (dividerPrivacyPolicyTermsOfService == null) {
        break missingId;
      }

      id = R.id.dividerRestorePurchasePrivacyPolicy;
      View dividerRestorePurchasePrivacyPolicy = rootView.findViewById(id);
      if (dividerRestorePurchasePrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.guidelineBottomLimitSubscriptionItems;
      Guideline guidelineBottomLimitSubscriptionItems = rootView.findViewById(id);
      if (guidelineBottomLimitSubscriptionItems == null) {
        break missingId;
      }

      id = R.id.guidelineCenterVertical;
      Guideline guidelineCenterVertical = rootView.findViewById(id);
      if (guidelineCenterVertical == null) {
        break missingId;
      }

      id = R.id.guidelineTopLimitSubscriptionItems;
      Guideline guidelineTopLimitSubscriptionItems = rootView.findViewById(id);
      if (guidelineTopLimitSubscriptionItems == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivFirstLabel;
      ImageView ivFirstLabel = rootView.findViewById(id);
      if (ivFirstLabel == null) {
        break missingId;
      }

      id = R.id.ivFourthLabel;
      ImageView ivFourthLabel = rootView.findViewById(id);
      if (ivFourthLabel == null) {
        break missingId;
      }

      id = R.id.ivSecondLabel;
      ImageView ivSecondLabel = rootView.findViewById(id);
      if (ivSecondLabel == null) {
        break missingId;
      }

      id = R.id.ivThirdLabel;
      ImageView ivThirdLabel = rootView.findViewById(id);
      if (ivThirdLabel == null) {
        break missingId;
      }

      id = R.id.layoutFirstSubscriptionItem;
      View layoutFirstSubscriptionItem = rootView.findViewById(id);
      if (layoutFirstSubscriptionItem == null) {
        break missingId;
      }
      // The slot is bound as soon as it is found, so the field exposes that item's child views and
      // not only its root.
      SubscriptionButtonBinding binding_layoutFirstSubscriptionItem = SubscriptionButtonBinding.bind(layoutFirstSubscriptionItem);

      id = R.id.layoutSecondSubscriptionItem;
      View layoutSecondSubscriptionItem = rootView.findViewById(id);
      if (layoutSecondSubscriptionItem == null) {
        break missingId;
      }
      SubscriptionButtonBinding binding_layoutSecondSubscriptionItem = SubscriptionButtonBinding.bind(layoutSecondSubscriptionItem);

      id = R.id.ratingImageView;
      ImageView ratingImageView = rootView.findViewById(id);
      if (ratingImageView == null) {
        break missingId;
      }

      id = R.id.scrollViewBackground;
      HorizontalScrollView scrollViewBackground = rootView.findViewById(id);
      if (scrollViewBackground == null) {
        break missingId;
      }

      id = R.id.subscribedFirstText;
      AppCompatTextView subscribedFirstText = rootView.findViewById(id);
      if (subscribedFirstText == null) {
        break missingId;
      }

      id = R.id.subscribedSecondText;
      AppCompatTextView subscribedSecondText = rootView.findViewById(id);
      if (subscribedSecondText == null) {
        break missingId;
      }

      id = R.id.subscribedTextsGroup;
      Group subscribedTextsGroup = rootView.findViewById(id);
      if (subscribedTextsGroup == null) {
        break missingId;
      }

      id = R.id.subscribedThirdText;
      AppCompatTextView subscribedThirdText = rootView.findViewById(id);
      if (subscribedThirdText == null) {
        break missingId;
      }

      id = R.id.subscriptionItemsLayout;
      LinearLayout subscriptionItemsLayout = rootView.findViewById(id);
      if (subscriptionItemsLayout == null) {
        break missingId;
      }

      id = R.id.tvFirstText;
      AppCompatTextView tvFirstText = rootView.findViewById(id);
      if (tvFirstText == null) {
        break missingId;
      }

      id = R.id.tvFourthText;
      AppCompatTextView tvFourthText = rootView.findViewById(id);
      if (tvFourthText == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = rootView.findViewById(id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvRestorePurchases;
      AppCompatTextView tvRestorePurchases = rootView.findViewById(id);
      if (tvRestorePurchases == null) {
        break missingId;
      }

      id = R.id.tvSecondText;
      AppCompatTextView tvSecondText = rootView.findViewById(id);
      if (tvSecondText == null) {
        break missingId;
      }

      id = R.id.tvTermsOfServices;
      AppCompatTextView tvTermsOfServices = rootView.findViewById(id);
      if (tvTermsOfServices == null) {
        break missingId;
      }

      id = R.id.tvThirdText;
      AppCompatTextView tvThirdText = rootView.findViewById(id);
      if (tvThirdText == null) {
        break missingId;
      }

      id = com.c26_2forpink.R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.unsubscribedTextsGroup;
      Group unsubscribedTextsGroup = rootView.findViewById(id);
      if (unsubscribedTextsGroup == null) {
        break missingId;
      }

      id = R.id.viewSubscriptionBackground;
      View viewSubscriptionBackground = rootView.findViewById(id);
      if (viewSubscriptionBackground == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the inflated layout is not a
      // ConstraintLayout.
      return new PageViewIntroSubscriptionBinding((ConstraintLayout) rootView,
          dividerPrivacyPolicyTermsOfService, dividerRestorePurchasePrivacyPolicy,
          guidelineBottomLimitSubscriptionItems, guidelineCenterVertical,
          guidelineTopLimitSubscriptionItems, ivBackground, ivFirstLabel, ivFourthLabel,
          ivSecondLabel, ivThirdLabel, binding_layoutFirstSubscriptionItem,
          binding_layoutSecondSubscriptionItem, ratingImageView, scrollViewBackground,
          subscribedFirstText, subscribedSecondText, subscribedTextsGroup, subscribedThirdText,
          subscriptionItemsLayout, tvFirstText, tvFourthText, tvPrivacyPolicy, tvRestorePurchases,
          tvSecondText, tvTermsOfServices, tvThirdText, tvTitle, unsubscribedTextsGroup,
          viewSubscriptionBackground);
    }
    // Converts the numeric id of the first missing view into its resource name, in the form
    // package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, since the block exits at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
