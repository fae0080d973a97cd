/*
 * Wraps the rmr_library_layout_search_tag_item layout, a RelativeLayout root containing one
 * AppCompatTextView for the tag name. inflate builds the root and bind resolves that single view,
 * throwing a NullPointerException that names tvTagName if it is absent.
 */
package com.cytelix.rmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rmr.R;

public final class RmrLibraryLayoutSearchTagItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as AppCompatTextView rather than TextView, so AppCompat-specific methods are available
   * without a cast; the view in the layout must be of that type.
   */
  @NonNull
  public final AppCompatTextView tvTagName;

  private RmrLibraryLayoutSearchTagItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView tvTagName) {
    this.rootView = rootView;
    this.tvTagName = tvTagName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RmrLibraryLayoutSearchTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmrLibraryLayoutSearchTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment to the parent happens only through addView below, so the binding's root is always
    // the tag item itself.
    View root = inflater.inflate(R.layout.rmr_library_layout_search_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmrLibraryLayoutSearchTagItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTagName;
      AppCompatTextView tvTagName = rootView.findViewById(id);
      if (tvTagName == null) {
        break missingId;
      }

      // Succeeds only when the layout root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new RmrLibraryLayoutSearchTagItemBinding((RelativeLayout) rootView, tvTagName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
