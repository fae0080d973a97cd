/*
 * Connects HeightWeightActivity's annotated fields to views found by id under a source view, and
 * routes clicks on the info, close and save views to the matching activity methods. The
 * constructor does all the lookups, and it throws if a required id is missing or has the wrong
 * type. unbind reverses every assignment and listener, and it may be called only once.
 */
package com.c25k.reboot.heightandweight;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c25k.reboot.R;
import com.c25k.reboot.view.CustomisedSwitch;

/**
 * Holds the views that received click listeners so that unbind can detach those listeners.
 */
public class HeightWeightActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as already cleared.
   */
  private HeightWeightActivity target;

  private View view7f0a0198;

  private View view7f0a018c;

  private View view7f0a019a;

  public HeightWeightActivity_ViewBinding(HeightWeightActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public HeightWeightActivity_ViewBinding(final HeightWeightActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarConstraintLayout = Utils.findRequiredViewAsType(source, R.id.heightWeightScreenToolbar, "field 'toolbarConstraintLayout'", ConstraintLayout.class);
    target.rootScrollView = Utils.findRequiredViewAsType(source, R.id.heightWeightScreenRootView, "field 'rootScrollView'", ScrollView.class);
    target.heightTitleTextView = Utils.findRequiredViewAsType(source, R.id.heightWeightScreenHeightTitleTextView, "field 'heightTitleTextView'", TextView.class);
    target.weightTitleTextView = Utils.findRequiredViewAsType(source, R.id.heightWeightScreenWeightTitleTextView, "field 'weightTitleTextView'", TextView.class);
    target.sensitivityTitleTextView = Utils.findRequiredViewAsType(source, R.id.heightWeightScreenSensitivityTitleTextView, "field 'sensitivityTitleTextView'", TextView.class);
    target.heightSwitch = Utils.findRequiredViewAsType(source, R.id.heightWeightScreenHeightSwitch, "field 'heightSwitch'", CustomisedSwitch.class);
    target.weightSwitch = Utils.findRequiredViewAsType(source, R.id.heightWeightScreenWeightSwitch, "field 'weightSwitch'", CustomisedSwitch.class);
    target.heightEditText = Utils.findRequiredViewAsType(source, R.id.heightWeightScreenHeightEditText, "field 'heightEditText'", EditText.class);
    target.secondaryHeightEditText = Utils.findRequiredViewAsType(source, R.id.heightWeightScreenHeightSecondaryEditText, "field 'secondaryHeightEditText'", EditText.class);
    target.weightEditText = Utils.findRequiredViewAsType(source, R.id.heightWeightScreenWeightEditText, "field 'weightEditText'", EditText.class);
    target.heightUnitTextView = Utils.findRequiredViewAsType(source, R.id.heightWeightScreenHeightUnitTextView, "field 'heightUnitTextView'", TextView.class);
    target.secondaryHeightUnitTextView = Utils.findRequiredViewAsType(source, R.id.heightWeightScreenHeightSecondaryUnitTextView, "field 'secondaryHeightUnitTextView'", TextView.class);
    target.weightUnitTextView = Utils.findRequiredViewAsType(source, R.id.heightWeightScreenWeightUnitTextView, "field 'weightUnitTextView'", TextView.class);
    target.sensitivitySeekBar = Utils.findRequiredViewAsType(source, R.id.heightWeightScreenSensitivitySeekBar, "field 'sensitivitySeekBar'", SeekBar.class);
    // The info icon is both a bound field and a click target, so it is looked up once and then
    // cast to ImageView for the field.
    view = Utils.findRequiredView(source, R.id.heightWeightScreenInfoImageView, "field 'infoIconImageView' and method 'infoIconClickAction'");
    target.infoIconImageView = Utils.castView(view, R.id.heightWeightScreenInfoImageView, "field 'infoIconImageView'", ImageView.class);
    view7f0a0198 = view;
    // DebouncingOnClickListener ignores a further click that arrives before clicks are re-enabled,
    // which keeps one tap from running the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.infoIconClickAction();
      }
    });
    // The close view is not kept in any activity field; it is looked up only to attach its click
    // handler.
    view = Utils.findRequiredView(source, R.id.heightWeightScreenCloseImageView, "method 'closeIconClickAction'");
    view7f0a018c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeIconClickAction();
      }
    });
    // Save is debounced like the other clicks, so a quick double tap does not run saveClickAction
    // twice.
    view = Utils.findRequiredView(source, R.id.heightWeightScreenSaveTextView, "method 'saveClickAction'");
    view7f0a019a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClickAction();
      }
    });
  }

  @Override
  public void unbind() {
    HeightWeightActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field means the activity no longer holds references to views from this
    // layout.
    target.toolbarConstraintLayout = null;
    target.rootScrollView = null;
    target.heightTitleTextView = null;
    target.weightTitleTextView = null;
    target.sensitivityTitleTextView = null;
    target.heightSwitch = null;
    target.weightSwitch = null;
    target.heightEditText = null;
    target.secondaryHeightEditText = null;
    target.weightEditText = null;
    target.heightUnitTextView = null;
    target.secondaryHeightUnitTextView = null;
    target.weightUnitTextView = null;
    target.sensitivitySeekBar = null;
    target.infoIconImageView = null;

    // Removing the listeners drops the handlers that capture the activity, then the stored view
    // references are released.
    view7f0a0198.setOnClickListener(null);
    view7f0a0198 = null;
    view7f0a018c.setOnClickListener(null);
    view7f0a018c = null;
    view7f0a019a.setOnClickListener(null);
    view7f0a019a = null;
  }
}
