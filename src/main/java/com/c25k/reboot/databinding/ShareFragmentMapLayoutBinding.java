/*
 * Holds typed references to the share map layout: a fragment container and an image view. inflate
 * creates the layout root and passes it to bind, which finds both views in order and throws naming
 * the first one missing.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;

public final class ShareFragmentMapLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A FragmentContainerView hosts a fragment; its id is the container that fragment transactions
   * target.
   */
  @NonNull
  public final FragmentContainerView shareMapFragment;

  @NonNull
  public final ImageView shareMapImage;

  private ShareFragmentMapLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView shareMapFragment, @NonNull ImageView shareMapImage) {
    this.rootView = rootView;
    this.shareMapFragment = shareMapFragment;
    this.shareMapImage = shareMapImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareFragmentMapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareFragmentMapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root comes back; it is then added to parent by hand when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.share_fragment_map_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The container is looked up first, so if both views are absent the exception names
   * shareMapFragment, not shareMapImage.
   */
  @NonNull
  public static ShareFragmentMapLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shareMapFragment;
      FragmentContainerView shareMapFragment = rootView.findViewById(id);
      if (shareMapFragment == null) {
        break missingId;
      }

      id = R.id.shareMapImage;
      ImageView shareMapImage = rootView.findViewById(id);
      if (shareMapImage == null) {
        break missingId;
      }

      return new ShareFragmentMapLayoutBinding((ConstraintLayout) rootView, shareMapFragment,
          shareMapImage);
    }
    // Turns the stored id of the failed lookup into its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
