/*
 * Binds the congratulation item layout, a ConstraintLayout root holding an image and four text
 * views, and exposes each of them as a final field. Both inflate overloads end in bind, which
 * looks the children up in order and builds the object only if all of them are found. The root is
 * exposed twice, through getRoot and as rootLayoutCongratulations, and both refer to the same
 * object.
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

/**
 * View binding for {@link R.layout#item_congratulation}.
 */
public final class ItemCongratulationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgViewCongratulations;

    /**
     * The same object as rootView. It is never looked up by id, so it can never be the view
     * reported as missing.
     */
    @NonNull
    public final ConstraintLayout rootLayoutCongratulations;

    @NonNull
    public final AppCompatTextView txtViewCongratulations;

    @NonNull
    public final AppCompatTextView txtViewFinishing;

    @NonNull
    public final AppCompatTextView txtViewMadeIt;

    @NonNull
    public final AppCompatTextView txtViewStartNextApp;

    private ItemCongratulationBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgViewCongratulations,
            @NonNull ConstraintLayout rootLayoutCongratulations,
            @NonNull AppCompatTextView txtViewCongratulations,
            @NonNull AppCompatTextView txtViewFinishing,
            @NonNull AppCompatTextView txtViewMadeIt,
            @NonNull AppCompatTextView txtViewStartNextApp) {
        this.rootView = rootView;
        this.imgViewCongratulations = imgViewCongratulations;
        this.rootLayoutCongratulations = rootLayoutCongratulations;
        this.txtViewCongratulations = txtViewCongratulations;
        this.txtViewFinishing = txtViewFinishing;
        this.txtViewMadeIt = txtViewMadeIt;
        this.txtViewStartNextApp = txtViewStartNextApp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCongratulationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCongratulationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the item root itself. Attaching by
        // hand then needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_congratulation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCongratulationBinding bind(@NonNull View rootView) {
        // After a break this holds the id of the first child whose lookup returned null, and that
        // id is used for the error message.
        int id;
        missingId: {
            id = R.id.imgViewCongratulations;
            ImageView imgViewCongratulations = rootView.findViewById(id);
            if (imgViewCongratulations == null) {
                break missingId;
            }

            // The root layout itself is exposed as rootLayoutCongratulations.
            ConstraintLayout rootLayoutCongratulations = (ConstraintLayout) rootView;

            // The cast above runs before this lookup, once imgViewCongratulations has been found.
            // So a root of another type fails with ClassCastException at that cast, not with a
            // missing-view message, even if later children are absent.
            id = R.id.txtViewCongratulations;
            AppCompatTextView txtViewCongratulations = rootView.findViewById(id);
            if (txtViewCongratulations == null) {
                break missingId;
            }

            id = R.id.txtViewFinishing;
            AppCompatTextView txtViewFinishing = rootView.findViewById(id);
            if (txtViewFinishing == null) {
                break missingId;
            }

            id = R.id.txtViewMadeIt;
            AppCompatTextView txtViewMadeIt = rootView.findViewById(id);
            if (txtViewMadeIt == null) {
                break missingId;
            }

            id = R.id.txtViewStartNextApp;
            AppCompatTextView txtViewStartNextApp = rootView.findViewById(id);
            if (txtViewStartNextApp == null) {
                break missingId;
            }

            // This cast repeats the one made earlier on the same object, so at this point it
            // cannot fail.
            return new ItemCongratulationBinding((ConstraintLayout) rootView, imgViewCongratulations,
                    rootLayoutCongratulations, txtViewCongratulations, txtViewFinishing, txtViewMadeIt,
                    txtViewStartNextApp);
        }
        // Only the first missing id is reported. For example, if txtViewFinishing and
        // txtViewMadeIt are both absent, the message names txtViewFinishing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
