/*
 * Holds the views of one mix category row, a title, a see-all text and a nested RecyclerView,
 * under a ConstraintLayout root. Inflation and lookup follow one path, inflate then bind, and the
 * resulting object only keeps references. Filling the texts and giving rvMixes an adapter and
 * layout manager is left to the caller.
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

public final class RmrLibraryMixCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final RecyclerView rvMixes;

  @NonNull
  public final TextView seeAllText;

  private RmrLibraryMixCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryTitle, @NonNull RecyclerView rvMixes,
      @NonNull TextView seeAllText) {
    this.rootView = rootView;
    this.categoryTitle = categoryTitle;
    this.rvMixes = rvMixes;
    this.seeAllText = seeAllText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RmrLibraryMixCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets default layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmrLibraryMixCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rmr_library_mix_category_item, parent, false);
    // The view is added after inflating rather than letting the inflater attach it, so the root,
    // not the parent, is the value passed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmrLibraryMixCategoryItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.categoryTitle;
      TextView categoryTitle = rootView.findViewById(id);
      if (categoryTitle == null) {
        break missingId;
      }

      // rvMixes is matched by id only, so it must be a RecyclerView in the layout or the
      // assignment fails with a ClassCastException.
      id = R.id.rvMixes;
      RecyclerView rvMixes = rootView.findViewById(id);
      if (rvMixes == null) {
        break missingId;
      }

      id = R.id.seeAllText;
      TextView seeAllText = rootView.findViewById(id);
      if (seeAllText == null) {
        break missingId;
      }

      return new RmrLibraryMixCategoryItemBinding((ConstraintLayout) rootView, categoryTitle,
          rvMixes, seeAllText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
