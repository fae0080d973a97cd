/*
 * Holds typed references to the close button, search button, progress bar, result list, search
 * field and title of the rmr_library_dialog_fragment_search layout. The one-argument inflate
 * delegates to the three-argument one with no parent. That overload inflates, attaches if asked,
 * and hands the root to bind. bind checks the six IDs one by one and constructs the binding only
 * when all of them resolve.
 */
package com.cytelix.rmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rmr.R;

public final class RmrLibraryDialogFragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCloseSearchScreen;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final ProgressBar pbSearch;

  @NonNull
  public final RecyclerView rvSearchItems;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView tvScreenTitle;

  private RmrLibraryDialogFragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCloseSearchScreen, @NonNull Button btnSearch,
      @NonNull ProgressBar pbSearch, @NonNull RecyclerView rvSearchItems,
      @NonNull SearchView searchView, @NonNull TextView tvScreenTitle) {
    this.rootView = rootView;
    this.btnCloseSearchScreen = btnCloseSearchScreen;
    this.btnSearch = btnSearch;
    this.pbSearch = pbSearch;
    this.rvSearchItems = rvSearchItems;
    this.searchView = searchView;
    this.tvScreenTitle = tvScreenTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RmrLibraryDialogFragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmrLibraryDialogFragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true. The parent is still
    // supplied so the root gets layout params that suit it, and addView below does the actual
    // attach exactly once.
    View root = inflater.inflate(R.layout.rmr_library_dialog_fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmrLibraryDialogFragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each findViewById, so a break from the labelled block leaves the
    // unresolved ID in it for the error below. If both btnSearch and tvScreenTitle were absent,
    // only btnSearch would be reported, since it is checked first.
    missingId: {
      id = R.id.btnCloseSearchScreen;
      ImageView btnCloseSearchScreen = rootView.findViewById(id);
      if (btnCloseSearchScreen == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      Button btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.pbSearch;
      ProgressBar pbSearch = rootView.findViewById(id);
      if (pbSearch == null) {
        break missingId;
      }

      id = R.id.rvSearchItems;
      RecyclerView rvSearchItems = rootView.findViewById(id);
      if (rvSearchItems == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tvScreenTitle;
      TextView tvScreenTitle = rootView.findViewById(id);
      if (tvScreenTitle == null) {
        break missingId;
      }

      // Reaching this constructor means all six lookups returned non-null views, which is what the
      // NonNull annotations on the fields rely on.
      return new RmrLibraryDialogFragmentSearchBinding((ConstraintLayout) rootView,
          btnCloseSearchScreen, btnSearch, pbSearch, rvSearchItems, searchView, tvScreenTitle);
    }
    // getResourceName turns the integer ID into its full resource name, so the thrown message
    // shows which view the layout lacks rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
