/*
 * Binds the rmr_library_featured_artist_item layout, a LinearLayout root holding one artist-name
 * TextView, into a typed holder. inflate produces the root, and bind looks up the single required
 * view, throwing a NullPointerException that names the ID when it is absent.
 */
package com.cytelix.rmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rmr.R;

public final class RmrLibraryFeaturedArtistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFeaturedArtistName;

  private RmrLibraryFeaturedArtistItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFeaturedArtistName) {
    this.rootView = rootView;
    this.tvFeaturedArtistName = tvFeaturedArtistName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RmrLibraryFeaturedArtistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmrLibraryFeaturedArtistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then adding by hand, means the binding's root is always the
    // item view itself and never the parent.
    View root = inflater.inflate(R.layout.rmr_library_featured_artist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmrLibraryFeaturedArtistItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one view to resolve, the labelled block can only break here, so the error always
      // reports tvFeaturedArtistName.
      id = R.id.tvFeaturedArtistName;
      TextView tvFeaturedArtistName = rootView.findViewById(id);
      if (tvFeaturedArtistName == null) {
        break missingId;
      }

      // bind accepts any View, but this cast means it succeeds only on a root that is a
      // LinearLayout.
      return new RmrLibraryFeaturedArtistItemBinding((LinearLayout) rootView, tvFeaturedArtistName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
