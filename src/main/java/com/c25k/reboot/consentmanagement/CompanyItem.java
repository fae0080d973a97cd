/*
 * Holds the data for one consent list row, which ConsentItemsAdapter reads to choose a layout and
 * fill it. Each constructor first chains to the one-argument form, so viewType is set before
 * anything else and never changes. Fields a constructor does not set stay at Java defaults (null,
 * 0, false). Only acceptValue changes after construction, through setAcceptValue, which the
 * adapter calls when the user picks a choice or accepts all.
 */
package com.c25k.reboot.consentmanagement;

import androidx.annotation.DrawableRes;

/**
 * One row of the consent list: the header, a company (SDK) whose use the user accepts or declines,
 * or a permission row. viewType is a ConsentItemsBuilder.ConsentItemType value.
 */
public class CompanyItem {

    private final int viewType;
    private String id;
    private String name;
    private String titleFormatted;
    /**
     * 0 means no resource id; the adapter then turns iconName into a drawable id instead, and
     * hides the logo if that also gives 0.
     */
    @DrawableRes
    private int iconRes;
    private String iconName;
    private String description;
    private String termsUrl;
    private boolean acceptValue;

    public CompanyItem(int viewType) {
        this.viewType = viewType;
    }

    public CompanyItem(int viewType, String id, String name, @DrawableRes int iconRes, String description, String termsUrl, boolean acceptValue) {
        this(viewType);
        this.id = id;
        this.name = name;
        this.iconRes = iconRes;
        this.description = description;
        this.termsUrl = termsUrl;
        this.acceptValue = acceptValue;
    }

    /**
     * A company from the downloaded plist; its icon is a drawable name.
     */
    public CompanyItem(int viewType, String id, String name, String iconName, String description, String termsUrl) {
        // acceptValue is not set here and stays false, so a fresh plist row starts as not accepted
        // until the adapter changes it.
        this(viewType);
        this.id = id;
        this.name = name;
        this.iconName = iconName;
        this.description = description;
        this.termsUrl = termsUrl;
    }

    /**
     * A permission row.
     */
    public CompanyItem(int viewType, String id, String name, String titleFormatted, String description, @DrawableRes int iconRes) {
        // Only this constructor sets titleFormatted; the other rows leave it null.
        this(viewType);
        this.id = id;
        this.name = name;
        this.titleFormatted = titleFormatted;
        this.description = description;
        this.iconRes = iconRes;
    }

    public int getViewType() {
        return viewType;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitleFormatted() {
        return titleFormatted;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getIconName() {
        return iconName;
    }

    public String getDescription() {
        return description;
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    public boolean isAccepted() {
        return acceptValue;
    }

    public void setAcceptValue(boolean acceptValue) {
        this.acceptValue = acceptValue;
    }
}
