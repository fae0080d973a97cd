/*
 * Holds typed references to the views of the page_intro layout so callers do not need repeated
 * lookups. Either inflate overload builds the layout and passes its root to bind. bind finds
 * thirteen child views by id inside that root and hands them, with the root, to the private
 * constructor. If a view is absent, bind throws a NullPointerException that names the first id it
 * could not find, so a binding object exists only when every view was found. All fields are final
 * and set once, so a binding stays tied to the single view tree it was built from.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;

public final class PageIntroBinding implements ViewBinding {
    /**
     * Root of the bound tree. It is kept private and is exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBackground;

    /**
     * A ConstraintLayout Group is a helper rather than a visible view. A visibility change on it
     * applies together to the views it lists in the layout.
     */
    @NonNull
    public final Group groupImages;

    @NonNull
    public final ImageView ivMainScreen;

    @NonNull
    public final ImageView ivScreen1;

    @NonNull
    public final ImageView ivScreen2;

    @NonNull
    public final ImageView ivScreen3;

    @NonNull
    public final ImageView ivScreen4;

    @NonNull
    public final ImageView ivScreen5;

    @NonNull
    public final ImageView ivScreen6;

    @NonNull
    public final ImageView ivScreen7;

    @NonNull
    public final ImageView ivScreen8;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, after every reference has been checked for null.
     */
    private PageIntroBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBackground,
            @NonNull Group groupImages, @NonNull ImageView ivMainScreen, @NonNull ImageView ivScreen1,
            @NonNull ImageView ivScreen2, @NonNull ImageView ivScreen3, @NonNull ImageView ivScreen4,
            @NonNull ImageView ivScreen5, @NonNull ImageView ivScreen6, @NonNull ImageView ivScreen7,
            @NonNull ImageView ivScreen8, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clBackground = clBackground;
        this.groupImages = groupImages;
        this.ivMainScreen = ivMainScreen;
        this.ivScreen1 = ivScreen1;
        this.ivScreen2 = ivScreen2;
        this.ivScreen3 = ivScreen3;
        this.ivScreen4 = ivScreen4;
        this.ivScreen5 = ivScreen5;
        this.ivScreen6 = ivScreen6;
        this.ivScreen7 = ivScreen7;
        this.ivScreen8 = ivScreen8;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageIntroBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent. The inflated views get no parent-generated layout params and
        // stay detached until the caller adds getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent with attach set to false lets parent generate layout params for
        // the root, while the call still returns the inflated root itself. Passing true would
        // return parent instead, and bind would then receive the wrong view.
        View root = inflater.inflate(R.layout.page_intro, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also works on a page_intro tree that was inflated elsewhere. rootView itself must be a
     * ConstraintLayout because of the cast at the end.
     */
    @NonNull
    public static PageIntroBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Each step stores the id before the search, so when findViewById returns null the
            // break leaves id naming that view. The search covers rootView and all of its
            // descendants.
            id = R.id.clBackground;
            ConstraintLayout clBackground = rootView.findViewById(id);
            if (clBackground == null) {
                break missingId;
            }

            id = R.id.groupImages;
            Group groupImages = rootView.findViewById(id);
            if (groupImages == null) {
                break missingId;
            }

            id = R.id.ivMainScreen;
            ImageView ivMainScreen = rootView.findViewById(id);
            if (ivMainScreen == null) {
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

            id = R.id.ivScreen3;
            ImageView ivScreen3 = rootView.findViewById(id);
            if (ivScreen3 == null) {
                break missingId;
            }

            id = R.id.ivScreen4;
            ImageView ivScreen4 = rootView.findViewById(id);
            if (ivScreen4 == null) {
                break missingId;
            }

            id = R.id.ivScreen5;
            ImageView ivScreen5 = rootView.findViewById(id);
            if (ivScreen5 == null) {
                break missingId;
            }

            id = R.id.ivScreen6;
            ImageView ivScreen6 = rootView.findViewById(id);
            if (ivScreen6 == null) {
                break missingId;
            }

            id = R.id.ivScreen7;
            ImageView ivScreen7 = rootView.findViewById(id);
            if (ivScreen7 == null) {
                break missingId;
            }

            id = R.id.ivScreen8;
            ImageView ivScreen8 = rootView.findViewById(id);
            if (ivScreen8 == null) {
                break missingId;
            }

            id = com.c26_2forpink.R.id.tvSubtitle;
            TextView tvSubtitle = rootView.findViewById(id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = com.c26_2forpink.R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException
            // if rootView is not a ConstraintLayout.
            return new PageIntroBinding((ConstraintLayout) rootView, clBackground, groupImages, ivMainScreen,
                    ivScreen1, ivScreen2, ivScreen3, ivScreen4, ivScreen5, ivScreen6, ivScreen7, ivScreen8, tvSubtitle,
                    tvTitle);
        }
        // Example: if ivScreen3 is absent, id still holds R.id.ivScreen3 and the message ends with
        // a resource name in the form package:id/ivScreen3. Views after it are never checked, so
        // only the first missing one is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
