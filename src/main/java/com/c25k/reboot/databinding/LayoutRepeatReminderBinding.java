/*
 * Holds the days-of-week RecyclerView and the label of the repeat-reminder layout, under a
 * ConstraintLayout root. Both inflate overloads delegate to bind. bind finds both children by id
 * and throws a NullPointerException naming the first id it cannot find.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;

public final class LayoutRepeatReminderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvDaysOfWeek;

  @NonNull
  public final TextView tvRepeatOn;

  private LayoutRepeatReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvDaysOfWeek, @NonNull TextView tvRepeatOn) {
    this.rootView = rootView;
    this.rvDaysOfWeek = rvDaysOfWeek;
    this.tvRepeatOn = tvRepeatOn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRepeatReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRepeatReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the result is the layout root itself. When attaching is
    // requested, it is done by addView, which throws if parent is null.
    View root = inflater.inflate(R.layout.layout_repeat_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRepeatReminderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order rvDaysOfWeek, then tvRepeatOn. Because id keeps the value from the
    // failing step, a layout missing both views reports rvDaysOfWeek.
    missingId: {
      id = R.id.rvDaysOfWeek;
      RecyclerView rvDaysOfWeek = rootView.findViewById(id);
      if (rvDaysOfWeek == null) {
        break missingId;
      }

      id = R.id.tvRepeatOn;
      TextView tvRepeatOn = rootView.findViewById(id);
      if (tvRepeatOn == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after both
      // children were found.
      return new LayoutRepeatReminderBinding((ConstraintLayout) rootView, rvDaysOfWeek, tvRepeatOn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
