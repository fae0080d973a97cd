/*
 * Binds the layout_custom_view_pager layout: a TabLayout, a ViewPager and a plain helper view
 * inside a ConstraintLayout root. Callers get an instance either from inflate, which inflates the
 * layout and then binds its root, or from bind on an existing view. bind looks up the three ids in
 * order, tab layout, pager and then helper, and stops at the first one that is missing. In that
 * case it throws a NullPointerException that names the resource.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.c25k.reboot.R;
import com.google.android.material.tabs.TabLayout;

public final class LayoutCustomViewPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TabLayout, so bind's assignment throws ClassCastException if the view with this id is
   * of another class.
   */
  @NonNull
  public final TabLayout tabLayoutIntroPagerIndicator;

  /**
   * Typed as the androidx ViewPager, so the view in the layout must be that class or a subclass of
   * it.
   */
  @NonNull
  public final ViewPager viewPagerIntro;

  /**
   * Held as a plain View, since no narrower type is declared for it.
   */
  @NonNull
  public final View viewTabLayoutHelper;

  /**
   * Only bind constructs instances, after finding all three views.
   */
  private LayoutCustomViewPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayoutIntroPagerIndicator, @NonNull ViewPager viewPagerIntro,
      @NonNull View viewTabLayoutHelper) {
    this.rootView = rootView;
    this.tabLayoutIntroPagerIndicator = tabLayoutIntroPagerIndicator;
    this.viewPagerIntro = viewPagerIntro;
    this.viewTabLayoutHelper = viewTabLayoutHelper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is only used for the root's layout params; the root is attached to it
    // afterwards with addView only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_custom_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomViewPagerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so that its id can be reported.
    int id;
    // Lookups run in field order. For example, with both the tab layout and the helper missing,
    // only the tab layout's id is reported, because the first break skips the rest.
    missingId: {
      id = R.id.tabLayoutIntroPagerIndicator;
      TabLayout tabLayoutIntroPagerIndicator = rootView.findViewById(id);
      if (tabLayoutIntroPagerIndicator == null) {
        break missingId;
      }

      id = R.id.viewPagerIntro;
      ViewPager viewPagerIntro = rootView.findViewById(id);
      if (viewPagerIntro == null) {
        break missingId;
      }

      id = R.id.viewTabLayoutHelper;
      View viewTabLayoutHelper = rootView.findViewById(id);
      if (viewTabLayoutHelper == null) {
        break missingId;
      }

      // The root cast happens last and throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new LayoutCustomViewPagerBinding((ConstraintLayout) rootView,
          tabLayoutIntroPagerIndicator, viewPagerIntro, viewTabLayoutHelper);
    }
    // Only a failed lookup gets here; id still holds the failing id, which is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
