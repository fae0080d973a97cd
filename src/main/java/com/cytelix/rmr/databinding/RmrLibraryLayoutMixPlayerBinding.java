/*
 * Collects ten views of the rmr_library_layout_mix_player layout: text for song and artist, icons
 * for favorite, forward, play and playlist, the mix image, two plain views, and a container for
 * fragments. inflate creates the tree and passes its root to bind. bind checks the IDs in the
 * order the fields are declared and returns a fully populated binding or throws, naming the first
 * ID not found. Each field is final, so the binding stays tied to the tree it was created from.
 */
package com.cytelix.rmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rmr.R;

public final class RmrLibraryLayoutMixPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final ImageView forwardIcon;

  @NonNull
  public final ImageView imgViewPlaylist;

  /**
   * mixDetails and playerBackground are held as plain View, so only View operations are available
   * on them without a cast.
   */
  @NonNull
  public final View mixDetails;

  @NonNull
  public final ImageView mixImage;

  /**
   * A FragmentContainerView hosts fragments placed through a FragmentManager, which addresses it
   * by this view's ID as the container.
   */
  @NonNull
  public final FragmentContainerView mixSelectionFragmentContainer;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final View playerBackground;

  @NonNull
  public final TextView songName;

  private RmrLibraryLayoutMixPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView artistName, @NonNull ImageView favoriteIcon, @NonNull ImageView forwardIcon,
      @NonNull ImageView imgViewPlaylist, @NonNull View mixDetails, @NonNull ImageView mixImage,
      @NonNull FragmentContainerView mixSelectionFragmentContainer, @NonNull ImageView playIcon,
      @NonNull View playerBackground, @NonNull TextView songName) {
    this.rootView = rootView;
    this.artistName = artistName;
    this.favoriteIcon = favoriteIcon;
    this.forwardIcon = forwardIcon;
    this.imgViewPlaylist = imgViewPlaylist;
    this.mixDetails = mixDetails;
    this.mixImage = mixImage;
    this.mixSelectionFragmentContainer = mixSelectionFragmentContainer;
    this.playIcon = playIcon;
    this.playerBackground = playerBackground;
    this.songName = songName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RmrLibraryLayoutMixPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmrLibraryLayoutMixPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only supplies layout params,
    // and the addView below attaches once when attachToParent is true.
    View root = inflater.inflate(R.layout.rmr_library_layout_mix_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmrLibraryLayoutMixPlayerBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the ten lookups, so a break at any step leaves exactly the
    // failing ID for the message below. For example, if playIcon is absent, id equals
    // R.id.playIcon and playerBackground and songName are never looked up.
    missingId: {
      id = R.id.artistName;
      TextView artistName = rootView.findViewById(id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.favoriteIcon;
      ImageView favoriteIcon = rootView.findViewById(id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.forwardIcon;
      ImageView forwardIcon = rootView.findViewById(id);
      if (forwardIcon == null) {
        break missingId;
      }

      id = R.id.imgViewPlaylist;
      ImageView imgViewPlaylist = rootView.findViewById(id);
      if (imgViewPlaylist == null) {
        break missingId;
      }

      id = R.id.mixDetails;
      View mixDetails = rootView.findViewById(id);
      if (mixDetails == null) {
        break missingId;
      }

      id = R.id.mixImage;
      ImageView mixImage = rootView.findViewById(id);
      if (mixImage == null) {
        break missingId;
      }

      id = R.id.mixSelectionFragmentContainer;
      FragmentContainerView mixSelectionFragmentContainer = rootView.findViewById(id);
      if (mixSelectionFragmentContainer == null) {
        break missingId;
      }

      id = R.id.playIcon;
      ImageView playIcon = rootView.findViewById(id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.playerBackground;
      View playerBackground = rootView.findViewById(id);
      if (playerBackground == null) {
        break missingId;
      }

      id = R.id.songName;
      TextView songName = rootView.findViewById(id);
      if (songName == null) {
        break missingId;
      }

      // Every lookup succeeded by this point; the cast still requires the layout root to be a
      // ConstraintLayout.
      return new RmrLibraryLayoutMixPlayerBinding((ConstraintLayout) rootView, artistName,
          favoriteIcon, forwardIcon, imgViewPlaylist, mixDetails, mixImage,
          mixSelectionFragmentContainer, playIcon, playerBackground, songName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name, not the raw integer, goes into the message so the absent view can be
    // identified from the exception alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
