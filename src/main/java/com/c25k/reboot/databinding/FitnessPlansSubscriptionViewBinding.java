/*
 * Binds the subscription option view of the fitness plans layout: name, price and three
 * description texts with their backgrounds, plus the ConstraintLayout helpers (barriers, groups
 * and a guideline) that position them. inflate produces the root without attaching, adds it to a
 * parent on request, and calls bind. bind resolves thirteen ids in order and returns a binding
 * holding every one, or throws naming the first id not found. Helpers are looked up the same way
 * as visible views, so removing a barrier or group from the layout also breaks binding.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;

public final class FitnessPlansSubscriptionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper rather than a drawn view, yet it is required here just like the text
   * views.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final TextView bottomDescription;

  @NonNull
  public final View bottomDescriptionBackground;

  /**
   * A ConstraintLayout Group; setting its visibility applies to every view it references, so a
   * caller can show or hide them together.
   */
  @NonNull
  public final Group bottomDescriptionGroup;

  @NonNull
  public final Guideline guidelineCenterHorizontal;

  @NonNull
  public final TextView middleDescription;

  @NonNull
  public final TextView subscriptionName;

  @NonNull
  public final TextView subscriptionPrice;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final TextView topDescription;

  @NonNull
  public final View topDescriptionBackground;

  @NonNull
  public final Group topDescriptionGroup;

  /**
   * Plain View, so its type offers only View members.
   */
  @NonNull
  public final View viewBackground;

  /**
   * Reached only from bind, with all thirteen references checked non-null.
   */
  private FitnessPlansSubscriptionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomBarrier, @NonNull TextView bottomDescription,
      @NonNull View bottomDescriptionBackground, @NonNull Group bottomDescriptionGroup,
      @NonNull Guideline guidelineCenterHorizontal, @NonNull TextView middleDescription,
      @NonNull TextView subscriptionName, @NonNull TextView subscriptionPrice,
      @NonNull Barrier topBarrier, @NonNull TextView topDescription,
      @NonNull View topDescriptionBackground, @NonNull Group topDescriptionGroup,
      @NonNull View viewBackground) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.bottomDescription = bottomDescription;
    this.bottomDescriptionBackground = bottomDescriptionBackground;
    this.bottomDescriptionGroup = bottomDescriptionGroup;
    this.guidelineCenterHorizontal = guidelineCenterHorizontal;
    this.middleDescription = middleDescription;
    this.subscriptionName = subscriptionName;
    this.subscriptionPrice = subscriptionPrice;
    this.topBarrier = topBarrier;
    this.topDescription = topDescription;
    this.topDescriptionBackground = topDescriptionBackground;
    this.topDescriptionGroup = topDescriptionGroup;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FitnessPlansSubscriptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters from the XML have no container to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FitnessPlansSubscriptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the return value is the layout root. The addView below attaches it
    // when requested, and throws if parent is null.
    View root = inflater.inflate(R.layout.fitness_plans_subscription_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FitnessPlansSubscriptionViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    // Each step sets id before its lookup, so a break leaves the id of the view that was just
    // found missing.
    missingId: {
      id = R.id.bottomBarrier;
      Barrier bottomBarrier = rootView.findViewById(id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.bottomDescription;
      TextView bottomDescription = rootView.findViewById(id);
      if (bottomDescription == null) {
        break missingId;
      }

      id = R.id.bottomDescriptionBackground;
      View bottomDescriptionBackground = rootView.findViewById(id);
      if (bottomDescriptionBackground == null) {
        break missingId;
      }

      // The Group is fetched by id like any other view, so a missing group id stops binding just
      // as a missing text view does.
      id = R.id.bottomDescriptionGroup;
      Group bottomDescriptionGroup = rootView.findViewById(id);
      if (bottomDescriptionGroup == null) {
        break missingId;
      }

      id = R.id.guidelineCenterHorizontal;
      Guideline guidelineCenterHorizontal = rootView.findViewById(id);
      if (guidelineCenterHorizontal == null) {
        break missingId;
      }

      id = R.id.middleDescription;
      TextView middleDescription = rootView.findViewById(id);
      if (middleDescription == null) {
        break missingId;
      }

      id = R.id.subscriptionName;
      TextView subscriptionName = rootView.findViewById(id);
      if (subscriptionName == null) {
        break missingId;
      }

      id = R.id.subscriptionPrice;
      TextView subscriptionPrice = rootView.findViewById(id);
      if (subscriptionPrice == null) {
        break missingId;
      }

      id = R.id.topBarrier;
      Barrier topBarrier = rootView.findViewById(id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.topDescription;
      TextView topDescription = rootView.findViewById(id);
      if (topDescription == null) {
        break missingId;
      }

      id = R.id.topDescriptionBackground;
      View topDescriptionBackground = rootView.findViewById(id);
      if (topDescriptionBackground == null) {
        break missingId;
      }

      id = R.id.topDescriptionGroup;
      Group topDescriptionGroup = rootView.findViewById(id);
      if (topDescriptionGroup == null) {
        break missingId;
      }

      // This is the final lookup; getting past it means every argument for the constructor is
      // non-null.
      id = R.id.viewBackground;
      View viewBackground = rootView.findViewById(id);
      if (viewBackground == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after all
      // children were found.
      return new FitnessPlansSubscriptionViewBinding((ConstraintLayout) rootView, bottomBarrier,
          bottomDescription, bottomDescriptionBackground, bottomDescriptionGroup,
          guidelineCenterHorizontal, middleDescription, subscriptionName, subscriptionPrice,
          topBarrier, topDescription, topDescriptionBackground, topDescriptionGroup,
          viewBackground);
    }
    // For example, if topBarrier is absent but the eight views before it exist, id holds the
    // topBarrier id and the message ends in id/topBarrier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
