/*
 * Binds the rmr_library_layout_search_category_item layout, which has a category name, a separator
 * view and a nested list of tags under a ConstraintLayout root. inflate creates the tree and
 * optionally attaches it, and bind resolves the three IDs in order. bind returns the binding only
 * when all three are present; otherwise it throws a NullPointerException naming the first missing
 * one.
 */
package com.cytelix.rmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rmr.R;

public final class RmrLibraryLayoutSearchCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested RecyclerView inside the item; it needs its own adapter and layout manager, which this
   * binding does not set.
   */
  @NonNull
  public final RecyclerView rvCategoryTags;

  /**
   * Held as a plain View, so only View operations apply to it without a cast.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView tvCategoryName;

  private RmrLibraryLayoutSearchCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCategoryTags, @NonNull View separatorView,
      @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.rvCategoryTags = rvCategoryTags;
    this.separatorView = separatorView;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RmrLibraryLayoutSearchCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmrLibraryLayoutSearchCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent with attachToRoot false sizes the root for that parent without adding
    // it. The explicit addView is the only attach step, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.rmr_library_layout_search_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmrLibraryLayoutSearchCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    // The ID is recorded before each check, so after a break, id names the view that was not
    // found; rvCategoryTags is reported first if several are missing.
    missingId: {
      id = R.id.rvCategoryTags;
      RecyclerView rvCategoryTags = rootView.findViewById(id);
      if (rvCategoryTags == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = rootView.findViewById(id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      TextView tvCategoryName = rootView.findViewById(id);
      if (tvCategoryName == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; other root types throw ClassCastException here.
      return new RmrLibraryLayoutSearchCategoryItemBinding((ConstraintLayout) rootView,
          rvCategoryTags, separatorView, tvCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
