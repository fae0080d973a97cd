/*
 * Binds the mix details screen content, a NestedScrollView holding a favorites button image, two
 * RecyclerViews, two separators and five text views. bind checks all ten children in declaration
 * order before building the object, so the constructor never sees a missing view. getRoot returns
 * the scroll view itself, so a caller can place the whole block into a container.
 */
package com.cytelix.rmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rmr.R;

public final class RmrLibraryMixDetailsContentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView btnAddToFavorites;

  @NonNull
  public final RecyclerView rvFeaturedArtists;

  @NonNull
  public final RecyclerView rvMixGenres;

  @NonNull
  public final View separatorView;

  @NonNull
  public final View separatorView2;

  @NonNull
  public final TextView tvBpmText;

  @NonNull
  public final TextView tvFeaturedArtistsText;

  @NonNull
  public final TextView tvMixBpm;

  @NonNull
  public final TextView tvMixDescription;

  @NonNull
  public final TextView tvMixTitle;

  /**
   * Takes the ten children in the same order bind finds them; keep the parameter list, the field
   * list and the lookups aligned when a view is added.
   */
  private RmrLibraryMixDetailsContentBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView btnAddToFavorites, @NonNull RecyclerView rvFeaturedArtists,
      @NonNull RecyclerView rvMixGenres, @NonNull View separatorView,
      @NonNull View separatorView2, @NonNull TextView tvBpmText,
      @NonNull TextView tvFeaturedArtistsText, @NonNull TextView tvMixBpm,
      @NonNull TextView tvMixDescription, @NonNull TextView tvMixTitle) {
    this.rootView = rootView;
    this.btnAddToFavorites = btnAddToFavorites;
    this.rvFeaturedArtists = rvFeaturedArtists;
    this.rvMixGenres = rvMixGenres;
    this.separatorView = separatorView;
    this.separatorView2 = separatorView2;
    this.tvBpmText = tvBpmText;
    this.tvFeaturedArtistsText = tvFeaturedArtistsText;
    this.tvMixBpm = tvMixBpm;
    this.tvMixDescription = tvMixDescription;
    this.tvMixTitle = tvMixTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RmrLibraryMixDetailsContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, the only combination in which the second overload
    // cannot fail at addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmrLibraryMixDetailsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root of this layout must be a NestedScrollView for the cast below to succeed.
    View root = inflater.inflate(R.layout.rmr_library_mix_details_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmrLibraryMixDetailsContentBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.btnAddToFavorites;
      ImageView btnAddToFavorites = rootView.findViewById(id);
      if (btnAddToFavorites == null) {
        break missingId;
      }

      id = R.id.rvFeaturedArtists;
      RecyclerView rvFeaturedArtists = rootView.findViewById(id);
      if (rvFeaturedArtists == null) {
        break missingId;
      }

      id = R.id.rvMixGenres;
      RecyclerView rvMixGenres = rootView.findViewById(id);
      if (rvMixGenres == null) {
        break missingId;
      }

      // Both separators are typed as plain View, so any widget with these ids passes the check;
      // only presence matters.
      id = R.id.separatorView;
      View separatorView = rootView.findViewById(id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.separatorView2;
      View separatorView2 = rootView.findViewById(id);
      if (separatorView2 == null) {
        break missingId;
      }

      id = R.id.tvBpmText;
      TextView tvBpmText = rootView.findViewById(id);
      if (tvBpmText == null) {
        break missingId;
      }

      id = R.id.tvFeaturedArtistsText;
      TextView tvFeaturedArtistsText = rootView.findViewById(id);
      if (tvFeaturedArtistsText == null) {
        break missingId;
      }

      // tvMixBpm and tvBpmText are separate views with separate ids, so a layout having one but
      // not the other still fails. Example: if only tvMixBpm is absent, every earlier lookup
      // succeeds, id stays R.id.tvMixBpm and the message ends with its resource name in
      // package:id/tvMixBpm form.
      id = R.id.tvMixBpm;
      TextView tvMixBpm = rootView.findViewById(id);
      if (tvMixBpm == null) {
        break missingId;
      }

      id = R.id.tvMixDescription;
      TextView tvMixDescription = rootView.findViewById(id);
      if (tvMixDescription == null) {
        break missingId;
      }

      id = R.id.tvMixTitle;
      TextView tvMixTitle = rootView.findViewById(id);
      if (tvMixTitle == null) {
        break missingId;
      }

      return new RmrLibraryMixDetailsContentBinding((NestedScrollView) rootView, btnAddToFavorites,
          rvFeaturedArtists, rvMixGenres, separatorView, separatorView2, tvBpmText,
          tvFeaturedArtistsText, tvMixBpm, tvMixDescription, tvMixTitle);
    }
    // getResourceName needs the id to exist in the app resources, which holds here because every
    // id comes from R.id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
