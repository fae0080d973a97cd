/*
 * Connects MainActivity's layout to its fields and click handlers. The two-argument constructor
 * looks up each view by id under a root view, stores typed views in the activity's fields, and
 * attaches click listeners that forward to activity methods. The one-argument form uses the
 * window's decor view as that root. Every clickable view is also kept in a private field so that
 * unbind can detach its listener. unbind may run once; after it, the activity's bound view fields
 * are null.
 */
package com.c25k.reboot.home;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c25k.reboot.R;
import com.c25k.reboot.tips.TipsOverlayDescriptionItem;
import com.c25k.reboot.view.CustomImageViewWithBadge;
import com.c25k.reboot.view.CustomSoundImageView;
import com.c25k.reboot.view.OverlayWithTransparentImageView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes a null value the sign that the bindings were already
   * cleared.
   */
  private MainActivity target;

  /**
   * Each of these fields holds one clickable view only so that unbind can remove its listener,
   * including views such as the workout end and next/previous controls that have no field on the
   * activity.
   */
  private View view2131361800;

  private View view2131361947;

  private View view2131361846;

  private View view2131361948;

  private View view2131361957;

  private View view2131361829;

  private View view2131361825;

  private View view2131362384;

  private View view2131361848;

  private View view2131361835;

  private View view2131361855;

  private View view2131362374;

  private View view2131361812;

  public MainActivity_ViewBinding(MainActivity target) {
    // Lookups run against the decor view, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused as a scratch reference for each clickable view before it is cast, stored and given a
    // listener.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of a different type; the
    // quoted text names the field in that error.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.mainScreen = Utils.findRequiredViewAsType(source, R.id.mainScreen, "field 'mainScreen'", ConstraintLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ConstraintLayout.class);
    target.rootWorkoutDescription = Utils.findRequiredViewAsType(source, R.id.workoutDescription, "field 'rootWorkoutDescription'", ConstraintLayout.class);
    target.layoutWorkoutStart = Utils.findRequiredViewAsType(source, R.id.layoutWorkoutStart, "field 'layoutWorkoutStart'", ConstraintLayout.class);
    target.layoutWorkoutProgress = Utils.findRequiredViewAsType(source, R.id.layoutWorkoutProgress, "field 'layoutWorkoutProgress'", ConstraintLayout.class);
    target.workoutDetailsTime = Utils.findRequiredViewAsType(source, R.id.workoutDetailsTime, "field 'workoutDetailsTime'", ConstraintLayout.class);
    target.constraintLayoutLockContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayoutLockContainer, "field 'constraintLayoutLockContainer'", ConstraintLayout.class);
    // Clickable views are found as plain Views first, so the same reference can be cast for the
    // activity field, kept for unbinding and given a listener; the description names both the
    // field and the handler for the error message.
    view = Utils.findRequiredView(source, R.id.btnStartWorkout, "field 'btnStartWorkout' and method 'startWorkoutClicked'");
    target.btnStartWorkout = Utils.castView(view, R.id.btnStartWorkout, "field 'btnStartWorkout'", Button.class);
    view2131361947 = view;
    // Butterknife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // re-enables it on the next main-thread loop, so a second tap on any bound view before then is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startWorkoutClicked();
      }
    });
    target.viewLockHelper = Utils.findRequiredView(source, R.id.viewLockHelper, "field 'viewLockHelper'");
    target.constraintLayoutMusic = Utils.findRequiredViewAsType(source, R.id.layoutMusic, "field 'constraintLayoutMusic'", ConstraintLayout.class);
    target.recyclerViewWorkouts = Utils.findRequiredViewAsType(source, R.id.recyclerViewWorkouts, "field 'recyclerViewWorkouts'", RecyclerView.class);
    target.adViewLayout = Utils.findRequiredViewAsType(source, R.id.adViewLayout, "field 'adViewLayout'", FrameLayout.class);
    target.layoutLockScreenDetailsBackground = Utils.findRequiredViewAsType(source, R.id.layoutLockScreenDetailsBackground, "field 'layoutLockScreenDetailsBackground'", ConstraintLayout.class);
    target.imgViewUnLockScreen = Utils.findRequiredViewAsType(source, R.id.viewUnLockScreen, "field 'imgViewUnLockScreen'", ConstraintLayout.class);
    // The lookup goes by the imgViewShowTime id even though the field is imgViewFlip and the
    // handler is caloriesClicked; renaming any of the three does not affect the others.
    view = Utils.findRequiredView(source, R.id.imgViewShowTime, "field 'imgViewFlip' and method 'caloriesClicked'");
    target.imgViewFlip = Utils.castView(view, R.id.imgViewShowTime, "field 'imgViewFlip'", ImageView.class);
    view2131361846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.caloriesClicked();
      }
    });
    target.viewLockScreenBottomHelper = Utils.findRequiredView(source, R.id.viewLockScreenBottomHelper, "field 'viewLockScreenBottomHelper'");
    target.imgViewFlipButtonWithOverlay = Utils.findRequiredViewAsType(source, R.id.imgViewFlipButtonWithOverlay, "field 'imgViewFlipButtonWithOverlay'", OverlayWithTransparentImageView.class);
    target.imgViewMusicItemOverlay = Utils.findRequiredViewAsType(source, R.id.imgViewMusicItemOverlay, "field 'imgViewMusicItemOverlay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgViewUnlock, "field 'imgViewUnlock' and method 'lockScreen'");
    target.imgViewUnlock = Utils.castView(view, R.id.imgViewUnlock, "field 'imgViewUnlock'", CustomSoundImageView.class);
    view2131361948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lockScreen();
      }
    });
    target.imgViewUnlockWithOverlay = Utils.findRequiredViewAsType(source, R.id.imgViewUnlockWithOverlay, "field 'imgViewUnlockWithOverlay'", OverlayWithTransparentImageView.class);
    view = Utils.findRequiredView(source, R.id.menuOverlay, "field 'menuOverlay' and method 'mainScreenClicked'");
    // menuOverlay is declared as a plain View on the activity, so no cast is needed.
    target.menuOverlay = view;
    view2131361957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainScreenClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkedTxtViewCloseTips, "field 'checkedTxtViewCloseTips' and method 'neverShowTipsOverlayClicked'");
    target.checkedTxtViewCloseTips = Utils.castView(view, R.id.checkedTxtViewCloseTips, "field 'checkedTxtViewCloseTips'", CheckedTextView.class);
    view2131361829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.neverShowTipsOverlayClicked();
      }
    });
    target.layoutTipsTextForFlip = Utils.findRequiredViewAsType(source, R.id.layoutTipsTextForFlip, "field 'layoutTipsTextForFlip'", TipsOverlayDescriptionItem.class);
    view = Utils.findRequiredView(source, R.id.imgViewMenu, "field 'imgViewMenu' and method 'onMenuClicked'");
    target.imgViewMenu = Utils.castView(view, R.id.imgViewMenu, "field 'imgViewMenu'", CustomImageViewWithBadge.class);
    view2131361825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgViewMusic, "field 'imgViewMusic' and method 'startMusicClicked'");
    target.imgViewMusic = Utils.castView(view, R.id.imgViewMusic, "field 'imgViewMusic'", CustomImageViewWithBadge.class);
    view2131362384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startMusicClicked();
      }
    });
    // Only the handler is bound here, so the private field is the sole reference this class keeps
    // to this view.
    view = Utils.findRequiredView(source, R.id.txtViewWorkoutEnd, "method 'endWorkout'");
    view2131361835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endWorkout();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgViewNextExercise, "method 'nextExerciseCLicked'");
    view2131361855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextExerciseCLicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgViewPreviousExercise, "method 'previousExerciseClicked'");
    view2131361848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previousExerciseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtViewWorkoutPauseResume, "method 'pauseResumeWorkout'");
    view2131362374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pauseResumeWorkout();
      }
    });
    // Both the workout background image and the map view forward to openShareScreen, each through
    // its own listener and field.
    view = Utils.findRequiredView(source, R.id.imgViewWorkoutBackground, "method 'openShareScreen'");
    view2131361800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openShareScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.mapView, "method 'openShareScreen'");
    view2131361812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openShareScreen();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the field be cleared first while the fields below are still
    // reached through the local.
    MainActivity target = this.target;
    // A second call fails loudly instead of dereferencing null fields on the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references lets the activity be used without holding on to the old view
    // hierarchy.
    target.root = null;
    target.mainScreen = null;
    target.toolbar = null;
    target.rootWorkoutDescription = null;
    target.layoutWorkoutStart = null;
    target.layoutWorkoutProgress = null;
    target.workoutDetailsTime = null;
    target.constraintLayoutLockContainer = null;
    target.btnStartWorkout = null;
    target.viewLockHelper = null;
    target.constraintLayoutMusic = null;
    target.recyclerViewWorkouts = null;
    target.adViewLayout = null;
    target.layoutLockScreenDetailsBackground = null;
    target.imgViewUnLockScreen = null;
    target.imgViewFlip = null;
    target.viewLockScreenBottomHelper = null;
    target.imgViewFlipButtonWithOverlay = null;
    target.imgViewMusicItemOverlay = null;
    target.imgViewUnlock = null;
    target.imgViewUnlockWithOverlay = null;
    target.menuOverlay = null;
    target.checkedTxtViewCloseTips = null;
    target.layoutTipsTextForFlip = null;
    target.imgViewMenu = null;
    target.imgViewMusic = null;

    // Each listener captures target, so removing it from the view drops that reference to the
    // activity; this relies on every private view field having been set by the constructor.
    view2131361947.setOnClickListener(null);
    view2131361947 = null;
    view2131361846.setOnClickListener(null);
    view2131361846 = null;
    view2131361948.setOnClickListener(null);
    view2131361948 = null;
    view2131361957.setOnClickListener(null);
    view2131361957 = null;
    view2131361829.setOnClickListener(null);
    view2131361829 = null;
    view2131361825.setOnClickListener(null);
    view2131361825 = null;
    view2131362384.setOnClickListener(null);
    view2131362384 = null;
    view2131361835.setOnClickListener(null);
    view2131361835 = null;
    view2131361855.setOnClickListener(null);
    view2131361855 = null;
    view2131361848.setOnClickListener(null);
    view2131361848 = null;
    view2131362374.setOnClickListener(null);
    view2131362374 = null;
    view2131361800.setOnClickListener(null);
    view2131361800 = null;
    view2131361812.setOnClickListener(null);
    view2131361812 = null;
  }
}
