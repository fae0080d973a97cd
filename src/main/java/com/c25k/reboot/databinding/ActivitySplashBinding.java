/*
 * Binds the splash layout (activity_splash): a ConstraintLayout root holding a VideoView. The
 * inflate overloads delegate to bind, which casts the root and looks up the video view by id. It
 * returns an immutable binding or throws NullPointerException naming the missing id.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because the layout's root carries this id; bind casts the root
   * instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout rootSplash;

  @NonNull
  public final VideoView videoViewSplash;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootSplash, @NonNull VideoView videoViewSplash) {
    this.rootView = rootView;
    this.rootSplash = rootSplash;
    this.videoViewSplash = videoViewSplash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // A missing required view is reported by its resource name.
    int id;
    missingId: {
      // Fails with ClassCastException, not the missing-view message, if the root is not a
      // ConstraintLayout.
      ConstraintLayout rootSplash = (ConstraintLayout) rootView;

      id = R.id.videoViewSplash;
      VideoView videoViewSplash = rootView.findViewById(id);
      if (videoViewSplash == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, rootSplash, videoViewSplash);
    }
    // Reached only when videoViewSplash was not found, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
