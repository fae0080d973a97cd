/*
 * Wraps the tips screen layout in one object with a typed, non-null field for each child view, so
 * callers can reach the views without doing their own lookups. Either inflate overload builds the
 * layout and hands its root to bind. bind looks up sixteen children by id in a fixed order and
 * stops at the first one that is absent, throwing with that id's resource name. On success the
 * private constructor stores every reference once, and the final fields keep the binding tied to
 * the views of that one inflation.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.c25k.reboot.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityTipsScreenBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot. bind casts it to
   * ConstraintLayout, so any other root type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final ImageView facebookImageView;

  @NonNull
  public final ImageView facebookPhotoImageView;

  @NonNull
  public final ImageView instagramImageView;

  @NonNull
  public final TextView joinCommunityTextView;

  @NonNull
  public final TabLayout moreAppsTabLayout;

  @NonNull
  public final ViewPager2 moreAppsViewPager;

  @NonNull
  public final TextView readMoreTextView;

  @NonNull
  public final TextView registerTextView;

  @NonNull
  public final TextView titleTextView1;

  @NonNull
  public final TextView titleTextView2;

  @NonNull
  public final ImageView twitterImageView;

  /**
   * Despite its name, this holds the ScrollView found under R.id.view, not a generic View.
   */
  @NonNull
  public final ScrollView view;

  @NonNull
  public final TextView cytelixTextView;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, which is what allows
   * each field to be marked NonNull.
   */
  private ActivityTipsScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImageView, @NonNull TextView descriptionTextView,
      @NonNull EditText emailEditText, @NonNull ImageView facebookImageView,
      @NonNull ImageView facebookPhotoImageView, @NonNull ImageView instagramImageView,
      @NonNull TextView joinCommunityTextView, @NonNull TabLayout moreAppsTabLayout,
      @NonNull ViewPager2 moreAppsViewPager, @NonNull TextView readMoreTextView,
      @NonNull TextView registerTextView, @NonNull TextView titleTextView1,
      @NonNull TextView titleTextView2, @NonNull ImageView twitterImageView,
      @NonNull ScrollView view, @NonNull TextView cytelixTextView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.descriptionTextView = descriptionTextView;
    this.emailEditText = emailEditText;
    this.facebookImageView = facebookImageView;
    this.facebookPhotoImageView = facebookPhotoImageView;
    this.instagramImageView = instagramImageView;
    this.joinCommunityTextView = joinCommunityTextView;
    this.moreAppsTabLayout = moreAppsTabLayout;
    this.moreAppsViewPager = moreAppsViewPager;
    this.readMoreTextView = readMoreTextView;
    this.registerTextView = registerTextView;
    this.titleTextView1 = titleTextView1;
    this.titleTextView2 = titleTextView2;
    this.twitterImageView = twitterImageView;
    this.view = view;
    this.cytelixTextView = cytelixTextView;
  }

  /**
   * Returns the same root object that bind received, ready to pass to setContentView or to add to
   * a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout parameters from the XML have no container to
   * resolve against.
   */
  @NonNull
  public static ActivityTipsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToParent is false; with true and null, parent.addView
   * throws a NullPointerException.
   */
  @NonNull
  public static ActivityTipsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while a given parent still supplies layout
    // parameters. Attaching is then done by hand below, so bind receives the same root object
    // either way.
    View root = inflater.inflate(R.layout.activity_tips_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all the lookups, so a layout change that drops or renames a child fails here
    // rather than at first use.
    return bind(root);
  }

  /**
   * Works on any inflated view tree whose root is a ConstraintLayout, not only one from inflate.
   * findViewById searches the root and all its descendants, so the ids can sit at any depth.
   */
  @NonNull
  public static ActivityTipsScreenBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    // Reaching the end of this labeled block means every view was found. Breaking out leaves id
    // holding the id of the first view that was not.
    missingId: {
      // Most ids here come from com.c26_2forpink.R, while titleTextView1, titleTextView2, view and
      // cytelixTextView come from this package's R. Each one must match an id present in the
      // inflated layout.
      id = com.c26_2forpink.R.id.closeImageView;
      ImageView closeImageView = rootView.findViewById(id);
      if (closeImageView == null) {
        break missingId;
      }

      id = com.c26_2forpink.R.id.descriptionTextView;
      TextView descriptionTextView = rootView.findViewById(id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = com.c26_2forpink.R.id.emailEditText;
      EditText emailEditText = rootView.findViewById(id);
      if (emailEditText == null) {
        break missingId;
      }

      id = com.c26_2forpink.R.id.facebookImageView;
      ImageView facebookImageView = rootView.findViewById(id);
      if (facebookImageView == null) {
        break missingId;
      }

      id = com.c26_2forpink.R.id.facebookPhotoImageView;
      ImageView facebookPhotoImageView = rootView.findViewById(id);
      if (facebookPhotoImageView == null) {
        break missingId;
      }

      id = com.c26_2forpink.R.id.instagramImageView;
      ImageView instagramImageView = rootView.findViewById(id);
      if (instagramImageView == null) {
        break missingId;
      }

      id = com.c26_2forpink.R.id.joinCommunityTextView;
      TextView joinCommunityTextView = rootView.findViewById(id);
      if (joinCommunityTextView == null) {
        break missingId;
      }

      id = com.c26_2forpink.R.id.moreAppsTabLayout;
      TabLayout moreAppsTabLayout = rootView.findViewById(id);
      if (moreAppsTabLayout == null) {
        break missingId;
      }

      id = com.c26_2forpink.R.id.moreAppsViewPager;
      ViewPager2 moreAppsViewPager = rootView.findViewById(id);
      if (moreAppsViewPager == null) {
        break missingId;
      }

      id = com.c26_2forpink.R.id.readMoreTextView;
      TextView readMoreTextView = rootView.findViewById(id);
      if (readMoreTextView == null) {
        break missingId;
      }

      id = com.c26_2forpink.R.id.registerTextView;
      TextView registerTextView = rootView.findViewById(id);
      if (registerTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView1;
      TextView titleTextView1 = rootView.findViewById(id);
      if (titleTextView1 == null) {
        break missingId;
      }

      id = R.id.titleTextView2;
      TextView titleTextView2 = rootView.findViewById(id);
      if (titleTextView2 == null) {
        break missingId;
      }

      id = com.c26_2forpink.R.id.twitterImageView;
      ImageView twitterImageView = rootView.findViewById(id);
      if (twitterImageView == null) {
        break missingId;
      }

      id = R.id.view;
      ScrollView view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.cytelixTextView;
      TextView cytelixTextView = rootView.findViewById(id);
      if (cytelixTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new ActivityTipsScreenBinding((ConstraintLayout) rootView, closeImageView,
          descriptionTextView, emailEditText, facebookImageView, facebookPhotoImageView,
          instagramImageView, joinCommunityTextView, moreAppsTabLayout, moreAppsViewPager,
          readMoreTextView, registerTextView, titleTextView1, titleTextView2, twitterImageView,
          view, cytelixTextView);
    }
    // For example, if closeImageView is found and descriptionTextView is absent, id still holds
    // the descriptionTextView id and the name comes out as package:id/descriptionTextView. An id
    // unknown to the resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get either a complete binding or this exception, never a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
