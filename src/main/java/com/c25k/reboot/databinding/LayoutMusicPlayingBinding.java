/*
 * Holds typed references to every view of the music-playing layout, so callers can reach them
 * without repeated lookups. Both inflate overloads end in bind. bind looks up each required child
 * by id in a fixed order and builds an immutable holder. The root view itself also fills
 * musicContainerLayout. If any child is missing, bind stops at the first one and throws with that
 * id's resource name, so a caller gets either a fully filled binding or an exception. getRoot
 * hands back the top view for the caller to attach or display.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;
import com.c25k.reboot.view.CustomImageViewWithBadge;
import com.c25k.reboot.view.CustomSoundButton;
import com.c25k.reboot.view.CustomSoundImageButton;
import com.c25k.reboot.view.CustomSoundImageView;

public final class LayoutMusicPlayingBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, whose return type is narrowed from View to
   * ConstraintLayout by the cast done in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomSoundButton btnCancelMusic;

  @NonNull
  public final ConstraintLayout constraintPlaylist;

  @NonNull
  public final ConstraintLayout fullScreenHelper;

  @NonNull
  public final CustomSoundImageButton imgBtnPlayPauseMusic;

  @NonNull
  public final ImageView imgViewBlurredBackground;

  @NonNull
  public final CustomSoundImageView imgViewNextMusic;

  @NonNull
  public final CustomImageViewWithBadge imgViewPlaylist;

  @NonNull
  public final CustomSoundImageView imgViewPreviousMusic;

  @NonNull
  public final ImageView imgViewSongAlbum;

  @NonNull
  public final ConstraintLayout layoutMusicList;

  @NonNull
  public final ConstraintLayout layoutSongDetails;

  /**
   * Not a child found by id: bind stores the root view here, so this field and getRoot() refer to
   * the same object.
   */
  @NonNull
  public final ConstraintLayout musicContainerLayout;

  @NonNull
  public final ConstraintLayout musicList;

  @NonNull
  public final ConstraintLayout musicRoot;

  @NonNull
  public final ProgressBar progressBarLoadingMusic;

  @NonNull
  public final ProgressBar progressBarLoadingZenMusic;

  @NonNull
  public final RecyclerView recyclerViewMusicPlayingOptionsList;

  @NonNull
  public final AppCompatTextView txtPlaylistOptions;

  @NonNull
  public final AppCompatTextView txtViewSongDetails;

  @NonNull
  public final AppCompatTextView txtViewSubSongDetails;

  @NonNull
  public final View viewTopMarginHelper;

  /**
   * Private, so bind is the only way to build an instance. Every child field has therefore passed
   * bind's null check before it is stored.
   */
  private LayoutMusicPlayingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomSoundButton btnCancelMusic, @NonNull ConstraintLayout constraintPlaylist,
      @NonNull ConstraintLayout fullScreenHelper,
      @NonNull CustomSoundImageButton imgBtnPlayPauseMusic,
      @NonNull ImageView imgViewBlurredBackground,
      @NonNull CustomSoundImageView imgViewNextMusic,
      @NonNull CustomImageViewWithBadge imgViewPlaylist,
      @NonNull CustomSoundImageView imgViewPreviousMusic, @NonNull ImageView imgViewSongAlbum,
      @NonNull ConstraintLayout layoutMusicList, @NonNull ConstraintLayout layoutSongDetails,
      @NonNull ConstraintLayout musicContainerLayout, @NonNull ConstraintLayout musicList,
      @NonNull ConstraintLayout musicRoot, @NonNull ProgressBar progressBarLoadingMusic,
      @NonNull ProgressBar progressBarLoadingZenMusic,
      @NonNull RecyclerView recyclerViewMusicPlayingOptionsList,
      @NonNull AppCompatTextView txtPlaylistOptions, @NonNull AppCompatTextView txtViewSongDetails,
      @NonNull AppCompatTextView txtViewSubSongDetails, @NonNull View viewTopMarginHelper) {
    this.rootView = rootView;
    this.btnCancelMusic = btnCancelMusic;
    this.constraintPlaylist = constraintPlaylist;
    this.fullScreenHelper = fullScreenHelper;
    this.imgBtnPlayPauseMusic = imgBtnPlayPauseMusic;
    this.imgViewBlurredBackground = imgViewBlurredBackground;
    this.imgViewNextMusic = imgViewNextMusic;
    this.imgViewPlaylist = imgViewPlaylist;
    this.imgViewPreviousMusic = imgViewPreviousMusic;
    this.imgViewSongAlbum = imgViewSongAlbum;
    this.layoutMusicList = layoutMusicList;
    this.layoutSongDetails = layoutSongDetails;
    this.musicContainerLayout = musicContainerLayout;
    this.musicList = musicList;
    this.musicRoot = musicRoot;
    this.progressBarLoadingMusic = progressBarLoadingMusic;
    this.progressBarLoadingZenMusic = progressBarLoadingZenMusic;
    this.recyclerViewMusicPlayingOptionsList = recyclerViewMusicPlayingOptionsList;
    this.txtPlaylistOptions = txtPlaylistOptions;
    this.txtViewSongDetails = txtViewSongDetails;
    this.txtViewSubSongDetails = txtViewSubSongDetails;
    this.viewTopMarginHelper = viewTopMarginHelper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. The inflated root gets no layout params from a
   * parent until the caller adds it somewhere.
   */
  @NonNull
  public static LayoutMusicPlayingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attachToRoot set to false. The parent can then
   * supply layout params while attaching stays under this method's control. If attachToParent is
   * true and parent is null, parent.addView throws a NullPointerException.
   */
  @NonNull
  public static LayoutMusicPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate result is the layout's root here because attachToRoot is false, which is what
    // bind expects to receive.
    View root = inflater.inflate(R.layout.layout_music_playing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMusicPlayingBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup just failed. Each step assigns it right before its findViewById call.
    int id;
    // Every failed null check breaks out of this block to the error path below. Only a run in
    // which all lookups succeed reaches the return inside it.
    missingId: {
      id = R.id.btnCancelMusic;
      CustomSoundButton btnCancelMusic = rootView.findViewById(id);
      if (btnCancelMusic == null) {
        break missingId;
      }

      id = R.id.constraintPlaylist;
      ConstraintLayout constraintPlaylist = rootView.findViewById(id);
      if (constraintPlaylist == null) {
        break missingId;
      }

      id = R.id.fullScreenHelper;
      ConstraintLayout fullScreenHelper = rootView.findViewById(id);
      if (fullScreenHelper == null) {
        break missingId;
      }

      id = R.id.imgBtnPlayPauseMusic;
      CustomSoundImageButton imgBtnPlayPauseMusic = rootView.findViewById(id);
      if (imgBtnPlayPauseMusic == null) {
        break missingId;
      }

      id = R.id.imgViewBlurredBackground;
      ImageView imgViewBlurredBackground = rootView.findViewById(id);
      if (imgViewBlurredBackground == null) {
        break missingId;
      }

      id = R.id.imgViewNextMusic;
      CustomSoundImageView imgViewNextMusic = rootView.findViewById(id);
      if (imgViewNextMusic == null) {
        break missingId;
      }

      id = R.id.imgViewPlaylist;
      CustomImageViewWithBadge imgViewPlaylist = rootView.findViewById(id);
      if (imgViewPlaylist == null) {
        break missingId;
      }

      id = R.id.imgViewPreviousMusic;
      CustomSoundImageView imgViewPreviousMusic = rootView.findViewById(id);
      if (imgViewPreviousMusic == null) {
        break missingId;
      }

      id = R.id.imgViewSongAlbum;
      ImageView imgViewSongAlbum = rootView.findViewById(id);
      if (imgViewSongAlbum == null) {
        break missingId;
      }

      id = R.id.layoutMusicList;
      ConstraintLayout layoutMusicList = rootView.findViewById(id);
      if (layoutMusicList == null) {
        break missingId;
      }

      id = R.id.layoutSongDetails;
      ConstraintLayout layoutSongDetails = rootView.findViewById(id);
      if (layoutSongDetails == null) {
        break missingId;
      }

      // There is no lookup and no null check here, only a cast of the root. A root that is not a
      // ConstraintLayout throws ClassCastException at this point, before any later id is checked,
      // instead of the missing-view exception.
      ConstraintLayout musicContainerLayout = (ConstraintLayout) rootView;

      id = R.id.musicList;
      ConstraintLayout musicList = rootView.findViewById(id);
      if (musicList == null) {
        break missingId;
      }

      id = R.id.musicRoot;
      ConstraintLayout musicRoot = rootView.findViewById(id);
      if (musicRoot == null) {
        break missingId;
      }

      id = R.id.progressBarLoadingMusic;
      ProgressBar progressBarLoadingMusic = rootView.findViewById(id);
      if (progressBarLoadingMusic == null) {
        break missingId;
      }

      id = R.id.progressBarLoadingZenMusic;
      ProgressBar progressBarLoadingZenMusic = rootView.findViewById(id);
      if (progressBarLoadingZenMusic == null) {
        break missingId;
      }

      id = R.id.recyclerViewMusicPlayingOptionsList;
      RecyclerView recyclerViewMusicPlayingOptionsList = rootView.findViewById(id);
      if (recyclerViewMusicPlayingOptionsList == null) {
        break missingId;
      }

      id = R.id.txtPlaylistOptions;
      AppCompatTextView txtPlaylistOptions = rootView.findViewById(id);
      if (txtPlaylistOptions == null) {
        break missingId;
      }

      id = R.id.txtViewSongDetails;
      AppCompatTextView txtViewSongDetails = rootView.findViewById(id);
      if (txtViewSongDetails == null) {
        break missingId;
      }

      id = R.id.txtViewSubSongDetails;
      AppCompatTextView txtViewSubSongDetails = rootView.findViewById(id);
      if (txtViewSubSongDetails == null) {
        break missingId;
      }

      id = R.id.viewTopMarginHelper;
      View viewTopMarginHelper = rootView.findViewById(id);
      if (viewTopMarginHelper == null) {
        break missingId;
      }

      // The root is cast again and passed twice, once as rootView and once as
      // musicContainerLayout. The argument order must match the constructor's parameter order
      // exactly, because several parameters share the ConstraintLayout type and a swap would still
      // compile.
      return new LayoutMusicPlayingBinding((ConstraintLayout) rootView, btnCancelMusic,
          constraintPlaylist, fullScreenHelper, imgBtnPlayPauseMusic, imgViewBlurredBackground,
          imgViewNextMusic, imgViewPlaylist, imgViewPreviousMusic, imgViewSongAlbum,
          layoutMusicList, layoutSongDetails, musicContainerLayout, musicList, musicRoot,
          progressBarLoadingMusic, progressBarLoadingZenMusic, recyclerViewMusicPlayingOptionsList,
          txtPlaylistOptions, txtViewSongDetails, txtViewSubSongDetails, viewTopMarginHelper);
    }
    // Example: if imgViewPlaylist is absent, id still holds R.id.imgViewPlaylist when the block is
    // left. getResourceName then turns it into a readable name of the form
    // package:id/imgViewPlaylist for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so the method's @NonNull return holds and no caller ever
    // receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
