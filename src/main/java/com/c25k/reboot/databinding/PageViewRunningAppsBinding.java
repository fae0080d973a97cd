/*
 * Exposes typed references to the running apps page layout: a background, four rounded app icons,
 * two screen images and a title. inflate creates the layout without attaching it during inflation,
 * adds it to the parent by hand if asked, and then calls bind. bind checks each view in order and
 * throws on the first one missing, so a returned binding always has every field set.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class PageViewRunningAppsBinding implements ViewBinding {
  /**
   * Cast from the view given to bind; the root of this layout is expected to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineCenterVertical;

  @NonNull
  public final ImageView ivBackground;

  /**
   * ShapeableImageView supports shaped outlines such as rounded corners, which a plain ImageView
   * does not.
   */
  @NonNull
  public final ShapeableImageView ivC10k;

  @NonNull
  public final ShapeableImageView ivC13k;

  @NonNull
  public final ShapeableImageView ivC25k;

  @NonNull
  public final ShapeableImageView ivC26k;

  @NonNull
  public final ImageView ivScreen1;

  @NonNull
  public final ImageView ivScreen2;

  @NonNull
  public final TextView tvTitle;

  private PageViewRunningAppsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineCenterVertical, @NonNull ImageView ivBackground,
      @NonNull ShapeableImageView ivC10k, @NonNull ShapeableImageView ivC13k,
      @NonNull ShapeableImageView ivC25k, @NonNull ShapeableImageView ivC26k,
      @NonNull ImageView ivScreen1, @NonNull ImageView ivScreen2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.guidelineCenterVertical = guidelineCenterVertical;
    this.ivBackground = ivBackground;
    this.ivC10k = ivC10k;
    this.ivC13k = ivC13k;
    this.ivC25k = ivC25k;
    this.ivC26k = ivC26k;
    this.ivScreen1 = ivScreen1;
    this.ivScreen2 = ivScreen2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageViewRunningAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageViewRunningAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching here would make inflate return the parent
    // rather than the layout root that bind needs.
    View root = inflater.inflate(R.layout.page_view_running_apps, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs nine lookups in field order; the first null leaves the block with id still set to that
   * view's id, and the rest are skipped.
   */
  @NonNull
  public static PageViewRunningAppsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guidelineCenterVertical;
      Guideline guidelineCenterVertical = rootView.findViewById(id);
      if (guidelineCenterVertical == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivC10k;
      ShapeableImageView ivC10k = rootView.findViewById(id);
      if (ivC10k == null) {
        break missingId;
      }

      id = R.id.ivC13k;
      ShapeableImageView ivC13k = rootView.findViewById(id);
      if (ivC13k == null) {
        break missingId;
      }

      id = R.id.ivC25k;
      ShapeableImageView ivC25k = rootView.findViewById(id);
      if (ivC25k == null) {
        break missingId;
      }

      id = R.id.ivC26k;
      ShapeableImageView ivC26k = rootView.findViewById(id);
      if (ivC26k == null) {
        break missingId;
      }

      id = com.c26_2forpink.R.id.ivScreen1;
      ImageView ivScreen1 = rootView.findViewById(id);
      if (ivScreen1 == null) {
        break missingId;
      }

      id = com.c26_2forpink.R.id.ivScreen2;
      ImageView ivScreen2 = rootView.findViewById(id);
      if (ivScreen2 == null) {
        break missingId;
      }

      id = com.c26_2forpink.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; a root that is not a ConstraintLayout fails
      // the cast here.
      return new PageViewRunningAppsBinding((ConstraintLayout) rootView, guidelineCenterVertical,
          ivBackground, ivC10k, ivC13k, ivC25k, ivC26k, ivScreen1, ivScreen2, tvTitle);
    }
    // Resolves the failed id to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
