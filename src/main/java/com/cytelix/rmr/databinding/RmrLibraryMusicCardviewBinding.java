/*
 * Binds a music card layout whose root is a LinearLayout holding a cover image, a BPM text, a tags
 * text and a progress bar. inflate hands the new root straight to bind, which fetches the four
 * children and fails with the missing id's name if one is absent. The finished binding exposes
 * them as public final fields and returns the card itself from getRoot.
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

public final class RmrLibraryMusicCardviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardviewBpm;

  @NonNull
  public final ImageView cardviewImageCover;

  @NonNull
  public final TextView cardviewTags;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The LinearLayout type of rootView here matches the cast in bind, so getRoot can return it
   * without a further cast.
   */
  private RmrLibraryMusicCardviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardviewBpm, @NonNull ImageView cardviewImageCover,
      @NonNull TextView cardviewTags, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.cardviewBpm = cardviewBpm;
    this.cardviewImageCover = cardviewImageCover;
    this.cardviewTags = cardviewTags;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RmrLibraryMusicCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmrLibraryMusicCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rmr_library_music_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmrLibraryMusicCardviewBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      // Resource ids here use underscores while fields use camel case: cardview_bpm is stored in
      // cardviewBpm, cardview_image_cover in cardviewImageCover and cardview_tags in cardviewTags,
      // so search the layout by the underscored name.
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

      // findViewById searches rootView and all its descendants, so the progress bar may sit at any
      // depth under the card.
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new RmrLibraryMusicCardviewBinding((LinearLayout) rootView, cardviewBpm,
          cardviewImageCover, cardviewTags, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
