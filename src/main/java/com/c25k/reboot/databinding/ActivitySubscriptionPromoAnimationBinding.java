/*
 * Binds the views of the activity_subscription_promo_animation layout to typed, final fields.
 * Callers get an instance from an inflate overload, which inflates the layout and delegates to
 * bind, or by calling bind directly on a tree inflated elsewhere. bind resolves all twenty-six
 * required children by id in the same order as the fields. It passes them to the private
 * constructor together with the root, cast to ConstraintLayout. Because bind throws on the first
 * missing child, any instance that exists has every field set, and its fields refer to the views
 * in the tree it was given.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;

public final class ActivitySubscriptionPromoAnimationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonTitle;

  @NonNull
  public final ImageView caloriesImageView;

  @NonNull
  public final TextView caloriesTextView;

  @NonNull
  public final ImageView distanceImageView;

  @NonNull
  public final TextView distanceTextView;

  /**
   * The three guidelines are bound like ordinary views; they carry no content, but bind still
   * fails if any of them is absent from the layout.
   */
  @NonNull
  public final Guideline guidelineVertical33;

  @NonNull
  public final Guideline guidelineVertical50;

  @NonNull
  public final Guideline guidelineVertical67;

  @NonNull
  public final TextView privacyPolicyTextView;

  @NonNull
  public final ImageView promoAnimationCloseButton;

  @NonNull
  public final TextView promoAnimationFinishedRun;

  @NonNull
  public final TextView promoAnimationGlimpse;

  @NonNull
  public final TextView promoAnimationMotivation;

  @NonNull
  public final TextView promoAnimationTitle;

  /**
   * Typed as ConstraintLayout rather than a button type, so click handling and child access go
   * through the generic View and ViewGroup API.
   */
  @NonNull
  public final ConstraintLayout promoAnimationTrialButton;

  @NonNull
  public final TextView promoAnimationUnlimited;

  @NonNull
  public final ImageView promoCaloriesBorder;

  @NonNull
  public final TextView promoCaloriesCounter;

  /**
   * Declared as AppCompatImageView while the neighbouring border image is a plain ImageView.
   * findViewById's generic return is cast to the declared type at the assignment in bind, so the
   * layout element must be compatible with that type or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView promoCaloriesInside;

  @NonNull
  public final ImageView promoDistanceBorder;

  @NonNull
  public final TextView promoDistanceCounter;

  @NonNull
  public final AppCompatImageView promoDistanceInside;

  @NonNull
  public final TextView restorePurchasesTextView;

  @NonNull
  public final TextView termsAndConditionsTextView;

  @NonNull
  public final TextView zenNotesForUserFirstTextView;

  @NonNull
  public final TextView zenNotesForUserSecondTextView;

  /**
   * Only bind calls this constructor, after every lookup has returned a non-null view; it stores
   * references without checking them.
   */
  private ActivitySubscriptionPromoAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonTitle, @NonNull ImageView caloriesImageView,
      @NonNull TextView caloriesTextView, @NonNull ImageView distanceImageView,
      @NonNull TextView distanceTextView, @NonNull Guideline guidelineVertical33,
      @NonNull Guideline guidelineVertical50, @NonNull Guideline guidelineVertical67,
      @NonNull TextView privacyPolicyTextView, @NonNull ImageView promoAnimationCloseButton,
      @NonNull TextView promoAnimationFinishedRun, @NonNull TextView promoAnimationGlimpse,
      @NonNull TextView promoAnimationMotivation, @NonNull TextView promoAnimationTitle,
      @NonNull ConstraintLayout promoAnimationTrialButton,
      @NonNull TextView promoAnimationUnlimited, @NonNull ImageView promoCaloriesBorder,
      @NonNull TextView promoCaloriesCounter, @NonNull AppCompatImageView promoCaloriesInside,
      @NonNull ImageView promoDistanceBorder, @NonNull TextView promoDistanceCounter,
      @NonNull AppCompatImageView promoDistanceInside, @NonNull TextView restorePurchasesTextView,
      @NonNull TextView termsAndConditionsTextView,
      @NonNull TextView zenNotesForUserFirstTextView,
      @NonNull TextView zenNotesForUserSecondTextView) {
    this.rootView = rootView;
    this.buttonTitle = buttonTitle;
    this.caloriesImageView = caloriesImageView;
    this.caloriesTextView = caloriesTextView;
    this.distanceImageView = distanceImageView;
    this.distanceTextView = distanceTextView;
    this.guidelineVertical33 = guidelineVertical33;
    this.guidelineVertical50 = guidelineVertical50;
    this.guidelineVertical67 = guidelineVertical67;
    this.privacyPolicyTextView = privacyPolicyTextView;
    this.promoAnimationCloseButton = promoAnimationCloseButton;
    this.promoAnimationFinishedRun = promoAnimationFinishedRun;
    this.promoAnimationGlimpse = promoAnimationGlimpse;
    this.promoAnimationMotivation = promoAnimationMotivation;
    this.promoAnimationTitle = promoAnimationTitle;
    this.promoAnimationTrialButton = promoAnimationTrialButton;
    this.promoAnimationUnlimited = promoAnimationUnlimited;
    this.promoCaloriesBorder = promoCaloriesBorder;
    this.promoCaloriesCounter = promoCaloriesCounter;
    this.promoCaloriesInside = promoCaloriesInside;
    this.promoDistanceBorder = promoDistanceBorder;
    this.promoDistanceCounter = promoDistanceCounter;
    this.promoDistanceInside = promoDistanceInside;
    this.restorePurchasesTextView = restorePurchasesTextView;
    this.termsAndConditionsTextView = termsAndConditionsTextView;
    this.zenNotesForUserFirstTextView = zenNotesForUserFirstTextView;
    this.zenNotesForUserSecondTextView = zenNotesForUserSecondTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment, so root-level layout_ attributes in the XML
   * are ignored and the caller must install the returned root.
   */
  @NonNull
  public static ActivitySubscriptionPromoAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionPromoAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params suited to that parent
    // while keeping the inflated root as the return value. Attachment is done by hand below, so
    // bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_subscription_promo_animation, parent, false);
    // A true flag with a null parent fails here at addView, after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all required ids; it inflates nothing, so it can also
   * bind a tree that some other code inflated.
   */
  @NonNull
  public static ActivitySubscriptionPromoAnimationBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, calls findViewById and leaves the block on null. The value of id at the
    // exit is therefore the first required id that is absent, and later ids are never checked.
    missingId: {
      id = R.id.buttonTitle;
      TextView buttonTitle = rootView.findViewById(id);
      if (buttonTitle == null) {
        break missingId;
      }

      id = R.id.caloriesImageView;
      ImageView caloriesImageView = rootView.findViewById(id);
      if (caloriesImageView == null) {
        break missingId;
      }

      id = R.id.caloriesTextView;
      // findViewById walks rootView's whole subtree, so these views may sit at any depth, not only
      // as direct children of the root.
      TextView caloriesTextView = rootView.findViewById(id);
      if (caloriesTextView == null) {
        break missingId;
      }

      id = R.id.distanceImageView;
      ImageView distanceImageView = rootView.findViewById(id);
      if (distanceImageView == null) {
        break missingId;
      }

      id = R.id.distanceTextView;
      TextView distanceTextView = rootView.findViewById(id);
      if (distanceTextView == null) {
        break missingId;
      }

      id = R.id.guidelineVertical33;
      Guideline guidelineVertical33 = rootView.findViewById(id);
      if (guidelineVertical33 == null) {
        break missingId;
      }

      id = R.id.guidelineVertical50;
      Guideline guidelineVertical50 = rootView.findViewById(id);
      if (guidelineVertical50 == null) {
        break missingId;
      }

      id = R.id.guidelineVertical67;
      Guideline guidelineVertical67 = rootView.findViewById(id);
      if (guidelineVertical67 == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTextView;
      TextView privacyPolicyTextView = rootView.findViewById(id);
      if (privacyPolicyTextView == null) {
        break missingId;
      }

      id = R.id.promoAnimationCloseButton;
      ImageView promoAnimationCloseButton = rootView.findViewById(id);
      if (promoAnimationCloseButton == null) {
        break missingId;
      }

      id = R.id.promoAnimationFinishedRun;
      TextView promoAnimationFinishedRun = rootView.findViewById(id);
      if (promoAnimationFinishedRun == null) {
        break missingId;
      }

      id = R.id.promoAnimationGlimpse;
      TextView promoAnimationGlimpse = rootView.findViewById(id);
      if (promoAnimationGlimpse == null) {
        break missingId;
      }

      id = R.id.promoAnimationMotivation;
      TextView promoAnimationMotivation = rootView.findViewById(id);
      if (promoAnimationMotivation == null) {
        break missingId;
      }

      id = R.id.promoAnimationTitle;
      TextView promoAnimationTitle = rootView.findViewById(id);
      if (promoAnimationTitle == null) {
        break missingId;
      }

      id = R.id.promoAnimationTrialButton;
      // A lookup for a container returns only the container itself; its children are bound only if
      // they have their own lookups here.
      ConstraintLayout promoAnimationTrialButton = rootView.findViewById(id);
      if (promoAnimationTrialButton == null) {
        break missingId;
      }

      id = R.id.promoAnimationUnlimited;
      TextView promoAnimationUnlimited = rootView.findViewById(id);
      if (promoAnimationUnlimited == null) {
        break missingId;
      }

      id = R.id.promoCaloriesBorder;
      ImageView promoCaloriesBorder = rootView.findViewById(id);
      if (promoCaloriesBorder == null) {
        break missingId;
      }

      id = R.id.promoCaloriesCounter;
      TextView promoCaloriesCounter = rootView.findViewById(id);
      if (promoCaloriesCounter == null) {
        break missingId;
      }

      id = R.id.promoCaloriesInside;
      AppCompatImageView promoCaloriesInside = rootView.findViewById(id);
      if (promoCaloriesInside == null) {
        break missingId;
      }

      id = R.id.promoDistanceBorder;
      ImageView promoDistanceBorder = rootView.findViewById(id);
      if (promoDistanceBorder == null) {
        break missingId;
      }

      id = R.id.promoDistanceCounter;
      TextView promoDistanceCounter = rootView.findViewById(id);
      if (promoDistanceCounter == null) {
        break missingId;
      }

      id = R.id.promoDistanceInside;
      AppCompatImageView promoDistanceInside = rootView.findViewById(id);
      if (promoDistanceInside == null) {
        break missingId;
      }

      id = R.id.restorePurchasesTextView;
      TextView restorePurchasesTextView = rootView.findViewById(id);
      if (restorePurchasesTextView == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsTextView;
      TextView termsAndConditionsTextView = rootView.findViewById(id);
      if (termsAndConditionsTextView == null) {
        break missingId;
      }

      id = R.id.zenNotesForUserFirstTextView;
      TextView zenNotesForUserFirstTextView = rootView.findViewById(id);
      if (zenNotesForUserFirstTextView == null) {
        break missingId;
      }

      id = R.id.zenNotesForUserSecondTextView;
      TextView zenNotesForUserSecondTextView = rootView.findViewById(id);
      if (zenNotesForUserSecondTextView == null) {
        break missingId;
      }

      // Reached only when none of the lookups left the block; the arguments follow the
      // constructor's parameter order, which matches the field order.
      return new ActivitySubscriptionPromoAnimationBinding((ConstraintLayout) rootView, buttonTitle,
          caloriesImageView, caloriesTextView, distanceImageView, distanceTextView,
          guidelineVertical33, guidelineVertical50, guidelineVertical67, privacyPolicyTextView,
          promoAnimationCloseButton, promoAnimationFinishedRun, promoAnimationGlimpse,
          promoAnimationMotivation, promoAnimationTitle, promoAnimationTrialButton,
          promoAnimationUnlimited, promoCaloriesBorder, promoCaloriesCounter, promoCaloriesInside,
          promoDistanceBorder, promoDistanceCounter, promoDistanceInside, restorePurchasesTextView,
          termsAndConditionsTextView, zenNotesForUserFirstTextView, zenNotesForUserSecondTextView);
    }
    // Example: with a tree lacking promoDistanceCounter, the twenty lookups before it succeed and
    // id holds R.id.promoDistanceCounter. getResourceName turns that id into a name of the form
    // package:id/promoDistanceCounter, which is appended to the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
