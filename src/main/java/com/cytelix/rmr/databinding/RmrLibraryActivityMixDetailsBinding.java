/*
 * Binds the rmr_library_activity_mix_details layout, whose root is a CoordinatorLayout, to typed
 * fields. bind looks up the app bar, the two buttons, the backdrop image and the collapsing
 * toolbar directly. It wraps the view found under mixDetailsLayout in a
 * RmrLibraryMixDetailsContentBinding, so that content's children are reached through a nested
 * binding. The inflate overloads only create the tree and delegate to bind.
 */
package com.cytelix.rmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.cytelix.rmr.R;

public final class RmrLibraryActivityMixDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btnDetailsBack;

  @NonNull
  public final Button btnPlayMix;

  @NonNull
  public final AppCompatImageView ivMixBackdrop;

  /**
   * Holds the binding built from the included view, not the view itself.
   */
  @NonNull
  public final RmrLibraryMixDetailsContentBinding mixDetailsLayout;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  private RmrLibraryActivityMixDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView btnDetailsBack, @NonNull Button btnPlayMix,
      @NonNull AppCompatImageView ivMixBackdrop,
      @NonNull RmrLibraryMixDetailsContentBinding mixDetailsLayout,
      @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnDetailsBack = btnDetailsBack;
    this.btnPlayMix = btnPlayMix;
    this.ivMixBackdrop = ivMixBackdrop;
    this.mixDetailsLayout = mixDetailsLayout;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Returns the root typed as CoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RmrLibraryActivityMixDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater for layout params only. Attaching happens through addView,
   * which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static RmrLibraryActivityMixDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rmr_library_activity_mix_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmrLibraryActivityMixDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Resource ID app_bar maps to field appBar, so a missing view is reported under a resource
      // name ending in id/app_bar.
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnDetailsBack;
      ImageView btnDetailsBack = rootView.findViewById(id);
      if (btnDetailsBack == null) {
        break missingId;
      }

      id = R.id.btnPlayMix;
      Button btnPlayMix = rootView.findViewById(id);
      if (btnPlayMix == null) {
        break missingId;
      }

      id = R.id.ivMixBackdrop;
      AppCompatImageView ivMixBackdrop = rootView.findViewById(id);
      if (ivMixBackdrop == null) {
        break missingId;
      }

      id = R.id.mixDetailsLayout;
      // Found as a plain View; only its presence is checked here before it is handed on.
      View mixDetailsLayout = rootView.findViewById(id);
      if (mixDetailsLayout == null) {
        break missingId;
      }
      // The included view's own children are bound here, before the toolbar lookup, so a failure
      // inside this call surfaces ahead of a missing toolbar_layout.
      RmrLibraryMixDetailsContentBinding binding_mixDetailsLayout = RmrLibraryMixDetailsContentBinding.bind(mixDetailsLayout);

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root; any other root type throws ClassCastException.
      return new RmrLibraryActivityMixDetailsBinding((CoordinatorLayout) rootView, appBar,
          btnDetailsBack, btnPlayMix, ivMixBackdrop, binding_mixDetailsLayout, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
