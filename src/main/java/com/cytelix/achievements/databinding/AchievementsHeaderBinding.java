/*
 * Wraps the inflated achievements header, with a ConstraintLayout root, and exposes two
 * ConstraintLayout Groups, three ImageViews and two TextViews. The root is also exposed as the
 * public field header. Either inflate overload feeds bind. bind finds the children by id in order
 * and builds the binding, or throws naming the first id not found.
 */
package com.cytelix.achievements.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.cytelix.achievements.R;

public final class AchievementsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies visibility changes to every view it references, so toggling
   * groupLoggedIn or groupSync shows or hides that whole set at once.
   */
  @NonNull
  public final Group groupLoggedIn;

  @NonNull
  public final Group groupSync;

  /**
   * This field is the root view itself, the same object getRoot returns, rather than a separate
   * child.
   */
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivSync;

  @NonNull
  public final TextView tvLoggedIn;

  @NonNull
  public final TextView tvSync;

  private AchievementsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupLoggedIn, @NonNull Group groupSync, @NonNull ConstraintLayout header,
      @NonNull ImageView ivClose, @NonNull ImageView ivInfo, @NonNull ImageView ivSync,
      @NonNull TextView tvLoggedIn, @NonNull TextView tvSync) {
    this.rootView = rootView;
    this.groupLoggedIn = groupLoggedIn;
    this.groupSync = groupSync;
    this.header = header;
    this.ivClose = ivClose;
    this.ivInfo = ivInfo;
    this.ivSync = ivSync;
    this.tvLoggedIn = tvLoggedIn;
    this.tvSync = tvSync;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AchievementsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only to create layout params. Attachment happens in the next
    // step, and only if attachToParent is true.
    View root = inflater.inflate(R.layout.achievements_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchievementsHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If groupSync is missing, the break happens before the root is cast, so no ClassCastException
    // can occur and the message names groupSync. A lookup that fails after the cast still reports
    // its own id.
    missingId: {
      id = R.id.groupLoggedIn;
      Group groupLoggedIn = rootView.findViewById(id);
      if (groupLoggedIn == null) {
        break missingId;
      }

      id = R.id.groupSync;
      Group groupSync = rootView.findViewById(id);
      if (groupSync == null) {
        break missingId;
      }

      // The root is taken as header without a lookup, so it adds no missing-id check. The cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout header = (ConstraintLayout) rootView;

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = rootView.findViewById(id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivSync;
      ImageView ivSync = rootView.findViewById(id);
      if (ivSync == null) {
        break missingId;
      }

      id = R.id.tvLoggedIn;
      TextView tvLoggedIn = rootView.findViewById(id);
      if (tvLoggedIn == null) {
        break missingId;
      }

      id = R.id.tvSync;
      TextView tvSync = rootView.findViewById(id);
      if (tvSync == null) {
        break missingId;
      }

      // rootView and header are the same object, passed twice so both getRoot and the header field
      // return it.
      return new AchievementsHeaderBinding((ConstraintLayout) rootView, groupLoggedIn, groupSync,
          header, ivClose, ivInfo, ivSync, tvLoggedIn, tvSync);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
