/*
 * Fills a LockScreenLayout's container and two image fields from a root view by resource id, and
 * unbind sets them to null again; a missing or wrongly typed view throws while the binding is
 * built, and a second unbind throws IllegalStateException.
 */
package com.c25k.reboot.lockscreen;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.c25k.reboot.R;

public class LockScreenLayout_ViewBinding implements Unbinder {
  private LockScreenLayout target;

  public LockScreenLayout_ViewBinding(LockScreenLayout target, View source) {
    this.target = target;

    target.constraintLayoutLockContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayoutLockContainer, "field 'constraintLayoutLockContainer'", ConstraintLayout.class);
    target.imgViewHoldToUnlockBackground = Utils.findRequiredViewAsType(source, R.id.imgViewHoldToUnlockBackground, "field 'imgViewHoldToUnlockBackground'", ImageView.class);
    // LockScreenManager's constructor reads this field as its hold-to-unlock icon, so the binding
    // must exist before that manager is built.
    target.imgViewUnlock = Utils.findRequiredViewAsType(source, R.id.imgViewUnlock, "field 'imgViewUnlock'", ImageView.class);
  }

  @Override
  public void unbind() {
    LockScreenLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constraintLayoutLockContainer = null;
    target.imgViewHoldToUnlockBackground = null;
    target.imgViewUnlock = null;
  }
}
