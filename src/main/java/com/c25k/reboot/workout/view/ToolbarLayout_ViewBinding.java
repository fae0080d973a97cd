/*
 * Looks up the toolbar, the menu icon and the music icon by id in a root view and stores them in a
 * ToolbarLayout. Unbind nulls them again and may be called only once; a second call throws
 * IllegalStateException.
 */
package com.c25k.reboot.workout.view;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.c25k.reboot.R;
import com.c25k.reboot.view.CustomImageViewWithBadge;

public class ToolbarLayout_ViewBinding implements Unbinder {
  private ToolbarLayout target;

  public ToolbarLayout_ViewBinding(ToolbarLayout target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or holds a view of a class other than the expected
    // one.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ConstraintLayout.class);
    target.imgViewMenu = Utils.findRequiredViewAsType(source, R.id.imgViewMenu, "field 'imgViewMenu'", CustomImageViewWithBadge.class);
    target.imgViewMusic = Utils.findRequiredViewAsType(source, R.id.imgViewMusic, "field 'imgViewMusic'", CustomImageViewWithBadge.class);
  }

  @Override
  public void unbind() {
    ToolbarLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imgViewMenu = null;
    target.imgViewMusic = null;
  }
}
