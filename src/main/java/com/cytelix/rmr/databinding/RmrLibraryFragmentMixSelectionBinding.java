/*
 * Gives typed access to eight views of the rmr_library_fragment_mix_selection layout: a cancel
 * button, a search trigger, a ConstraintLayout Group, the search icon and text, a progress bar, a
 * list and a title. inflate builds the view tree from the layout and passes its root to bind. bind
 * resolves the IDs in declaration order and returns a binding only when every one is found;
 * otherwise it throws, naming the missing ID.
 */
package com.cytelix.rmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rmr.R;

public final class RmrLibraryFragmentMixSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  /**
   * btnSearch is typed as a plain View, so without a cast only View operations, such as click
   * listeners and visibility, are available on it.
   */
  @NonNull
  public final View btnSearch;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to the views it references, so
   * changing this one affects all of its referenced views together.
   */
  @NonNull
  public final Group groupSearch;

  @NonNull
  public final ImageView imageSearch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textSearch;

  @NonNull
  public final TextView tvScreenTitle;

  private RmrLibraryFragmentMixSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull View btnSearch, @NonNull Group groupSearch,
      @NonNull ImageView imageSearch, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView textSearch,
      @NonNull TextView tvScreenTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSearch = btnSearch;
    this.groupSearch = groupSearch;
    this.imageSearch = imageSearch;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textSearch = textSearch;
    this.tvScreenTitle = tvScreenTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RmrLibraryFragmentMixSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmrLibraryFragmentMixSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout params while
    // leaving attachment to the explicit addView call. attachToParent true with a null parent
    // fails at that call.
    View root = inflater.inflate(R.layout.rmr_library_fragment_mix_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmrLibraryFragmentMixSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes its ID into id before checking the result, so the code after the block
    // always knows which lookup failed. For example, if imageSearch is missing, id holds
    // R.id.imageSearch and the later lookups never run.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      View btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.groupSearch;
      Group groupSearch = rootView.findViewById(id);
      if (groupSearch == null) {
        break missingId;
      }

      id = R.id.imageSearch;
      ImageView imageSearch = rootView.findViewById(id);
      if (imageSearch == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textSearch;
      TextView textSearch = rootView.findViewById(id);
      if (textSearch == null) {
        break missingId;
      }

      id = R.id.tvScreenTitle;
      TextView tvScreenTitle = rootView.findViewById(id);
      if (tvScreenTitle == null) {
        break missingId;
      }

      // All eight views are non-null at this point; the cast further requires the inflated root to
      // be a ConstraintLayout, or a ClassCastException is thrown instead.
      return new RmrLibraryFragmentMixSelectionBinding((ConstraintLayout) rootView, btnCancel,
          btnSearch, groupSearch, imageSearch, progressBar, recyclerView, textSearch,
          tvScreenTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
