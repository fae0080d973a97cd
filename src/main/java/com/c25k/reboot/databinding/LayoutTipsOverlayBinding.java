/*
 * Holds typed references to the views of the tips-overlay layout so callers can reach them without
 * repeated lookups. A caller either calls inflate, which inflates the layout resource and passes
 * the new root to bind, or calls bind directly on a view tree it already has. bind resolves every
 * id under that root. It throws a NullPointerException naming the first id it cannot find, and
 * only after all lookups succeed does it build the object through the private constructor. Once
 * built, every field is final and refers to a view in the tree returned by getRoot.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;
import com.c25k.reboot.tips.TipsOverlayDescriptionItem;
import com.c25k.reboot.view.OverlayWithTransparentImageView;

/**
 * Instances come only from bind, because the constructor is private; both inflate overloads end in
 * bind.
 */
public final class LayoutTipsOverlayBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it, and layoutTipsOverlay
   * holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomCloseTips;

  @NonNull
  public final AppCompatCheckedTextView checkedTxtViewCloseTips;

  @NonNull
  public final OverlayWithTransparentImageView imgViewFlipButtonWithOverlay;

  @NonNull
  public final OverlayWithTransparentImageView imgViewMusicItemOverlay;

  @NonNull
  public final OverlayWithTransparentImageView imgViewUnlockWithOverlay;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot() return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutTipsOverlay;

  @NonNull
  public final TipsOverlayDescriptionItem layoutTipsTextForFlip;

  @NonNull
  public final TipsOverlayDescriptionItem layoutTipsTextForLock;

  @NonNull
  public final TipsOverlayDescriptionItem layoutTipsTextForMusic;

  @NonNull
  public final TipsOverlayDescriptionItem layoutTipsTextForUnlockPro;

  /**
   * A ConstraintLayout Group: setting its visibility applies that visibility to each view the
   * group references, so one call here can show or hide several views at once.
   */
  @NonNull
  public final Group proFeaturesGroup;

  @NonNull
  public final AppCompatTextView txtViewCloseMessage;

  /**
   * A second Group, separate from proFeaturesGroup, so the two sets of referenced views can be
   * shown or hidden independently.
   */
  @NonNull
  public final Group unlockProGroup;

  @NonNull
  public final View viewBackground;

  @NonNull
  public final View viewFlipButtonBottomHelper;

  @NonNull
  public final View viewFlipButtonHelper;

  @NonNull
  public final View viewFlipButtonTopHelper;

  @NonNull
  public final View viewLockScreenBottomHelper;

  @NonNull
  public final View viewLockScreenLeftHelper;

  @NonNull
  public final View viewLockScreenRightHelper;

  @NonNull
  public final View viewMusicCircleHelper;

  private LayoutTipsOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomCloseTips,
      @NonNull AppCompatCheckedTextView checkedTxtViewCloseTips,
      @NonNull OverlayWithTransparentImageView imgViewFlipButtonWithOverlay,
      @NonNull OverlayWithTransparentImageView imgViewMusicItemOverlay,
      @NonNull OverlayWithTransparentImageView imgViewUnlockWithOverlay,
      @NonNull ConstraintLayout layoutTipsOverlay,
      @NonNull TipsOverlayDescriptionItem layoutTipsTextForFlip,
      @NonNull TipsOverlayDescriptionItem layoutTipsTextForLock,
      @NonNull TipsOverlayDescriptionItem layoutTipsTextForMusic,
      @NonNull TipsOverlayDescriptionItem layoutTipsTextForUnlockPro,
      @NonNull Group proFeaturesGroup, @NonNull AppCompatTextView txtViewCloseMessage,
      @NonNull Group unlockProGroup, @NonNull View viewBackground,
      @NonNull View viewFlipButtonBottomHelper, @NonNull View viewFlipButtonHelper,
      @NonNull View viewFlipButtonTopHelper, @NonNull View viewLockScreenBottomHelper,
      @NonNull View viewLockScreenLeftHelper, @NonNull View viewLockScreenRightHelper,
      @NonNull View viewMusicCircleHelper) {
    this.rootView = rootView;
    this.bottomCloseTips = bottomCloseTips;
    this.checkedTxtViewCloseTips = checkedTxtViewCloseTips;
    this.imgViewFlipButtonWithOverlay = imgViewFlipButtonWithOverlay;
    this.imgViewMusicItemOverlay = imgViewMusicItemOverlay;
    this.imgViewUnlockWithOverlay = imgViewUnlockWithOverlay;
    this.layoutTipsOverlay = layoutTipsOverlay;
    this.layoutTipsTextForFlip = layoutTipsTextForFlip;
    this.layoutTipsTextForLock = layoutTipsTextForLock;
    this.layoutTipsTextForMusic = layoutTipsTextForMusic;
    this.layoutTipsTextForUnlockPro = layoutTipsTextForUnlockPro;
    this.proFeaturesGroup = proFeaturesGroup;
    this.txtViewCloseMessage = txtViewCloseMessage;
    this.unlockProGroup = unlockProGroup;
    this.viewBackground = viewBackground;
    this.viewFlipButtonBottomHelper = viewFlipButtonBottomHelper;
    this.viewFlipButtonHelper = viewFlipButtonHelper;
    this.viewFlipButtonTopHelper = viewFlipButtonTopHelper;
    this.viewLockScreenBottomHelper = viewLockScreenBottomHelper;
    this.viewLockScreenLeftHelper = viewLockScreenLeftHelper;
    this.viewLockScreenRightHelper = viewLockScreenRightHelper;
    this.viewMusicCircleHelper = viewMusicCircleHelper;
  }

  /**
   * Satisfies ViewBinding with a narrower return type, so callers get the ConstraintLayout without
   * a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build the root's layout parameters from; the
   * caller adds getRoot() to a container later.
   */
  @NonNull
  public static LayoutTipsOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null, it lets the inflater give the root layout parameters that suit that
   * parent, whether or not it is attached.
   */
  @NonNull
  public static LayoutTipsOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here and done by hand below instead. Calling with attachToParent
    // true and a null parent fails at parent.addView with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_tips_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing, the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  /**
   * findViewById searches the root and its descendants. Each result is assigned to a typed local,
   * so a view whose id matches but whose class differs fails with ClassCastException rather than
   * the missing-view exception.
   */
  @NonNull
  public static LayoutTipsOverlayBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // A break skips the return and leaves id holding the id that failed. Example: if the first
    // five lookups succeed and layoutTipsTextForFlip is null, id is R.id.layoutTipsTextForFlip
    // when control reaches the throw. Views missing later in the order are not reported.
    missingId: {
      id = R.id.bottomCloseTips;
      View bottomCloseTips = rootView.findViewById(id);
      if (bottomCloseTips == null) {
        break missingId;
      }

      id = R.id.checkedTxtViewCloseTips;
      AppCompatCheckedTextView checkedTxtViewCloseTips = rootView.findViewById(id);
      if (checkedTxtViewCloseTips == null) {
        break missingId;
      }

      id = R.id.imgViewFlipButtonWithOverlay;
      OverlayWithTransparentImageView imgViewFlipButtonWithOverlay = rootView.findViewById(id);
      if (imgViewFlipButtonWithOverlay == null) {
        break missingId;
      }

      id = R.id.imgViewMusicItemOverlay;
      OverlayWithTransparentImageView imgViewMusicItemOverlay = rootView.findViewById(id);
      if (imgViewMusicItemOverlay == null) {
        break missingId;
      }

      id = R.id.imgViewUnlockWithOverlay;
      OverlayWithTransparentImageView imgViewUnlockWithOverlay = rootView.findViewById(id);
      if (imgViewUnlockWithOverlay == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException before
      // the remaining lookups run; no null check is needed because this is the argument itself.
      ConstraintLayout layoutTipsOverlay = (ConstraintLayout) rootView;

      id = R.id.layoutTipsTextForFlip;
      TipsOverlayDescriptionItem layoutTipsTextForFlip = rootView.findViewById(id);
      if (layoutTipsTextForFlip == null) {
        break missingId;
      }

      id = R.id.layoutTipsTextForLock;
      TipsOverlayDescriptionItem layoutTipsTextForLock = rootView.findViewById(id);
      if (layoutTipsTextForLock == null) {
        break missingId;
      }

      id = R.id.layoutTipsTextForMusic;
      TipsOverlayDescriptionItem layoutTipsTextForMusic = rootView.findViewById(id);
      if (layoutTipsTextForMusic == null) {
        break missingId;
      }

      id = R.id.layoutTipsTextForUnlockPro;
      TipsOverlayDescriptionItem layoutTipsTextForUnlockPro = rootView.findViewById(id);
      if (layoutTipsTextForUnlockPro == null) {
        break missingId;
      }

      id = R.id.proFeaturesGroup;
      Group proFeaturesGroup = rootView.findViewById(id);
      if (proFeaturesGroup == null) {
        break missingId;
      }

      id = R.id.txtViewCloseMessage;
      AppCompatTextView txtViewCloseMessage = rootView.findViewById(id);
      if (txtViewCloseMessage == null) {
        break missingId;
      }

      id = R.id.unlockProGroup;
      Group unlockProGroup = rootView.findViewById(id);
      if (unlockProGroup == null) {
        break missingId;
      }

      id = R.id.viewBackground;
      View viewBackground = rootView.findViewById(id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.viewFlipButtonBottomHelper;
      View viewFlipButtonBottomHelper = rootView.findViewById(id);
      if (viewFlipButtonBottomHelper == null) {
        break missingId;
      }

      id = R.id.viewFlipButtonHelper;
      View viewFlipButtonHelper = rootView.findViewById(id);
      if (viewFlipButtonHelper == null) {
        break missingId;
      }

      id = R.id.viewFlipButtonTopHelper;
      View viewFlipButtonTopHelper = rootView.findViewById(id);
      if (viewFlipButtonTopHelper == null) {
        break missingId;
      }

      id = R.id.viewLockScreenBottomHelper;
      View viewLockScreenBottomHelper = rootView.findViewById(id);
      if (viewLockScreenBottomHelper == null) {
        break missingId;
      }

      id = R.id.viewLockScreenLeftHelper;
      View viewLockScreenLeftHelper = rootView.findViewById(id);
      if (viewLockScreenLeftHelper == null) {
        break missingId;
      }

      id = R.id.viewLockScreenRightHelper;
      View viewLockScreenRightHelper = rootView.findViewById(id);
      if (viewLockScreenRightHelper == null) {
        break missingId;
      }

      id = R.id.viewMusicCircleHelper;
      View viewMusicCircleHelper = rootView.findViewById(id);
      if (viewMusicCircleHelper == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and layoutTipsOverlay are the same
      // object. Arguments must follow the constructor's order exactly. The four
      // TipsOverlayDescriptionItem and the many plain View parameters sit side by side, so a swap
      // still compiles and binds the wrong view.
      return new LayoutTipsOverlayBinding((ConstraintLayout) rootView, bottomCloseTips,
          checkedTxtViewCloseTips, imgViewFlipButtonWithOverlay, imgViewMusicItemOverlay,
          imgViewUnlockWithOverlay, layoutTipsOverlay, layoutTipsTextForFlip, layoutTipsTextForLock,
          layoutTipsTextForMusic, layoutTipsTextForUnlockPro, proFeaturesGroup, txtViewCloseMessage,
          unlockProGroup, viewBackground, viewFlipButtonBottomHelper, viewFlipButtonHelper,
          viewFlipButtonTopHelper, viewLockScreenBottomHelper, viewLockScreenLeftHelper,
          viewLockScreenRightHelper, viewMusicCircleHelper);
    }
    // Reached only through a break. getResourceName gives the full resource name (package, type
    // and entry) for the failing id, so the message identifies which element of the layout is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
