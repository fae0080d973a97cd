/*
 * Binds the consent notice header layout, a ConstraintLayout root with one text view, and exposes
 * that view as txtViewConsentNoticeDescription. Both inflate overloads end in bind, which checks
 * that the text view exists before it builds the object.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;

/**
 * View binding for {@link R.layout#item_consent_notice_header}.
 */
public final class ItemConsentNoticeHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView txtViewConsentNoticeDescription;

    private ItemConsentNoticeHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView txtViewConsentNoticeDescription) {
        this.rootView = rootView;
        this.txtViewConsentNoticeDescription = txtViewConsentNoticeDescription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemConsentNoticeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConsentNoticeHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater returning the header root rather than parent. Attaching
        // is done by hand afterwards, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_consent_notice_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConsentNoticeHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This is the only lookup, so any failure in this method's check names this id.
            id = R.id.txtViewConsentNoticeDescription;
            AppCompatTextView txtViewConsentNoticeDescription = rootView.findViewById(id);
            if (txtViewConsentNoticeDescription == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout, since this cast throws
            // ClassCastException for any other type.
            return new ItemConsentNoticeHeaderBinding((ConstraintLayout) rootView,
                    txtViewConsentNoticeDescription);
        }
        // Converts R.id.txtViewConsentNoticeDescription into its resource name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
