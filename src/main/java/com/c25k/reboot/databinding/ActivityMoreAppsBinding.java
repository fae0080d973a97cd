/*
 * Binds the views of the activity_more_apps layout, whose root is a LinearLayout, into typed final
 * fields. inflate creates the tree and passes it to bind. bind looks up six children by ID and
 * either builds the binding or throws a NullPointerException naming the first ID it could not
 * find.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.c25k.reboot.R;

public final class ActivityMoreAppsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager imagePanel;

  @NonNull
  public final ImageView imgViewCloseMoreApps;

  @NonNull
  public final RecyclerView recyclerViewApps;

  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView unlockTextView;

  /**
   * Stores the views unchanged. bind is its only caller.
   */
  private ActivityMoreAppsBinding(@NonNull LinearLayout rootView, @NonNull ViewPager imagePanel,
      @NonNull ImageView imgViewCloseMoreApps, @NonNull RecyclerView recyclerViewApps,
      @NonNull TextView subTitleTextView, @NonNull TextView titleTextView,
      @NonNull TextView unlockTextView) {
    this.rootView = rootView;
    this.imagePanel = imagePanel;
    this.imgViewCloseMoreApps = imgViewCloseMoreApps;
    this.recyclerViewApps = recyclerViewApps;
    this.subTitleTextView = subTitleTextView;
    this.titleTextView = titleTextView;
    this.unlockTextView = unlockTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params during inflation. Attachment happens
    // separately, so the returned root is the layout's own view.
    View root = inflater.inflate(R.layout.activity_more_apps, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreAppsBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block; its ID is then reported in the exception.
    int id;
    // Lookups run in field order, and id keeps the last ID tried. For example, if titleTextView is
    // absent, imagePanel through subTitleTextView were found, the message names titleTextView, and
    // unlockTextView is never checked.
    missingId: {
      id = R.id.imagePanel;
      ViewPager imagePanel = rootView.findViewById(id);
      if (imagePanel == null) {
        break missingId;
      }

      id = R.id.imgViewCloseMoreApps;
      ImageView imgViewCloseMoreApps = rootView.findViewById(id);
      if (imgViewCloseMoreApps == null) {
        break missingId;
      }

      id = R.id.recyclerViewApps;
      RecyclerView recyclerViewApps = rootView.findViewById(id);
      if (recyclerViewApps == null) {
        break missingId;
      }

      id = R.id.subTitleTextView;
      TextView subTitleTextView = rootView.findViewById(id);
      if (subTitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.unlockTextView;
      TextView unlockTextView = rootView.findViewById(id);
      if (unlockTextView == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Any other root type throws
      // ClassCastException, even after all six lookups pass.
      return new ActivityMoreAppsBinding((LinearLayout) rootView, imagePanel, imgViewCloseMoreApps,
          recyclerViewApps, subTitleTextView, titleTextView, unlockTextView);
    }
    // Reached only through a break, with id set to the ID of the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
