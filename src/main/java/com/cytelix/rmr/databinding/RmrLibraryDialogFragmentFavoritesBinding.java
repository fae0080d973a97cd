/*
 * Binds the rmr_library_dialog_fragment_favorites layout's app bar, back image, RecyclerView, two
 * text views and progress bar to typed fields. inflate builds the tree and calls bind, which
 * requires all six IDs and stops at the first missing one with a NullPointerException naming it.
 * Otherwise bind passes the views and the root, cast to ConstraintLayout, to the private
 * constructor.
 */
package com.cytelix.rmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.cytelix.rmr.R;

public final class RmrLibraryDialogFragmentFavoritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btnBack;

  /**
   * Only the RecyclerView reference is bound; no adapter or layout manager is set by this class.
   */
  @NonNull
  public final RecyclerView musicRecyclerViewFavorites;

  @NonNull
  public final TextView noFavoritesMessage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView resultTitle;

  /**
   * Called only by bind, after all six lookups succeeded.
   */
  private RmrLibraryDialogFragmentFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView btnBack,
      @NonNull RecyclerView musicRecyclerViewFavorites, @NonNull TextView noFavoritesMessage,
      @NonNull ProgressBar progressBar, @NonNull TextView resultTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBack = btnBack;
    this.musicRecyclerViewFavorites = musicRecyclerViewFavorites;
    this.noFavoritesMessage = noFavoritesMessage;
    this.progressBar = progressBar;
    this.resultTitle = resultTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; the root comes back detached.
   */
  @NonNull
  public static RmrLibraryDialogFragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView rather than by the inflater, so parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static RmrLibraryDialogFragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rmr_library_dialog_fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmrLibraryDialogFragmentFavoritesBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A break skips the return, leaving id set to the ID whose lookup gave null.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.musicRecyclerViewFavorites;
      RecyclerView musicRecyclerViewFavorites = rootView.findViewById(id);
      if (musicRecyclerViewFavorites == null) {
        break missingId;
      }

      id = R.id.noFavoritesMessage;
      TextView noFavoritesMessage = rootView.findViewById(id);
      if (noFavoritesMessage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Resource ID result_title maps to field resultTitle, so the exception message uses the
      // underscore form, ending in id/result_title.
      id = R.id.result_title;
      TextView resultTitle = rootView.findViewById(id);
      if (resultTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new RmrLibraryDialogFragmentFavoritesBinding((ConstraintLayout) rootView, appBar,
          btnBack, musicRecyclerViewFavorites, noFavoritesMessage, progressBar, resultTitle);
    }
    // For example, a layout lacking the RecyclerView yields a name ending in
    // id/musicRecyclerViewFavorites.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
