/*
 * Binds the favorites variant of the music card, which has the same LinearLayout root and four
 * children as the plain card plus a heart image named favoritesHearth. Lookups and construction
 * follow the same inflate-then-bind path. Because each lookup is limited to the given root, the
 * shared ids cardview_bpm, cardview_image_cover, cardview_tags and progressBar never pick up views
 * from another card in the same parent.
 */
package com.cytelix.rmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rmr.R;

public final class RmrLibraryMusicCardviewFavoritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardviewBpm;

  @NonNull
  public final ImageView cardviewImageCover;

  @NonNull
  public final TextView cardviewTags;

  @NonNull
  public final ImageView favoritesHearth;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Adds favoritesHearth between cardviewTags and progressBar, mirroring the lookup order in bind.
   */
  private RmrLibraryMusicCardviewFavoritesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardviewBpm, @NonNull ImageView cardviewImageCover,
      @NonNull TextView cardviewTags, @NonNull ImageView favoritesHearth,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.cardviewBpm = cardviewBpm;
    this.cardviewImageCover = cardviewImageCover;
    this.cardviewTags = cardviewTags;
    this.favoritesHearth = favoritesHearth;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RmrLibraryMusicCardviewFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent lets the inflater build the card's layout params for that container even
   * when attachToParent is false.
   */
  @NonNull
  public static RmrLibraryMusicCardviewFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rmr_library_music_cardview_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmrLibraryMusicCardviewFavoritesBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported.
    int id;
    // Five checks run in order. If favoritesHearth is the only one missing, the first three pass,
    // id is left at R.id.favoritesHearth, progressBar is never looked up, and the thrown message
    // names favoritesHearth.
    missingId: {
      id = R.id.cardview_bpm;
      TextView cardviewBpm = rootView.findViewById(id);
      if (cardviewBpm == null) {
        break missingId;
      }

      id = R.id.cardview_image_cover;
      ImageView cardviewImageCover = rootView.findViewById(id);
      if (cardviewImageCover == null) {
        break missingId;
      }

      id = R.id.cardview_tags;
      TextView cardviewTags = rootView.findViewById(id);
      if (cardviewTags == null) {
        break missingId;
      }

      id = R.id.favoritesHearth;
      ImageView favoritesHearth = rootView.findViewById(id);
      if (favoritesHearth == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // A root other than a LinearLayout throws ClassCastException here even when all five
      // children were found.
      return new RmrLibraryMusicCardviewFavoritesBinding((LinearLayout) rootView, cardviewBpm,
          cardviewImageCover, cardviewTags, favoritesHearth, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
