/*
 * Binds the activity_achievements layout: a divider, a fragment container, a tab bar and an
 * included header, all required. inflate builds the tree and passes its root to bind. bind checks
 * ids in order, wraps the header view in its own AchievementsHeaderBinding, and passes everything
 * to the private constructor. A failed lookup ends in a NullPointerException naming the missing
 * id.
 */
package com.cytelix.achievements.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.cytelix.achievements.R;

public final class ActivityAchievementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  /**
   * A nested binding for the included header layout rather than a plain view; the header's
   * children are reached through it.
   */
  @NonNull
  public final AchievementsHeaderBinding header;

  @NonNull
  public final TabLayout tabLayout;

  private ActivityAchievementsBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull FragmentContainerView fragmentContainerView, @NonNull AchievementsHeaderBinding header,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.fragmentContainerView = fragmentContainerView;
    this.header = header;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAchievementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so the returned view is the layout root itself. Attaching happens through
    // addView only when requested.
    View root = inflater.inflate(R.layout.activity_achievements, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAchievementsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainerView = rootView.findViewById(id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // Any exception from the nested bind leaves this method before tabLayout is looked up. So a
      // problem inside the header surfaces ahead of a missing tabLayout.
      AchievementsHeaderBinding binding_header = AchievementsHeaderBinding.bind(header);

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, or this cast throws ClassCastException.
      return new ActivityAchievementsBinding((ConstraintLayout) rootView, divider,
          fragmentContainerView, binding_header, tabLayout);
    }
    // The message uses a resource name, such as one ending in id/tabLayout, instead of the raw
    // int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
