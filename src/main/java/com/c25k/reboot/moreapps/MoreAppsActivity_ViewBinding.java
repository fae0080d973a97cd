/*
 * Connects MoreAppsActivity's bound fields and click methods to the views of a layout: the
 * constructor looks up the strip, the unlock text and the close image and sets debounced click
 * listeners that call unlockFreeTrial and closeMoreApps. unbind reverses all of this and may run
 * only once.
 */
package com.c25k.reboot.moreapps;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c25k.reboot.R;

public class MoreAppsActivity_ViewBinding implements Unbinder {
  private MoreAppsActivity target;

  private View viewUnlockTextView;

  private View viewCloseMoreApps;

  public MoreAppsActivity_ViewBinding(MoreAppsActivity target) {
    // Without an explicit source view, lookups search the window's decor view, which holds the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MoreAppsActivity_ViewBinding(final MoreAppsActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerViewApps = Utils.findRequiredViewAsType(source, R.id.recyclerViewApps, "field 'recyclerViewApps'", RecyclerView.class);
    // findRequiredView throws when the id is absent, using the description string to name the
    // field and method in the error.
    view = Utils.findRequiredView(source, R.id.unlockTextView, "field 'unlockTextView' and method 'unlockFreeTrial'");
    target.unlockTextView = Utils.castView(view, R.id.unlockTextView, "field 'unlockTextView'", TextView.class);
    viewUnlockTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unlockFreeTrial();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgViewCloseMoreApps, "method 'closeMoreApps'");
    viewCloseMoreApps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeMoreApps();
      }
    });
  }

  @Override
  public void unbind() {
    MoreAppsActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of clearing listeners
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewApps = null;
    target.unlockTextView = null;

    viewUnlockTextView.setOnClickListener(null);
    viewUnlockTextView = null;
    viewCloseMoreApps.setOnClickListener(null);
    viewCloseMoreApps = null;
  }
}
