/*
 * Wraps the inflated app fragment layout, a ConstraintLayout root holding three icon and title
 * pairs placed against two vertical guidelines, and exposes each child as a final field. Callers
 * either inflate the layout through one of the inflate overloads, which both end in bind, or pass
 * an already inflated root straight to bind. bind looks up every child by id in a fixed order and
 * only builds the object once all eight are found, so a returned instance never holds a null view.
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

/**
 * View binding for {@link R.layout#fragment_app}.
 */
public final class FragmentAppBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot; it is the same View that was passed to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView firstIconImageView;

    @NonNull
    public final TextView firstTitleTextView;

    @NonNull
    public final Guideline guidelineVertical33;

    @NonNull
    public final Guideline guidelineVertical66;

    @NonNull
    public final ImageView secondIconImageView;

    @NonNull
    public final TextView secondTitleTextView;

    @NonNull
    public final ImageView thirdIconImageView;

    @NonNull
    public final TextView thirdTitleTextView;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found.
     */
    private FragmentAppBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstIconImageView,
            @NonNull TextView firstTitleTextView, @NonNull Guideline guidelineVertical33,
            @NonNull Guideline guidelineVertical66, @NonNull ImageView secondIconImageView,
            @NonNull TextView secondTitleTextView, @NonNull ImageView thirdIconImageView,
            @NonNull TextView thirdTitleTextView) {
        this.rootView = rootView;
        this.firstIconImageView = firstIconImageView;
        this.firstTitleTextView = firstTitleTextView;
        this.guidelineVertical33 = guidelineVertical33;
        this.guidelineVertical66 = guidelineVertical66;
        this.secondIconImageView = secondIconImageView;
        this.secondTitleTextView = secondTitleTextView;
        this.thirdIconImageView = thirdIconImageView;
        this.thirdTitleTextView = thirdTitleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAppBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root rather
        // than the parent, which bind needs. Attaching is then done by hand, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAppBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after any break, it still holds the id whose
        // lookup returned null.
        int id;
        missingId: {
            // The icon and title ids come from com.c26_2forpink.R, while the two guideline ids
            // below come from this package's R.
            id = com.c26_2forpink.R.id.firstIconImageView;
            ImageView firstIconImageView = rootView.findViewById(id);
            if (firstIconImageView == null) {
                break missingId;
            }

            id = com.c26_2forpink.R.id.firstTitleTextView;
            TextView firstTitleTextView = rootView.findViewById(id);
            if (firstTitleTextView == null) {
                break missingId;
            }

            id = R.id.guidelineVertical33;
            Guideline guidelineVertical33 = rootView.findViewById(id);
            if (guidelineVertical33 == null) {
                break missingId;
            }

            id = R.id.guidelineVertical66;
            Guideline guidelineVertical66 = rootView.findViewById(id);
            if (guidelineVertical66 == null) {
                break missingId;
            }

            id = com.c26_2forpink.R.id.secondIconImageView;
            ImageView secondIconImageView = rootView.findViewById(id);
            if (secondIconImageView == null) {
                break missingId;
            }

            id = com.c26_2forpink.R.id.secondTitleTextView;
            TextView secondTitleTextView = rootView.findViewById(id);
            if (secondTitleTextView == null) {
                break missingId;
            }

            id = com.c26_2forpink.R.id.thirdIconImageView;
            ImageView thirdIconImageView = rootView.findViewById(id);
            if (thirdIconImageView == null) {
                break missingId;
            }

            id = com.c26_2forpink.R.id.thirdTitleTextView;
            TextView thirdTitleTextView = rootView.findViewById(id);
            if (thirdTitleTextView == null) {
                break missingId;
            }

            // Reached only if all eight lookups succeeded. The cast needs the root passed in to be
            // a ConstraintLayout and throws ClassCastException otherwise.
            return new FragmentAppBinding((ConstraintLayout) rootView, firstIconImageView,
                    firstTitleTextView, guidelineVertical33, guidelineVertical66,
                    secondIconImageView, secondTitleTextView, thirdIconImageView,
                    thirdTitleTextView);
        }
        // Only the first missing view is reported. For example, if firstIconImageView is found but
        // firstTitleTextView is not, the break leaves id set to the title's id, and its resource
        // name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
