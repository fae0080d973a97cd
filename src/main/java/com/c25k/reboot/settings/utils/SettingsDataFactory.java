/*
 * Each builder returns a new list on every call, with rows shown in the order they are added
 * rather than by id. buildMenu and buildHelp are fixed. buildSettings reads the preferences while
 * it builds, so its toggles show the stored values at the moment of the call.
 */
package com.c25k.reboot.settings.utils;

import com.c25k.reboot.R;
import com.c25k.reboot.settings.model.SettingsItem;
import com.c25k.reboot.utils.SharedPreferencesUtils;

import java.util.ArrayList;

import static com.c25k.reboot.settings.model.SettingsItem.TYPE_DETAIL;
import static com.c25k.reboot.settings.model.SettingsItem.TYPE_RESET;
import static com.c25k.reboot.settings.model.SettingsItem.TYPE_TOGGLE;

/**
 * Builds the rows of the side menu, the settings screen and the help dialog. Row ids are the ones
 * MenuFragment, SettingsActivity and HelpDialogFragment switch on; toggles start from the
 * preferences their handlers write, with the defaults their readers use.
 */
public class SettingsDataFactory {

    /**
     * The side menu's rows all open something, so each one is a detail row with its on/off state
     * set to false.
     */
    public static ArrayList<SettingsItem> buildMenu() {
        ArrayList<SettingsItem> items = new ArrayList<>();
        items.add(new SettingsItem(0, TYPE_DETAIL, R.drawable.ic_features_more_apps, R.string.features_menu_more_apps, false));
        items.add(new SettingsItem(5, TYPE_DETAIL, R.drawable.ic_features_forum, R.string.features_menu_forum, false));
        items.add(new SettingsItem(10, TYPE_DETAIL, R.drawable.ic_features_faq, R.string.features_menu_faq, false));
        items.add(new SettingsItem(19, TYPE_DETAIL, R.drawable.ic_features_sharing, R.string.features_menu_subscription_sharing, false));
        items.add(new SettingsItem(25, TYPE_DETAIL, R.drawable.ic_features_achievements, R.string.features_menu_achievements, false));
        items.add(new SettingsItem(26, TYPE_DETAIL, R.drawable.ic_features_settings, R.string.features_menu_settings, false));
        return items;
    }

    /**
     * Ids are not in order here: 16 is added before 15, and 9 comes after 18. Only the id tells a
     * handler which row was tapped, so moving a row changes its place on screen but not what it
     * does.
     */
    public static ArrayList<SettingsItem> buildSettings() {
        // Each toggle's state is read once, here. A list built earlier keeps its old states until
        // this method is called again.
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance();
        ArrayList<SettingsItem> items = new ArrayList<>();
        items.add(new SettingsItem(11, TYPE_TOGGLE, R.drawable.ic_features_sound, R.string.features_settings_voice, prefs.get("voice", true)));
        items.add(new SettingsItem(13, TYPE_TOGGLE, R.drawable.ic_features_sound, R.string.features_settings_beeps, prefs.get("beeps", true)));
        items.add(new SettingsItem(14, TYPE_TOGGLE, R.drawable.ic_features_sound, R.string.features_settings_vibration, prefs.get("vibration", true)));
        items.add(new SettingsItem(16, TYPE_TOGGLE, R.drawable.ic_features_sound, R.string.features_settings_ui_sounds, prefs.get("uiSounds", true)));
        items.add(new SettingsItem(15, TYPE_TOGGLE, R.drawable.ic_features_faq, R.string.features_settings_tips, prefs.get("tips", true)));
        // Enabled shows miles, like the "units" readers, which default to miles.
        items.add(new SettingsItem(17, TYPE_TOGGLE, R.drawable.ic_features_settings, R.string.features_settings_units, prefs.get("units", true)));
        // This is the only toggle that defaults to false. Keep-screen-on stays off until the user
        // turns it on.
        items.add(new SettingsItem(20, TYPE_TOGGLE, R.drawable.ic_features_settings, R.string.features_settings_keep_screen_on, prefs.get("sleeps", false)));
        // Dark mode is stored as a skin name, not a boolean. Only "DARK" turns the toggle on. Any
        // other value, or a missing key (read as "LIGHT"), shows it off.
        items.add(new SettingsItem(24, TYPE_TOGGLE, R.drawable.ic_features_settings, R.string.features_settings_dark_mode, "DARK".equals(prefs.get("SKIN_TYPE", "LIGHT"))));
        // Detail rows and the reset row have no on/off state, so they all pass false.
        items.add(new SettingsItem(12, TYPE_DETAIL, R.drawable.ic_features_reminder, R.string.features_settings_reminder, false));
        items.add(new SettingsItem(18, TYPE_DETAIL, R.drawable.ic_features_settings, R.string.features_settings_height_weight, false));
        items.add(new SettingsItem(9, TYPE_DETAIL, R.drawable.ic_features_legal, R.string.features_settings_privacy, false));
        items.add(new SettingsItem(22, TYPE_DETAIL, R.drawable.ic_features_sharing, R.string.features_settings_restore, false));
        items.add(new SettingsItem(28, TYPE_DETAIL, R.drawable.ic_features_sharing, R.string.features_settings_cancel_subscription, false));
        items.add(new SettingsItem(23, TYPE_DETAIL, R.drawable.ic_features_legal, R.string.features_settings_legal_disclaimer, false));
        // This is the one TYPE_RESET row, and it is added last.
        items.add(new SettingsItem(21, TYPE_RESET, R.drawable.ic_features_reset, R.string.features_settings_reset_progress, false));
        return items;
    }

    /**
     * The FAQ row here uses id 27, while the menu's FAQ row uses 10, even though both have the
     * same icon and title. A switch on the id treats them as two different rows.
     */
    public static ArrayList<SettingsItem> buildHelp() {
        ArrayList<SettingsItem> items = new ArrayList<>();
        items.add(new SettingsItem(27, TYPE_DETAIL, R.drawable.ic_features_faq, R.string.features_menu_faq, false));
        items.add(new SettingsItem(6, TYPE_DETAIL, R.drawable.ic_features_feedback, R.string.features_help_feedback, false));
        return items;
    }
}
