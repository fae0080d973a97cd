/*
 * Binds the help dialog layout: a ConstraintLayout root holding a back control of the app's
 * CustomSoundImageView type, a RecyclerView and a text view. The inflate overloads inflate the
 * layout and hand its root to bind. bind finds the three children in order and builds the object
 * only when none of them is missing, otherwise it throws for the first absent one.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;
import com.c25k.reboot.view.CustomSoundImageView;

/**
 * View binding for {@link R.layout#fragment_help_dialog}.
 */
public final class FragmentHelpDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomSoundImageView imgViewBack;

    @NonNull
    public final RecyclerView recyclerViewHelp;

    @NonNull
    public final AppCompatTextView txtViewHelp;

    private FragmentHelpDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomSoundImageView imgViewBack, @NonNull RecyclerView recyclerViewHelp,
            @NonNull AppCompatTextView txtViewHelp) {
        this.rootView = rootView;
        this.imgViewBack = imgViewBack;
        this.recyclerViewHelp = recyclerViewHelp;
        this.txtViewHelp = txtViewHelp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHelpDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout root itself. attachToParent
        // then adds that root to parent, which must be non-null in that case.
        View root = inflater.inflate(R.layout.fragment_help_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHelpDialogBinding bind(@NonNull View rootView) {
        // After a break this holds the id of the first child that was not found. For example, a
        // layout lacking recyclerViewHelp stops at that check, txtViewHelp is never looked up, and
        // the message names recyclerViewHelp.
        int id;
        missingId: {
            id = R.id.imgViewBack;
            CustomSoundImageView imgViewBack = rootView.findViewById(id);
            if (imgViewBack == null) {
                break missingId;
            }

            id = R.id.recyclerViewHelp;
            RecyclerView recyclerViewHelp = rootView.findViewById(id);
            if (recyclerViewHelp == null) {
                break missingId;
            }

            id = R.id.txtViewHelp;
            AppCompatTextView txtViewHelp = rootView.findViewById(id);
            if (txtViewHelp == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of any other type fails with
            // ClassCastException even though all three children were found.
            return new FragmentHelpDialogBinding((ConstraintLayout) rootView, imgViewBack,
                    recyclerViewHelp, txtViewHelp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
