/*
 * Binds the rmr_library_dialog_fragment_information layout to typed fields: four guidelines, one
 * button, five text views and four image views. The inflate overloads create the tree and delegate
 * to bind. bind looks up all fourteen IDs in the alphabetical order of their fields and stops at
 * the first missing one with a NullPointerException naming it. Only a complete match reaches the
 * private constructor, which stores the children and the root cast to ConstraintLayout.
 */
package com.cytelix.rmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rmr.R;

public final class RmrLibraryDialogFragmentInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * botMargin is one of four Guideline fields. bind requires them like the visible views, so a
   * layout lacking one fails even though guidelines draw nothing.
   */
  @NonNull
  public final Guideline botMargin;

  @NonNull
  public final Button btnGotIt;

  @NonNull
  public final Guideline leftMargin;

  @NonNull
  public final TextView modalDetails;

  @NonNull
  public final ImageView modalImage;

  @NonNull
  public final TextView modalMicrophoneFact;

  @NonNull
  public final ImageView modalMicrophoneImage;

  @NonNull
  public final TextView modalMusicBookFact;

  @NonNull
  public final ImageView modalMusicBookImage;

  @NonNull
  public final TextView modalSongFact;

  @NonNull
  public final ImageView modalSongImage;

  @NonNull
  public final Guideline rightMargin;

  @NonNull
  public final Guideline topMargin;

  @NonNull
  public final TextView zenPoweredText;

  /**
   * Parameters follow the same alphabetical field order as the lookups in bind. They are
   * positional, so two same-typed TextViews or ImageViews could be swapped without a compile error
   * and bind the wrong views.
   */
  private RmrLibraryDialogFragmentInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline botMargin, @NonNull Button btnGotIt, @NonNull Guideline leftMargin,
      @NonNull TextView modalDetails, @NonNull ImageView modalImage,
      @NonNull TextView modalMicrophoneFact, @NonNull ImageView modalMicrophoneImage,
      @NonNull TextView modalMusicBookFact, @NonNull ImageView modalMusicBookImage,
      @NonNull TextView modalSongFact, @NonNull ImageView modalSongImage,
      @NonNull Guideline rightMargin, @NonNull Guideline topMargin,
      @NonNull TextView zenPoweredText) {
    this.rootView = rootView;
    this.botMargin = botMargin;
    this.btnGotIt = btnGotIt;
    this.leftMargin = leftMargin;
    this.modalDetails = modalDetails;
    this.modalImage = modalImage;
    this.modalMicrophoneFact = modalMicrophoneFact;
    this.modalMicrophoneImage = modalMicrophoneImage;
    this.modalMusicBookFact = modalMusicBookFact;
    this.modalMusicBookImage = modalMusicBookImage;
    this.modalSongFact = modalSongFact;
    this.modalSongImage = modalSongImage;
    this.rightMargin = rightMargin;
    this.topMargin = topMargin;
    this.zenPoweredText = zenPoweredText;
  }

  /**
   * Returns the root typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached for the caller to add.
   */
  @NonNull
  public static RmrLibraryDialogFragmentInformationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach. addView attaches when attachToParent is true, which
   * needs a non-null parent.
   */
  @NonNull
  public static RmrLibraryDialogFragmentInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rmr_library_dialog_fragment_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmrLibraryDialogFragmentInformationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // After a break, id holds the last ID tried, which is the one that came back null.
    missingId: {
      id = R.id.botMargin;
      Guideline botMargin = rootView.findViewById(id);
      if (botMargin == null) {
        break missingId;
      }

      // Resource IDs in snake case, such as btn_got_it, map to camel-case fields; error messages
      // use the resource form.
      id = R.id.btn_got_it;
      Button btnGotIt = rootView.findViewById(id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.leftMargin;
      Guideline leftMargin = rootView.findViewById(id);
      if (leftMargin == null) {
        break missingId;
      }

      id = R.id.modal_details;
      TextView modalDetails = rootView.findViewById(id);
      if (modalDetails == null) {
        break missingId;
      }

      id = R.id.modal_image;
      ImageView modalImage = rootView.findViewById(id);
      if (modalImage == null) {
        break missingId;
      }

      id = R.id.modal_microphone_fact;
      TextView modalMicrophoneFact = rootView.findViewById(id);
      if (modalMicrophoneFact == null) {
        break missingId;
      }

      id = R.id.modal_microphone_image;
      ImageView modalMicrophoneImage = rootView.findViewById(id);
      if (modalMicrophoneImage == null) {
        break missingId;
      }

      id = R.id.modal_music_book_fact;
      TextView modalMusicBookFact = rootView.findViewById(id);
      if (modalMusicBookFact == null) {
        break missingId;
      }

      id = R.id.modal_music_book_image;
      ImageView modalMusicBookImage = rootView.findViewById(id);
      if (modalMusicBookImage == null) {
        break missingId;
      }

      id = R.id.modal_song_fact;
      TextView modalSongFact = rootView.findViewById(id);
      if (modalSongFact == null) {
        break missingId;
      }

      id = R.id.modal_song_image;
      ImageView modalSongImage = rootView.findViewById(id);
      if (modalSongImage == null) {
        break missingId;
      }

      id = R.id.rightMargin;
      Guideline rightMargin = rootView.findViewById(id);
      if (rightMargin == null) {
        break missingId;
      }

      id = R.id.topMargin;
      Guideline topMargin = rootView.findViewById(id);
      if (topMargin == null) {
        break missingId;
      }

      // Last lookup; if it succeeds, all fourteen views are present.
      id = R.id.zen_powered_text;
      TextView zenPoweredText = rootView.findViewById(id);
      if (zenPoweredText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new RmrLibraryDialogFragmentInformationBinding((ConstraintLayout) rootView, botMargin,
          btnGotIt, leftMargin, modalDetails, modalImage, modalMicrophoneFact, modalMicrophoneImage,
          modalMusicBookFact, modalMusicBookImage, modalSongFact, modalSongImage, rightMargin,
          topMargin, zenPoweredText);
    }
    // Produces the full resource name, for example one ending in id/modal_song_fact when that
    // TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
