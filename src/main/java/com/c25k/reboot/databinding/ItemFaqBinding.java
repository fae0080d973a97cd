/*
 * Holds the views of the item_faq layout as final fields: a title, a content text, an expand icon,
 * two divider views and a vertical guideline. inflate builds the layout and then calls bind. bind
 * resolves every field by id under the root and fails fast on the first one missing, so a
 * successfully built instance always has all six references set.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;

public final class ItemFaqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a ConstraintLayout positioning helper. It still counts as a required view, so
   * bind throws if the layout lacks it.
   */
  @NonNull
  public final Guideline guideLineVertical;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewContentBottomLine;

  @NonNull
  public final View viewTitleBottomLine;

  private ItemFaqBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideLineVertical,
      @NonNull ImageView ivExpand, @NonNull TextView tvContent, @NonNull TextView tvTitle,
      @NonNull View viewContentBottomLine, @NonNull View viewTitleBottomLine) {
    this.rootView = rootView;
    this.guideLineVertical = guideLineVertical;
    this.ivExpand = ivExpand;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewContentBottomLine = viewContentBottomLine;
    this.viewTitleBottomLine = viewTitleBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // If attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The six lookups run in field order. The first one that returns null breaks out with id still
    // set to that view's id, and the remaining lookups are skipped.
    missingId: {
      id = R.id.guideLineVertical;
      Guideline guideLineVertical = rootView.findViewById(id);
      if (guideLineVertical == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      ImageView ivExpand = rootView.findViewById(id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = com.c26_2forpink.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewContentBottomLine;
      View viewContentBottomLine = rootView.findViewById(id);
      if (viewContentBottomLine == null) {
        break missingId;
      }

      id = R.id.viewTitleBottomLine;
      View viewTitleBottomLine = rootView.findViewById(id);
      if (viewTitleBottomLine == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root and is reached only when all six views were found.
      return new ItemFaqBinding((ConstraintLayout) rootView, guideLineVertical, ivExpand, tvContent,
          tvTitle, viewContentBottomLine, viewTitleBottomLine);
    }
    // The message carries the resource name of the missing id, not its number, so it can be
    // matched against the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
