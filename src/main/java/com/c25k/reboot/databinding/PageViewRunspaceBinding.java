/*
 * Gives typed access to the five views of the Runspace page layout: a background, a rounded app
 * image, two screen images and a title. Callers either inflate the layout through inflate, which
 * always ends in bind, or call bind on a root they already have. bind stops at the first view it
 * cannot find and throws with that view's resource name.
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
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class PageViewRunspaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ShapeableImageView ivRunspace;

  @NonNull
  public final ImageView ivScreen1;

  @NonNull
  public final ImageView ivScreen2;

  @NonNull
  public final TextView tvTitle;

  private PageViewRunspaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ShapeableImageView ivRunspace,
      @NonNull ImageView ivScreen1, @NonNull ImageView ivScreen2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivRunspace = ivRunspace;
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
  public static PageViewRunspaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageViewRunspaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root; it is added to
    // parent below only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.page_view_runspace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id in id before searching, so a break at any step leaves the id of
   * exactly the view that was missing.
   */
  @NonNull
  public static PageViewRunspaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBackground;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivRunspace;
      ShapeableImageView ivRunspace = rootView.findViewById(id);
      if (ivRunspace == null) {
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

      // The cast requires the layout root to be a ConstraintLayout; otherwise this throws
      // ClassCastException.
      return new PageViewRunspaceBinding((ConstraintLayout) rootView, ivBackground, ivRunspace,
          ivScreen1, ivScreen2, tvTitle);
    }
    // getResourceName gives a readable name in the form package:id/entry for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
