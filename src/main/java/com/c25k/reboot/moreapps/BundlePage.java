/*
 * Holds one bundle page's data. Every field except isNew is final and set only in the constructor;
 * isNew can be set or cleared later through setNew.
 */
package com.c25k.reboot.moreapps;

import java.util.ArrayList;

/**
 * One bundle page of More Apps: its tab icon, its background and the link buttons placed on it.
 */
public class BundlePage {

    private final String name;
    private final String iconUrl;
    private final String backgroundUrl;
    private final ArrayList<BundleButton> buttons;
    private boolean isNew;

    public BundlePage(String name, String iconUrl, String backgroundUrl, ArrayList<BundleButton> buttons, boolean isNew) {
        this.name = name;
        this.iconUrl = iconUrl;
        this.backgroundUrl = backgroundUrl;
        // The list is kept as passed, and getButtons returns that same list, so a change made
        // through either reference shows through both.
        this.buttons = buttons;
        this.isNew = isNew;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public ArrayList<BundleButton> getButtons() {
        return buttons;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }
}
