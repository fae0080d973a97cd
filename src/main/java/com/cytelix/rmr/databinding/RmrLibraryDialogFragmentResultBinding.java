/*
 * Wraps the views of the rmr_library_dialog_fragment_result layout in one object, so callers can
 * reach the app bar, back button, result list, empty-result text, progress bar and title without
 * repeated lookups. Both inflate overloads end in bind, which resolves every required view by ID
 * on the inflated root. It then either builds the binding or throws, naming the first ID it could
 * not find. The instance holds only final references, fixed to the view tree it was bound against.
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

public final class RmrLibraryDialogFragmentResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView musicRecyclerView;

  @NonNull
  public final TextView noResultMessage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView resultTitle;

  private RmrLibraryDialogFragmentResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView btnBack,
      @NonNull RecyclerView musicRecyclerView, @NonNull TextView noResultMessage,
      @NonNull ProgressBar progressBar, @NonNull TextView resultTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBack = btnBack;
    this.musicRecyclerView = musicRecyclerView;
    this.noResultMessage = noResultMessage;
    this.progressBar = progressBar;
    this.resultTitle = resultTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RmrLibraryDialogFragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmrLibraryDialogFragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToRoot stays false, so the inflater can give the root layout
    // params from that parent without adding it. Attaching is done separately below, which keeps
    // the value handed to bind equal to the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.rmr_library_dialog_fragment_result, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmrLibraryDialogFragmentResultBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check, so any break leaves id holding the
    // view that was missing. The order of these steps decides which ID the message reports when
    // several views are absent.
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

      id = R.id.music_recyclerView;
      RecyclerView musicRecyclerView = rootView.findViewById(id);
      if (musicRecyclerView == null) {
        break missingId;
      }

      id = R.id.noResultMessage;
      TextView noResultMessage = rootView.findViewById(id);
      if (noResultMessage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.result_title;
      TextView resultTitle = rootView.findViewById(id);
      if (resultTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException rather than the missing-view error.
      return new RmrLibraryDialogFragmentResultBinding((ConstraintLayout) rootView, appBar, btnBack,
          musicRecyclerView, noResultMessage, progressBar, resultTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
