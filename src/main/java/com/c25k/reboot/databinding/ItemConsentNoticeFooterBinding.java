/*
 * Binds the consent notice footer layout, a ConstraintLayout root with two AppCompatButton
 * children, and exposes each button as a final field. Both inflate overloads end in bind, which
 * looks up the two buttons in order and builds the object only if both are found. Otherwise it
 * throws a NullPointerException that names the first missing id.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;

/**
 * View binding for {@link R.layout#item_consent_notice_footer}.
 */
public final class ItemConsentNoticeFooterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnAcceptAllAndContinue;

    @NonNull
    public final AppCompatButton btnContinue;

    private ItemConsentNoticeFooterBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnAcceptAllAndContinue, @NonNull AppCompatButton btnContinue) {
        this.rootView = rootView;
        this.btnAcceptAllAndContinue = btnAcceptAllAndContinue;
        this.btnContinue = btnContinue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemConsentNoticeFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConsentNoticeFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the footer root itself. Attaching by
        // hand then needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_consent_notice_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConsentNoticeFooterBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so that, after a break, it still holds the id whose
        // lookup failed.
        int id;
        missingId: {
            id = R.id.btnAcceptAllAndContinue;
            AppCompatButton btnAcceptAllAndContinue = rootView.findViewById(id);
            if (btnAcceptAllAndContinue == null) {
                break missingId;
            }

            // Reached only when btnAcceptAllAndContinue was found. If both buttons are absent, the
            // message names btnAcceptAllAndContinue.
            id = R.id.btnContinue;
            AppCompatButton btnContinue = rootView.findViewById(id);
            if (btnContinue == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException even
            // though both buttons were found.
            return new ItemConsentNoticeFooterBinding((ConstraintLayout) rootView,
                    btnAcceptAllAndContinue, btnContinue);
        }
        // Converts the failing numeric id into its resource name, which is appended to the fixed
        // message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
