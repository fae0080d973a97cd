/*
 * Gives typed access to the toolbar layout: two CustomImageViewWithBadge views, an app-name text
 * view and the ConstraintLayout root. inflate builds the view tree and passes it to bind. bind
 * resolves the ids, throws on the first one missing, and otherwise returns a binding whose toolbar
 * field and getRoot() are the same root view.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;
import com.c25k.reboot.view.CustomImageViewWithBadge;

public final class LayoutToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomImageViewWithBadge imgViewMenu;

  @NonNull
  public final CustomImageViewWithBadge imgViewMusic;

  /**
   * Assigned the root itself rather than looked up by id, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatTextView txtViewAppName;

  private LayoutToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomImageViewWithBadge imgViewMenu,
      @NonNull CustomImageViewWithBadge imgViewMusic, @NonNull ConstraintLayout toolbar,
      @NonNull AppCompatTextView txtViewAppName) {
    this.rootView = rootView;
    this.imgViewMenu = imgViewMenu;
    this.imgViewMusic = imgViewMusic;
    this.toolbar = toolbar;
    this.txtViewAppName = txtViewAppName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout parameters during inflation; attaching, when
   * requested, happens through addView, which throws if parent is null.
   */
  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.imgViewMenu;
      CustomImageViewWithBadge imgViewMenu = rootView.findViewById(id);
      if (imgViewMenu == null) {
        break missingId;
      }

      id = R.id.imgViewMusic;
      CustomImageViewWithBadge imgViewMusic = rootView.findViewById(id);
      if (imgViewMusic == null) {
        break missingId;
      }

      // This cast runs between lookups. A root that is not a ConstraintLayout raises
      // ClassCastException after imgViewMenu and imgViewMusic were found but before txtViewAppName
      // is checked.
      ConstraintLayout toolbar = (ConstraintLayout) rootView;

      id = R.id.txtViewAppName;
      AppCompatTextView txtViewAppName = rootView.findViewById(id);
      if (txtViewAppName == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts target the same object, so toolbar and
      // getRoot() are identical.
      return new LayoutToolbarBinding((ConstraintLayout) rootView, imgViewMenu, imgViewMusic,
          toolbar, txtViewAppName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
