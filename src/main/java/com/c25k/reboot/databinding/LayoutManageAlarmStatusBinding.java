/*
 * Binds the alarm status layout, a ConstraintLayout with a material switch and two text views, and
 * exposes each view as a final field. Both inflate overloads route through bind, which looks up
 * the three ids in order. It throws a NullPointerException naming the first missing id, and
 * otherwise builds the binding with the root cast to ConstraintLayout.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class LayoutManageAlarmStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView reminderDescription;

  /**
   * SwitchMaterial is the Material Components switch; an id that resolves to a view of another
   * class fails with ClassCastException at the lookup, not through the missing-view path.
   */
  @NonNull
  public final SwitchMaterial switchAlarm;

  @NonNull
  public final TextView tvTurnAlarm;

  private LayoutManageAlarmStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView reminderDescription, @NonNull SwitchMaterial switchAlarm,
      @NonNull TextView tvTurnAlarm) {
    this.rootView = rootView;
    this.reminderDescription = reminderDescription;
    this.switchAlarm = switchAlarm;
    this.tvTurnAlarm = tvTurnAlarm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutManageAlarmStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutManageAlarmStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_manage_alarm_status, parent, false);
    if (attachToParent) {
      // Inflation itself never attaches; if attachToParent is true the parent must be non-null, or
      // this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutManageAlarmStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.reminderDescription;
      TextView reminderDescription = rootView.findViewById(id);
      if (reminderDescription == null) {
        break missingId;
      }

      id = R.id.switchAlarm;
      SwitchMaterial switchAlarm = rootView.findViewById(id);
      if (switchAlarm == null) {
        break missingId;
      }

      id = R.id.tvTurnAlarm;
      TextView tvTurnAlarm = rootView.findViewById(id);
      if (tvTurnAlarm == null) {
        break missingId;
      }

      return new LayoutManageAlarmStatusBinding((ConstraintLayout) rootView, reminderDescription,
          switchAlarm, tvTurnAlarm);
    }
    // For a missing switch, for example, the message is the fixed prefix followed by the full
    // package:type/entry name of switchAlarm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
