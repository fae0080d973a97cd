/*
 * Binds the views of the activity_reminder layout into typed fields and exposes three included
 * sub-layouts as their own binding objects. inflate creates the tree from
 * R.layout.activity_reminder and hands it to bind. bind looks up each ID in order and binds each
 * included layout as soon as it is found. It either returns a complete instance or throws a
 * NullPointerException naming the first missing ID.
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
import com.c25k.reboot.view.CustomSoundImageView;

public final class ActivityReminderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomSoundImageView imgViewBack;

  /**
   * layoutAlarmStatus, repeatOnDaysLayout and timeLayout are bindings of included layouts, so
   * their children are reached through these objects rather than through this class.
   */
  @NonNull
  public final LayoutManageAlarmStatusBinding layoutAlarmStatus;

  @NonNull
  public final LayoutRepeatReminderBinding repeatOnDaysLayout;

  @NonNull
  public final LayoutTimeBinding timeLayout;

  @NonNull
  public final TextView tvReminder;

  /**
   * Only assigns fields. Every argument has already been checked for null in bind.
   */
  private ActivityReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomSoundImageView imgViewBack,
      @NonNull LayoutManageAlarmStatusBinding layoutAlarmStatus,
      @NonNull LayoutRepeatReminderBinding repeatOnDaysLayout, @NonNull LayoutTimeBinding timeLayout,
      @NonNull TextView tvReminder) {
    this.rootView = rootView;
    this.imgViewBack = imgViewBack;
    this.layoutAlarmStatus = layoutAlarmStatus;
    this.repeatOnDaysLayout = repeatOnDaysLayout;
    this.timeLayout = timeLayout;
    this.tvReminder = tvReminder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. The returned root is attached separately
    // below.
    View root = inflater.inflate(R.layout.activity_reminder, parent, false);
    if (attachToParent) {
      // attachToParent must be false when parent is null; otherwise this dereference throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReminderBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block; its ID is then reported in the exception.
    int id;
    // A missing view breaks out with id holding its ID, and views after it are not looked up.
    missingId: {
      id = R.id.imgViewBack;
      CustomSoundImageView imgViewBack = rootView.findViewById(id);
      if (imgViewBack == null) {
        break missingId;
      }

      id = R.id.layoutAlarmStatus;
      View layoutAlarmStatus = rootView.findViewById(id);
      if (layoutAlarmStatus == null) {
        break missingId;
      }
      // The sub-binding is built before the next lookup. An exception from
      // LayoutManageAlarmStatusBinding.bind therefore escapes here, even if tvReminder is also
      // missing.
      LayoutManageAlarmStatusBinding binding_layoutAlarmStatus = LayoutManageAlarmStatusBinding.bind(layoutAlarmStatus);

      id = R.id.repeatOnDaysLayout;
      View repeatOnDaysLayout = rootView.findViewById(id);
      if (repeatOnDaysLayout == null) {
        break missingId;
      }
      LayoutRepeatReminderBinding binding_repeatOnDaysLayout = LayoutRepeatReminderBinding.bind(repeatOnDaysLayout);

      id = R.id.timeLayout;
      View timeLayout = rootView.findViewById(id);
      if (timeLayout == null) {
        break missingId;
      }
      LayoutTimeBinding binding_timeLayout = LayoutTimeBinding.bind(timeLayout);

      id = R.id.tvReminder;
      TextView tvReminder = rootView.findViewById(id);
      if (tvReminder == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Otherwise this cast throws ClassCastException after
      // all five lookups pass.
      return new ActivityReminderBinding((ConstraintLayout) rootView, imgViewBack,
          binding_layoutAlarmStatus, binding_repeatOnDaysLayout, binding_timeLayout, tvReminder);
    }
    // Converts the numeric ID into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
