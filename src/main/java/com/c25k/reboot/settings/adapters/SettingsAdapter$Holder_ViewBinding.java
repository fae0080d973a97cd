/*
 * Connects the six view fields of a SettingsAdapter.Holder to views in its item layout, looking
 * each one up by id and checking its type, and clears them on unbind. All lookups happen in the
 * constructor, so a layout missing any of these ids fails when the holder is created rather than
 * on first use.
 */
package com.c25k.reboot.settings.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.c25k.reboot.R;

public class SettingsAdapter$Holder_ViewBinding implements Unbinder {
  private SettingsAdapter.Holder target;

  public SettingsAdapter$Holder_ViewBinding(SettingsAdapter.Holder target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.settingsItemIcon = Utils.findRequiredViewAsType(source, R.id.imgViewSettingsIcon, "field 'settingsItemIcon'", ImageView.class);
    target.settingsItemTitle = Utils.findRequiredViewAsType(source, R.id.txtViewSettingsTitle, "field 'settingsItemTitle'", TextView.class);
    target.settingsItemStatusOnOff = Utils.findRequiredViewAsType(source, R.id.switchSettings, "field 'settingsItemStatusOnOff'", ImageView.class);
    target.reset = Utils.findRequiredViewAsType(source, R.id.btnReset, "field 'reset'", Button.class);
    target.alert = Utils.findRequiredViewAsType(source, R.id.txtViewSettingsAlert, "field 'alert'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsAdapter.Holder target = this.target;
    // unbind works once: the target is cleared on the next line, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.root = null;
    target.settingsItemIcon = null;
    target.settingsItemTitle = null;
    target.settingsItemStatusOnOff = null;
    target.reset = null;
    target.alert = null;
  }
}
