/*
 * Binds the two views of one more-apps row to its holder's fields by id, failing through
 * findRequiredViewAsType when a view is missing or of another type; unbind releases both fields.
 */
package com.c25k.reboot.moreapps;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.c25k.reboot.R;

public class AppAdapter$AppViewHolder_ViewBinding implements Unbinder {
  private AppAdapter.AppViewHolder target;

  public AppAdapter$AppViewHolder_ViewBinding(AppAdapter.AppViewHolder target, View source) {
    this.target = target;

    target.appImage = Utils.findRequiredViewAsType(source, R.id.app_image, "field 'appImage'", ImageView.class);
    target.txtAlert = Utils.findRequiredViewAsType(source, R.id.txt_alert, "field 'txtAlert'", TextView.class);
  }

  @Override
  public void unbind() {
    AppAdapter.AppViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appImage = null;
    target.txtAlert = null;
  }
}
