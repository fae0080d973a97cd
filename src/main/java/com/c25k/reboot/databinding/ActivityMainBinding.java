/*
 * Gives typed, final references to the views of the activity_main layout so callers don't have to
 * look them up again. inflate builds the view tree from R.layout.activity_main and passes its root
 * to bind. bind finds each required child by ID in a fixed order, wraps each included sub-layout
 * in its own binding class, and hands everything to the private constructor. The first lookup that
 * returns null stops construction with a NullPointerException naming that ID, so a returned
 * instance has every field set. No field changes after construction.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;
import com.c25k.reboot.view.CustomSoundImageView;

/**
 * Instances come only from bind, either directly or through inflate, because the constructor is
 * private. Holding an instance keeps references to the whole view tree.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The outermost view of the layout, the same object bind received. getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutLockContainer;

  @NonNull
  public final FrameLayout frameLayoutContainer;

  @NonNull
  public final Guideline guideline80;

  @NonNull
  public final ImageView imgViewCloseAd;

  @NonNull
  public final ImageView imgViewHoldToUnlockBackground;

  @NonNull
  public final CustomSoundImageView imgViewUnlock;

  /**
   * Included sub-layouts are exposed as their own binding objects rather than as plain views, so
   * their children are reached through those objects, for example layoutMusic's children through
   * this.layoutMusic.
   */
  @NonNull
  public final ItemCongratulationBinding layoutCongratulations;

  @NonNull
  public final ItemGoProBinding layoutGoPro;

  /**
   * layoutLockScreenDetailsBackground and viewUnLockScreen are two separate
   * LayoutLockScreenBinding instances over two different views with different IDs, so a change
   * made through one does not touch the other.
   */
  @NonNull
  public final LayoutLockScreenBinding layoutLockScreenDetailsBackground;

  @NonNull
  public final LayoutMusicPlayingBinding layoutMusic;

  @NonNull
  public final LayoutTipsOverlayBinding layoutTipsOverlay;

  @NonNull
  public final ItemWorkoutProgressBinding layoutWorkoutProgress;

  @NonNull
  public final ItemWorkoutStartBinding layoutWorkoutStart;

  @NonNull
  public final ConstraintLayout mainScreen;

  @NonNull
  public final FragmentContainerView menuFragment;

  @NonNull
  public final View menuOverlay;

  @NonNull
  public final RecyclerView recyclerViewWorkouts;

  /**
   * The same object as rootView. It comes from a cast rather than an ID lookup, so it can never
   * cause the missing-view error.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final View viewLockHelper;

  @NonNull
  public final LayoutLockScreenBinding viewUnLockScreen;

  @NonNull
  public final ItemWorkoutDescriptionBinding workoutDescription;

  /**
   * Only stores references and does no null checks of its own. It relies on bind having rejected
   * every missing view before calling it.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewLayout, @NonNull ConstraintLayout constraintLayoutLockContainer,
      @NonNull FrameLayout frameLayoutContainer, @NonNull Guideline guideline80,
      @NonNull ImageView imgViewCloseAd, @NonNull ImageView imgViewHoldToUnlockBackground,
      @NonNull CustomSoundImageView imgViewUnlock,
      @NonNull ItemCongratulationBinding layoutCongratulations, @NonNull ItemGoProBinding layoutGoPro,
      @NonNull LayoutLockScreenBinding layoutLockScreenDetailsBackground,
      @NonNull LayoutMusicPlayingBinding layoutMusic, @NonNull LayoutTipsOverlayBinding layoutTipsOverlay,
      @NonNull ItemWorkoutProgressBinding layoutWorkoutProgress,
      @NonNull ItemWorkoutStartBinding layoutWorkoutStart, @NonNull ConstraintLayout mainScreen,
      @NonNull FragmentContainerView menuFragment, @NonNull View menuOverlay,
      @NonNull RecyclerView recyclerViewWorkouts, @NonNull ConstraintLayout root,
      @NonNull LayoutToolbarBinding toolbar, @NonNull View viewLockHelper,
      @NonNull LayoutLockScreenBinding viewUnLockScreen,
      @NonNull ItemWorkoutDescriptionBinding workoutDescription) {
    this.rootView = rootView;
    this.adViewLayout = adViewLayout;
    this.constraintLayoutLockContainer = constraintLayoutLockContainer;
    this.frameLayoutContainer = frameLayoutContainer;
    this.guideline80 = guideline80;
    this.imgViewCloseAd = imgViewCloseAd;
    this.imgViewHoldToUnlockBackground = imgViewHoldToUnlockBackground;
    this.imgViewUnlock = imgViewUnlock;
    this.layoutCongratulations = layoutCongratulations;
    this.layoutGoPro = layoutGoPro;
    this.layoutLockScreenDetailsBackground = layoutLockScreenDetailsBackground;
    this.layoutMusic = layoutMusic;
    this.layoutTipsOverlay = layoutTipsOverlay;
    this.layoutWorkoutProgress = layoutWorkoutProgress;
    this.layoutWorkoutStart = layoutWorkoutStart;
    this.mainScreen = mainScreen;
    this.menuFragment = menuFragment;
    this.menuOverlay = menuOverlay;
    this.recyclerViewWorkouts = recyclerViewWorkouts;
    this.root = root;
    this.toolbar = toolbar;
    this.viewLockHelper = viewLockHelper;
    this.viewUnLockScreen = viewUnLockScreen;
    this.workoutDescription = workoutDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes get no parent to build layout params
    // from, and nothing is attached. The caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. The parent only supplies layout params, and the
    // returned view is the layout root rather than the parent. Attachment then happens explicitly
    // below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, because a null parent here
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block; its ID is then reported in the exception.
    int id;
    // id always holds the ID of the most recent lookup. After a break it therefore names exactly
    // the first missing view, and views later in this order are never checked.
    missingId: {
      id = R.id.adViewLayout;
      FrameLayout adViewLayout = rootView.findViewById(id);
      if (adViewLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayoutLockContainer;
      ConstraintLayout constraintLayoutLockContainer = rootView.findViewById(id);
      if (constraintLayoutLockContainer == null) {
        break missingId;
      }

      id = R.id.frameLayoutContainer;
      FrameLayout frameLayoutContainer = rootView.findViewById(id);
      if (frameLayoutContainer == null) {
        break missingId;
      }

      id = R.id.guideline80;
      Guideline guideline80 = rootView.findViewById(id);
      if (guideline80 == null) {
        break missingId;
      }

      id = R.id.imgViewCloseAd;
      ImageView imgViewCloseAd = rootView.findViewById(id);
      if (imgViewCloseAd == null) {
        break missingId;
      }

      id = R.id.imgViewHoldToUnlockBackground;
      ImageView imgViewHoldToUnlockBackground = rootView.findViewById(id);
      if (imgViewHoldToUnlockBackground == null) {
        break missingId;
      }

      id = R.id.imgViewUnlock;
      CustomSoundImageView imgViewUnlock = rootView.findViewById(id);
      if (imgViewUnlock == null) {
        break missingId;
      }

      id = R.id.layoutCongratulations;
      View layoutCongratulations = rootView.findViewById(id);
      if (layoutCongratulations == null) {
        break missingId;
      }
      // The sub-binding's own bind runs at once, so any exception it throws propagates straight
      // out of this method. It does not pass through the labelled block.
      ItemCongratulationBinding binding_layoutCongratulations = ItemCongratulationBinding.bind(layoutCongratulations);

      id = R.id.layoutGoPro;
      View layoutGoPro = rootView.findViewById(id);
      if (layoutGoPro == null) {
        break missingId;
      }
      ItemGoProBinding binding_layoutGoPro = ItemGoProBinding.bind(layoutGoPro);

      id = R.id.layoutLockScreenDetailsBackground;
      View layoutLockScreenDetailsBackground = rootView.findViewById(id);
      if (layoutLockScreenDetailsBackground == null) {
        break missingId;
      }
      LayoutLockScreenBinding binding_layoutLockScreenDetailsBackground = LayoutLockScreenBinding.bind(layoutLockScreenDetailsBackground);

      id = R.id.layoutMusic;
      View layoutMusic = rootView.findViewById(id);
      if (layoutMusic == null) {
        break missingId;
      }
      LayoutMusicPlayingBinding binding_layoutMusic = LayoutMusicPlayingBinding.bind(layoutMusic);

      id = R.id.layoutTipsOverlay;
      View layoutTipsOverlay = rootView.findViewById(id);
      if (layoutTipsOverlay == null) {
        break missingId;
      }
      LayoutTipsOverlayBinding binding_layoutTipsOverlay = LayoutTipsOverlayBinding.bind(layoutTipsOverlay);

      id = R.id.layoutWorkoutProgress;
      View layoutWorkoutProgress = rootView.findViewById(id);
      if (layoutWorkoutProgress == null) {
        break missingId;
      }
      ItemWorkoutProgressBinding binding_layoutWorkoutProgress = ItemWorkoutProgressBinding.bind(layoutWorkoutProgress);

      id = R.id.layoutWorkoutStart;
      View layoutWorkoutStart = rootView.findViewById(id);
      if (layoutWorkoutStart == null) {
        break missingId;
      }
      ItemWorkoutStartBinding binding_layoutWorkoutStart = ItemWorkoutStartBinding.bind(layoutWorkoutStart);

      id = R.id.mainScreen;
      ConstraintLayout mainScreen = rootView.findViewById(id);
      if (mainScreen == null) {
        break missingId;
      }

      id = R.id.menuFragment;
      FragmentContainerView menuFragment = rootView.findViewById(id);
      if (menuFragment == null) {
        break missingId;
      }

      id = R.id.menuOverlay;
      View menuOverlay = rootView.findViewById(id);
      if (menuOverlay == null) {
        break missingId;
      }

      id = R.id.recyclerViewWorkouts;
      RecyclerView recyclerViewWorkouts = rootView.findViewById(id);
      if (recyclerViewWorkouts == null) {
        break missingId;
      }

      // This cast runs before the toolbar lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here, but only if every earlier lookup succeeded; an earlier missing
      // view is reported first.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      id = R.id.viewLockHelper;
      View viewLockHelper = rootView.findViewById(id);
      if (viewLockHelper == null) {
        break missingId;
      }

      id = R.id.viewUnLockScreen;
      View viewUnLockScreen = rootView.findViewById(id);
      if (viewUnLockScreen == null) {
        break missingId;
      }
      LayoutLockScreenBinding binding_viewUnLockScreen = LayoutLockScreenBinding.bind(viewUnLockScreen);

      id = R.id.workoutDescription;
      View workoutDescription = rootView.findViewById(id);
      if (workoutDescription == null) {
        break missingId;
      }
      ItemWorkoutDescriptionBinding binding_workoutDescription = ItemWorkoutDescriptionBinding.bind(workoutDescription);

      // This point is reached only when every lookup succeeded. The arguments must follow the
      // constructor's parameter order. Several parameters share a type, such as the
      // ConstraintLayouts and the two LayoutLockScreenBindings, so swapping two of them would
      // still compile.
      return new ActivityMainBinding((ConstraintLayout) rootView, adViewLayout,
          constraintLayoutLockContainer, frameLayoutContainer, guideline80, imgViewCloseAd,
          imgViewHoldToUnlockBackground, imgViewUnlock, binding_layoutCongratulations,
          binding_layoutGoPro, binding_layoutLockScreenDetailsBackground, binding_layoutMusic,
          binding_layoutTipsOverlay, binding_layoutWorkoutProgress, binding_layoutWorkoutStart,
          mainScreen, menuFragment, menuOverlay, recyclerViewWorkouts, root, binding_toolbar,
          viewLockHelper, binding_viewUnLockScreen, binding_workoutDescription);
    }
    // getResourceName turns the numeric ID into its full package:type/entry resource name for the
    // message. For example, a missing toolbar is reported by the name of its toolbar ID entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Every failed lookup ends here, so no partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
