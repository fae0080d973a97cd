/*
 * Connects a LockScreenDetailsLayout's view fields to the views inside a root view, and releases
 * them again. The constructor looks up each view by its resource id and writes it straight into
 * the target's fields, so those fields must be visible from this package. unbind later sets every
 * field back to null and can succeed only once.
 */
package com.c25k.reboot.lockscreen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.c25k.reboot.R;

public class LockScreenDetailsLayout_ViewBinding implements Unbinder {
  /**
   * The layout whose fields were filled; unbind needs it, and it is set to null to mark the
   * bindings as cleared.
   */
  private LockScreenDetailsLayout target;

  /**
   * Call this only once source holds the inflated detail views: every lookup is required, so a
   * missing id or a view of another type throws here, and the quoted field text appears in the
   * error.
   */
  public LockScreenDetailsLayout_ViewBinding(LockScreenDetailsLayout target, View source) {
    this.target = target;

    // Group is a ConstraintLayout helper, so this field shows or hides the views it references
    // rather than holding them as children.
    target.groupLockScreenDetail = Utils.findRequiredViewAsType(source, R.id.groupLockScreenDetail, "field 'groupLockScreenDetail'", Group.class);
    target.unlockScreenLayoutProgressViewHelper = Utils.findRequiredViewAsType(source, R.id.unlockScreenLayoutProgressViewHelper, "field 'unlockScreenLayoutProgressViewHelper'", LinearLayout.class);
    target.unlockScreenUnlockTxtView = Utils.findRequiredViewAsType(source, R.id.unlockScreenUnlockTxtView, "field 'unlockScreenUnlockTxtView'", TextView.class);
    target.unlockScreenUnlockImgView = Utils.findRequiredViewAsType(source, R.id.unlockScreenUnlockImgView, "field 'unlockScreenUnlockImgView'", ImageView.class);
    target.unlockScreenBackgroundImage = Utils.findRequiredViewAsType(source, R.id.unlockScreenBackgroundImage, "field 'unlockScreenBackgroundImage'", ImageView.class);
    target.unlockScreenProgressBarWorkout = Utils.findRequiredViewAsType(source, R.id.unlockScreenProgressBarWorkout, "field 'unlockScreenProgressBarWorkout'", ProgressBar.class);
    target.unlockScreenWorkoutNumberTxtView = Utils.findRequiredViewAsType(source, R.id.unlockScreenWorkoutNumberTxtView, "field 'unlockScreenWorkoutNumberTxtView'", TextView.class);
    target.unlockScreenWorkoutTimeTxtView = Utils.findRequiredViewAsType(source, R.id.unlockScreenWorkoutTimeTxtView, "field 'unlockScreenWorkoutTimeTxtView'", TextView.class);
    target.unlockScreenWorkoutTypeTxtView = Utils.findRequiredViewAsType(source, R.id.unlockScreenWorkoutTypeTxtView, "field 'unlockScreenWorkoutTypeTxtView'", TextView.class);
    target.unlockScreenElapsedTxtView = Utils.findRequiredViewAsType(source, R.id.unlockScreenElapsedTxtView, "field 'unlockScreenElapsedTxtView'", TextView.class);
    target.unlockScreenElapsedTimeTxtView = Utils.findRequiredViewAsType(source, R.id.unlockScreenElapsedTimeTxtView, "field 'unlockScreenElapsedTimeTxtView'", TextView.class);
    target.unlockScreenRemainTxtView = Utils.findRequiredViewAsType(source, R.id.unlockScreenRemainTxtView, "field 'unlockScreenRemainTxtView'", TextView.class);
    target.unlockScreenRemainedTimeTxtView = Utils.findRequiredViewAsType(source, R.id.unlockScreenRemainedTimeTxtView, "field 'unlockScreenRemainedTimeTxtView'", TextView.class);
  }

  @Override
  public void unbind() {
    LockScreenDetailsLayout target = this.target;
    // A second call finds target already null and throws, so unbind each binding exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code that reads these fields gets null.
    target.groupLockScreenDetail = null;
    target.unlockScreenLayoutProgressViewHelper = null;
    target.unlockScreenUnlockTxtView = null;
    target.unlockScreenUnlockImgView = null;
    target.unlockScreenBackgroundImage = null;
    target.unlockScreenProgressBarWorkout = null;
    target.unlockScreenWorkoutNumberTxtView = null;
    target.unlockScreenWorkoutTimeTxtView = null;
    target.unlockScreenWorkoutTypeTxtView = null;
    target.unlockScreenElapsedTxtView = null;
    target.unlockScreenElapsedTimeTxtView = null;
    target.unlockScreenRemainTxtView = null;
    target.unlockScreenRemainedTimeTxtView = null;
  }
}
