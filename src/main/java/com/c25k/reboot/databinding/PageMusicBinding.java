/*
 * Gives typed access to the five views of the page_music layout. inflate builds the layout and
 * hands its root to bind, which looks up each view by id. bind calls the private constructor only
 * when every lookup succeeds. A missing view makes bind throw a NullPointerException that names
 * the first absent id, so every public field of a returned binding is non-null.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;

public final class PageMusicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final ImageView ivScreen1;

    @NonNull
    public final ImageView ivScreen2;

    /**
     * Typed as AppCompatTextView, so the layout element with this id must be that class or a
     * subclass. Otherwise the assignment from findViewById's generic result throws
     * ClassCastException inside bind.
     */
    @NonNull
    public final AppCompatTextView tvSubtitle;

    @NonNull
    public final AppCompatTextView tvTitle;

    private PageMusicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBackground,
            @NonNull ImageView ivScreen1, @NonNull ImageView ivScreen2, @NonNull AppCompatTextView tvSubtitle,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivBackground = ivBackground;
        this.ivScreen1 = ivScreen1;
        this.ivScreen2 = ivScreen2;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageMusicBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent. The root stays detached until the caller adds getRoot() to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach is false even when attachToParent is true, so that bind receives the inflated
        // root rather than parent. Attaching goes through addView below, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.page_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageMusicBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Lookups run in field order. The first null breaks out of the block with id still
            // naming that view.
            id = R.id.ivBackground;
            ImageView ivBackground = rootView.findViewById(id);
            if (ivBackground == null) {
                break missingId;
            }

            id = com.c26_2forpink.R.id.ivScreen1;
            ImageView ivScreen1 = rootView.findViewById(id);
            if (ivScreen1 == null) {
                break missingId;
            }

            id = com.c26_2forpink.R.id.ivScreen2;
            ImageView ivScreen2 = rootView.findViewById(id);
            if (ivScreen2 == null) {
                break missingId;
            }

            id = com.c26_2forpink.R.id.tvSubtitle;
            AppCompatTextView tvSubtitle = rootView.findViewById(id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = com.c26_2forpink.R.id.tvTitle;
            AppCompatTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all five views are found. rootView must itself be a
            // ConstraintLayout for this cast.
            return new PageMusicBinding((ConstraintLayout) rootView, ivBackground, ivScreen1, ivScreen2, tvSubtitle,
                    tvTitle);
        }
        // Turns the numeric id into its resource name, so the message identifies the layout entry.
        // For example, if only the title is missing, the message names package:id/tvTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
