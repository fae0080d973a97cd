/*
 * Binds the consent notice child item layout: a ConstraintLayout root holding two FontCheckbox
 * controls, a logo ImageButton, two text views and a separator view. The inflate overloads inflate
 * the layout without attaching it during inflation and pass the root to bind. bind finds all six
 * children in order and builds the object only when each one is present. Otherwise it throws,
 * naming the first one missing.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;
import com.c25k.reboot.view.FontCheckbox;

/**
 * View binding for {@link R.layout#item_consent_notice_child}.
 */
public final class ItemConsentNoticeChildBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FontCheckbox checkBoxNoThanks;

    @NonNull
    public final FontCheckbox checkBoxOk;

    @NonNull
    public final ImageButton imgBtnCompanyLogo;

    @NonNull
    public final AppCompatTextView txtViewCompanyTerms;

    @NonNull
    public final AppCompatTextView txtViewCompanyUsageDescription;

    /**
     * Typed only as View, so widget-specific calls on it need a cast.
     */
    @NonNull
    public final View viewSeparatorLine;

    private ItemConsentNoticeChildBinding(@NonNull ConstraintLayout rootView,
            @NonNull FontCheckbox checkBoxNoThanks, @NonNull FontCheckbox checkBoxOk,
            @NonNull ImageButton imgBtnCompanyLogo, @NonNull AppCompatTextView txtViewCompanyTerms,
            @NonNull AppCompatTextView txtViewCompanyUsageDescription,
            @NonNull View viewSeparatorLine) {
        this.rootView = rootView;
        this.checkBoxNoThanks = checkBoxNoThanks;
        this.checkBoxOk = checkBoxOk;
        this.imgBtnCompanyLogo = imgBtnCompanyLogo;
        this.txtViewCompanyTerms = txtViewCompanyTerms;
        this.txtViewCompanyUsageDescription = txtViewCompanyUsageDescription;
        this.viewSeparatorLine = viewSeparatorLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemConsentNoticeChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConsentNoticeChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the item root rather than parent. Adding the
        // root to parent afterwards needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_consent_notice_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConsentNoticeChildBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id of the
        // view that was not found.
        int id;
        missingId: {
            // Lookups follow the order of the constructor parameters, and the first null stops the
            // search. For example, if checkBoxOk and viewSeparatorLine are both absent, only
            // checkBoxOk is reported.
            id = R.id.checkBoxNoThanks;
            FontCheckbox checkBoxNoThanks = rootView.findViewById(id);
            if (checkBoxNoThanks == null) {
                break missingId;
            }

            id = R.id.checkBoxOk;
            FontCheckbox checkBoxOk = rootView.findViewById(id);
            if (checkBoxOk == null) {
                break missingId;
            }

            id = R.id.imgBtnCompanyLogo;
            ImageButton imgBtnCompanyLogo = rootView.findViewById(id);
            if (imgBtnCompanyLogo == null) {
                break missingId;
            }

            id = R.id.txtViewCompanyTerms;
            AppCompatTextView txtViewCompanyTerms = rootView.findViewById(id);
            if (txtViewCompanyTerms == null) {
                break missingId;
            }

            id = R.id.txtViewCompanyUsageDescription;
            AppCompatTextView txtViewCompanyUsageDescription = rootView.findViewById(id);
            if (txtViewCompanyUsageDescription == null) {
                break missingId;
            }

            id = R.id.viewSeparatorLine;
            View viewSeparatorLine = rootView.findViewById(id);
            if (viewSeparatorLine == null) {
                break missingId;
            }

            // Reached only after all six lookups succeeded. The root must be a ConstraintLayout,
            // or this cast throws ClassCastException.
            return new ItemConsentNoticeChildBinding((ConstraintLayout) rootView, checkBoxNoThanks,
                    checkBoxOk, imgBtnCompanyLogo, txtViewCompanyTerms, txtViewCompanyUsageDescription,
                    viewSeparatorLine);
        }
        // getResourceName turns the numeric id into its resource name, so the NullPointerException
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
