/*
 * Gives typed access to the views of the forum screen: a WebView, a close image, an action-bar row
 * and back, forward, home and refresh images. inflate loads activity_forum and passes the root to
 * bind. bind finds the seven children in order, throws NullPointerException naming the first
 * missing one, and otherwise returns a binding whose getRoot is the RelativeLayout root.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;

public final class ActivityForumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * The WebView that displays the forum content; the image fields are the controls laid out around
   * it.
   */
  @NonNull
  public final WebView forumWeb;

  @NonNull
  public final ImageView forward;

  @NonNull
  public final ImageView home;

  @NonNull
  public final ImageView imgCloseForum;

  @NonNull
  public final LinearLayout layoutActionBar;

  @NonNull
  public final ImageView refresh;

  /**
   * Private, so instances come only from bind once every child exists.
   */
  private ActivityForumBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull WebView forumWeb, @NonNull ImageView forward, @NonNull ImageView home,
      @NonNull ImageView imgCloseForum, @NonNull LinearLayout layoutActionBar,
      @NonNull ImageView refresh) {
    this.rootView = rootView;
    this.back = back;
    this.forumWeb = forumWeb;
    this.forward = forward;
    this.home = home;
    this.imgCloseForum = imgCloseForum;
    this.layoutActionBar = layoutActionBar;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; the view is added explicitly
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so breaking out of this block leaves id at the missing view's
    // id for the message after it.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      id = R.id.forumWeb;
      WebView forumWeb = rootView.findViewById(R.id.forumWeb);
      if (forumWeb == null) {
        break missingId;
      }

      id = R.id.forward;
      ImageView forward = rootView.findViewById(R.id.forward);
      if (forward == null) {
        break missingId;
      }

      id = R.id.home;
      ImageView home = rootView.findViewById(R.id.home);
      if (home == null) {
        break missingId;
      }

      // Layout ids written with underscores, such as img_close_forum, are exposed under camel-case
      // field names like imgCloseForum.
      id = R.id.img_close_forum;
      ImageView imgCloseForum = rootView.findViewById(R.id.img_close_forum);
      if (imgCloseForum == null) {
        break missingId;
      }

      id = R.id.layout_action_bar;
      LinearLayout layoutActionBar = rootView.findViewById(R.id.layout_action_bar);
      if (layoutActionBar == null) {
        break missingId;
      }

      id = R.id.refresh;
      ImageView refresh = rootView.findViewById(R.id.refresh);
      if (refresh == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout with a different root class throws
      // ClassCastException here.
      return new ActivityForumBinding((RelativeLayout) rootView, back, forumWeb, forward, home,
          imgCloseForum, layoutActionBar, refresh);
    }
    // The numeric id is converted to its package:type/name form so the exception text names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
