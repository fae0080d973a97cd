/*
 * Binds the menu fragment layout: a ConstraintLayout root with two plain views, three logo images,
 * a guideline, a RecyclerView and an included promo layout. The inflate overloads inflate the
 * layout and pass its root to bind, which finds each child by id in order and builds the object
 * only once all eight lookups succeed. The included promo view is not stored as it is. Its View is
 * handed to ItemPromoImageBinding.bind, and the nested binding object returned by that call is
 * what promoItem holds.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;

/**
 * View binding for {@link R.layout#fragment_menu}.
 */
public final class FragmentMenuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed only as View, like divider, so widget-specific calls on it need a cast.
     */
    @NonNull
    public final View border;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView facebookLogo;

    @NonNull
    public final Guideline guideline25dp;

    @NonNull
    public final ImageView instagramLogo;

    /**
     * Holds the nested binding for the included layout, not the included View itself.
     */
    @NonNull
    public final ItemPromoImageBinding promoItem;

    @NonNull
    public final RecyclerView recyclerViewSetting;

    @NonNull
    public final ImageView twitterLogo;

    private FragmentMenuBinding(@NonNull ConstraintLayout rootView, @NonNull View border,
            @NonNull View divider, @NonNull ImageView facebookLogo, @NonNull Guideline guideline25dp,
            @NonNull ImageView instagramLogo, @NonNull ItemPromoImageBinding promoItem,
            @NonNull RecyclerView recyclerViewSetting, @NonNull ImageView twitterLogo) {
        this.rootView = rootView;
        this.border = border;
        this.divider = divider;
        this.facebookLogo = facebookLogo;
        this.guideline25dp = guideline25dp;
        this.instagramLogo = instagramLogo;
        this.promoItem = promoItem;
        this.recyclerViewSetting = recyclerViewSetting;
        this.twitterLogo = twitterLogo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater returning the menu root. If attachment is asked for, it
        // is done through parent.addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMenuBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so it survives a break and identifies the missing view.
        int id;
        missingId: {
            id = R.id.border;
            View border = rootView.findViewById(id);
            if (border == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.facebookLogo;
            ImageView facebookLogo = rootView.findViewById(id);
            if (facebookLogo == null) {
                break missingId;
            }

            id = R.id.guideline25dp;
            Guideline guideline25dp = rootView.findViewById(id);
            if (guideline25dp == null) {
                break missingId;
            }

            id = R.id.instagramLogo;
            ImageView instagramLogo = rootView.findViewById(id);
            if (instagramLogo == null) {
                break missingId;
            }

            id = R.id.promoItem;
            View promoItem = rootView.findViewById(id);
            if (promoItem == null) {
                break missingId;
            }
            // This runs only after the null check above, so it always receives a non-null view. It
            // also runs before the remaining lookups, so it is called even when
            // recyclerViewSetting or twitterLogo later turns out to be missing.
            ItemPromoImageBinding binding_promoItem = ItemPromoImageBinding.bind(promoItem);

            id = R.id.recyclerViewSetting;
            RecyclerView recyclerViewSetting = rootView.findViewById(id);
            if (recyclerViewSetting == null) {
                break missingId;
            }

            id = R.id.twitterLogo;
            ImageView twitterLogo = rootView.findViewById(id);
            if (twitterLogo == null) {
                break missingId;
            }

            // The root passed to bind must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new FragmentMenuBinding((ConstraintLayout) rootView, border, divider, facebookLogo,
                    guideline25dp, instagramLogo, binding_promoItem, recyclerViewSetting,
                    twitterLogo);
        }
        // Only the first missing id is reported. For example, when both divider and facebookLogo
        // are absent, the message names divider.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
