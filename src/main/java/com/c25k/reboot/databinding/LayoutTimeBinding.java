/*
 * Binds the layout holding hour and minute RecyclerViews, their up and down arrow images, two
 * background frames, AM and PM labels and a title text, under a ConstraintLayout root. Both
 * inflate overloads end in bind. bind checks eleven ids in a fixed order and throws a
 * NullPointerException naming the first one not found, so callers get either every view or an
 * exception. The resulting holder is immutable, and getRoot exposes the root.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;

public final class LayoutTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView downArrowHour;

  @NonNull
  public final ImageView downArrowMinute;

  @NonNull
  public final FrameLayout hourBackground;

  @NonNull
  public final FrameLayout minuteBackground;

  @NonNull
  public final RecyclerView rvHours;

  @NonNull
  public final RecyclerView rvMinutes;

  @NonNull
  public final TextView timeAM;

  @NonNull
  public final TextView timePM;

  @NonNull
  public final TextView tvSetTime;

  @NonNull
  public final ImageView upArrowHour;

  @NonNull
  public final ImageView upArrowMinute;

  /**
   * Private, so instances come only from bind, after all eleven lookups succeeded.
   */
  private LayoutTimeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView downArrowHour,
      @NonNull ImageView downArrowMinute, @NonNull FrameLayout hourBackground,
      @NonNull FrameLayout minuteBackground, @NonNull RecyclerView rvHours,
      @NonNull RecyclerView rvMinutes, @NonNull TextView timeAM, @NonNull TextView timePM,
      @NonNull TextView tvSetTime, @NonNull ImageView upArrowHour,
      @NonNull ImageView upArrowMinute) {
    this.rootView = rootView;
    this.downArrowHour = downArrowHour;
    this.downArrowMinute = downArrowMinute;
    this.hourBackground = hourBackground;
    this.minuteBackground = minuteBackground;
    this.rvHours = rvHours;
    this.rvMinutes = rvMinutes;
    this.timeAM = timeAM;
    this.timePM = timePM;
    this.tvSetTime = tvSetTime;
    this.upArrowHour = upArrowHour;
    this.upArrowMinute = upArrowMinute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root. addView below attaches it
    // only on request, and throws if parent is null.
    View root = inflater.inflate(R.layout.layout_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimeBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id at the failing id and the error
    // path can name it.
    missingId: {
      // This id comes from com.c26_2forpink.R, not from this package's R. The lookup runs against
      // the same root, so it succeeds only if that constant matches the id the inflated layout
      // assigned.
      id = com.c26_2forpink.R.id.downArrowHour;
      ImageView downArrowHour = rootView.findViewById(id);
      if (downArrowHour == null) {
        break missingId;
      }

      id = com.c26_2forpink.R.id.downArrowMinute;
      ImageView downArrowMinute = rootView.findViewById(id);
      if (downArrowMinute == null) {
        break missingId;
      }

      // hourBackground, minuteBackground, timeAM, timePM and tvSetTime take their ids from
      // com.c25k.reboot.R. The arrow and list ids take theirs from com.c26_2forpink.R. Both kinds
      // follow the same check-and-break pattern.
      id = R.id.hourBackground;
      FrameLayout hourBackground = rootView.findViewById(id);
      if (hourBackground == null) {
        break missingId;
      }

      id = R.id.minuteBackground;
      FrameLayout minuteBackground = rootView.findViewById(id);
      if (minuteBackground == null) {
        break missingId;
      }

      id = com.c26_2forpink.R.id.rvHours;
      RecyclerView rvHours = rootView.findViewById(id);
      if (rvHours == null) {
        break missingId;
      }

      id = com.c26_2forpink.R.id.rvMinutes;
      RecyclerView rvMinutes = rootView.findViewById(id);
      if (rvMinutes == null) {
        break missingId;
      }

      id = R.id.timeAM;
      TextView timeAM = rootView.findViewById(id);
      if (timeAM == null) {
        break missingId;
      }

      id = R.id.timePM;
      TextView timePM = rootView.findViewById(id);
      if (timePM == null) {
        break missingId;
      }

      id = R.id.tvSetTime;
      TextView tvSetTime = rootView.findViewById(id);
      if (tvSetTime == null) {
        break missingId;
      }

      id = com.c26_2forpink.R.id.upArrowHour;
      ImageView upArrowHour = rootView.findViewById(id);
      if (upArrowHour == null) {
        break missingId;
      }

      id = com.c26_2forpink.R.id.upArrowMinute;
      ImageView upArrowMinute = rootView.findViewById(id);
      if (upArrowMinute == null) {
        break missingId;
      }

      // Arguments follow the constructor order. Several neighbours share a type (four ImageViews,
      // two FrameLayouts, two RecyclerViews, three TextViews), so a swap would still compile and
      // would bind the wrong view.
      return new LayoutTimeBinding((ConstraintLayout) rootView, downArrowHour, downArrowMinute,
          hourBackground, minuteBackground, rvHours, rvMinutes, timeAM, timePM, tvSetTime,
          upArrowHour, upArrowMinute);
    }
    // The failing id is resolved to a name through the root's resources, whichever R class
    // supplied it. Example: a missing rvMinutes leaves id equal to
    // com.c26_2forpink.R.id.rvMinutes, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
