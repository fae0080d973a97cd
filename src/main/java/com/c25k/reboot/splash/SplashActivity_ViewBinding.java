/*
 * Finds the splash activity's root layout and video view by id inside a source view and assigns
 * them to the activity's fields. unbind clears both fields and releases the activity.
 */
package com.c25k.reboot.splash;

import android.view.View;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.c25k.reboot.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.rootSplash, "field 'root'", ConstraintLayout.class);
    target.videoViewSplash = Utils.findRequiredViewAsType(source, R.id.videoViewSplash, "field 'videoViewSplash'", VideoView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.videoViewSplash = null;
  }
}
