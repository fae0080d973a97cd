/*
 * Turns on dark mode from the settings screen and checks that screens recolour. The settings
 * background and texts change at once, and the home screen changes on the next start. Each test
 * starts from a fresh install, so the home screen first shows a white background. background reads
 * the root view's ColorDrawable, so it throws ClassCastException if a screen's root background
 * isn't a plain colour.
 */
package com.c25k.reboot.skin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.c25k.reboot.AppFlow;
import com.c25k.reboot.R;
import com.c25k.reboot.home.MainActivity;
import com.c25k.reboot.settings.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Skins: the dark mode row of the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SkinJobsTest {

    @Before
    public void freshInstall() {
        AppFlow.freshInstall();
    }

    @Test
    public void darkModeInSettingsRecoloursTheScreens() throws Exception {
        MainActivity home = AppFlow.startApp();
        assertEquals(Color.WHITE, background(home));
        AppFlow.tapMenuRow(home, R.string.features_menu_settings);
        SettingsActivity settings = AppFlow.openNext(home, SettingsActivity.class);
        RecyclerView rows = settings.findViewById(R.id.recyclerViewSetting);
        AppFlow.tapRow(rows, R.string.features_settings_dark_mode);

        int dark = ContextCompat.getColor(settings, R.color.colorSkinDark);
        assertEquals(dark, background(settings));
        assertEquals(Color.WHITE, ((TextView) settings.findViewById(R.id.txtViewSettings)).getCurrentTextColor());
        // Row 0 stands as a sample of the list's titles after the switch.
        assertEquals(Color.WHITE, ((TextView) AppFlow.row(rows, 0).findViewById(R.id.txtViewSettingsTitle)).getCurrentTextColor());

        // The next start of the app is dark too, the open menu's icon included.
        MainActivity again = AppFlow.startApp();
        // The setting outlives the activity, so the restarted home screen uses the same colour as
        // settings.
        assertEquals(dark, background(again));
        View menu = again.findViewById(R.id.imgViewMenu);
        menu.performClick();
        // The icon's tint is read back through its PorterDuffColorFilter; a null filter would
        // throw here.
        assertEquals(Color.WHITE, ((PorterDuffColorFilter) ((ImageView) menu.findViewById(R.id.imgViewIcon)).getColorFilter()).getColor());
    }

    private static int background(Activity screen) {
        return ((ColorDrawable) screen.findViewById(R.id.root).getBackground()).getColor();
    }
}
