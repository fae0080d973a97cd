/*
 * Wraps the rmr_library_genre_bubble layout, a FrameLayout root around a single TextView, so
 * callers can reach that text view directly through tvGenreBubbleItem. bind resolves that one ID
 * and throws a NullPointerException carrying its resource name when the layout lacks it.
 */
package com.cytelix.rmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rmr.R;

public final class RmrLibraryGenreBubbleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvGenreBubbleItem;

  private RmrLibraryGenreBubbleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvGenreBubbleItem) {
    this.rootView = rootView;
    this.tvGenreBubbleItem = tvGenreBubbleItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RmrLibraryGenreBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmrLibraryGenreBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.rmr_library_genre_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmrLibraryGenreBubbleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because this is the only lookup, the error path can only ever report tvGenreBubbleItem.
      id = R.id.tvGenreBubbleItem;
      TextView tvGenreBubbleItem = rootView.findViewById(id);
      if (tvGenreBubbleItem == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed; a different root type raises
      // ClassCastException.
      return new RmrLibraryGenreBubbleBinding((FrameLayout) rootView, tvGenreBubbleItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
