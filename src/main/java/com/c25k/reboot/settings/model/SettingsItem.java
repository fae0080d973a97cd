package com.c25k.reboot.settings.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * One row of the menu, settings or help list. position is the row's id (the click handlers switch
 * on it); type 0 is a detail row, 1 an on/off toggle, 2 a reset button.
 */
public class SettingsItem {

    public static final int TYPE_DETAIL = 0;
    public static final int TYPE_TOGGLE = 1;
    public static final int TYPE_RESET = 2;

    private final int position;
    private final int type;
    @DrawableRes
    private final int icon;
    @StringRes
    private final int title;
    private boolean enabled;
    private int alertNumber;

    public SettingsItem(int position, int type, @DrawableRes int icon, @StringRes int title, boolean enabled) {
        this.position = position;
        this.type = type;
        this.icon = icon;
        this.title = title;
        this.enabled = enabled;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

    public int getIcon() {
        return icon;
    }

    public int getTitle() {
        return title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getAlertNumber() {
        return alertNumber;
    }

    public void setAlertNumber(int alertNumber) {
        this.alertNumber = alertNumber;
    }
}
