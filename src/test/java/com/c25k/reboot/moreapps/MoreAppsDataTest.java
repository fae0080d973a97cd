/*
 * Checks the More Apps data along two routes. The first parses a small inline plist through the
 * plist parser into a MoreAppsManager, then checks that entries flagged new stop being new once
 * saveAlert has recorded their names. The second starts the app with no server and waits for the
 * bundled plist to be stored in preferences. It then opens More Apps from the menu and checks that
 * the icon strip and banner pager hold the same six entries and move together.
 */
package com.c25k.reboot.moreapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.c25k.reboot.AppFlow;
import com.c25k.reboot.R;
import com.c25k.reboot.home.MainActivity;
import com.c25k.reboot.settings.MenuFragment;
import com.c25k.reboot.utils.SharedPreferencesUtils;

import com.plist.xml.parser.Dict;
import com.plist.xml.parser.PListXMLHandler;
import com.plist.xml.parser.PListXMLParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** More Apps: the kept plist turned into apps and bundle pages, "new" until seen; before any download, the bundled one. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsDataTest {

    /**
     * One app, one bundle page with one button and no subscriptions; is_new is 1 on both, so only
     * the saved alerts can turn it off.
     */
    private static final String PLIST = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><plist version=\"1.0\"><dict>"
            + "<key>subscriptions</key><array/>"
            + "<key>apps</key><array><dict><key>name</key><string>10K Runner</string><key>url</key><string>https://play.example/10k</string>"
            + "<key>icon</key><string>https://img.example/10k.png</string><key>banner568</key><string>https://img.example/10k_banner.png</string>"
            + "<key>is_new</key><integer>1</integer></dict></array>"
            + "<key>bundles</key><array><dict><key>name</key><string>Bundle</string><key>is_new</key><integer>1</integer>"
            + "<key>iconUrl</key><string>https://img.example/b.png</string><key>backgroundUrl</key><string>https://img.example/bg.png</string>"
            + "<key>buttons</key><array><dict><key>name</key><string>Get</string><key>posX</key><integer>100</integer><key>posY</key><integer>900</integer>"
            + "<key>width</key><integer>600</integer><key>height</key><integer>120</integer><key>imageUrl</key><string>https://img.example/btn.png</string>"
            + "<key>linkUrl</key><string>https://play.example/bundle</string></dict></array></dict></array>"
            + "</dict></plist>";

    @Test
    public void plistBecomesAppsAndPagesThatStayNewUntilSeen() {
        Context context = RuntimeEnvironment.getApplication();
        MoreAppsManager manager = parse(context);
        App app = manager.getApps().get(0);
        // The banner568 field is what becomes the app's panel image.
        assertEquals("https://img.example/10k_banner.png", app.getPanelImage());
        assertTrue(app.isNew());
        BundleButton button = manager.getBundlePages().get(0).getButtons().get(0);
        assertEquals(900, button.getPosY());
        assertEquals("https://play.example/bundle", button.getLinkUrl());

        // Alerts are keyed by entry name; a fresh parse is needed before the manager reflects
        // them.
        UtilsMoreAppsAlerts.saveAlert(context, "10K Runner");
        UtilsMoreAppsAlerts.saveAlert(context, "Bundle");
        manager = parse(context);
        assertFalse(manager.getApps().get(0).isNew());
        assertFalse(manager.getBundlePages().get(0).isNew());
    }

    @Test
    public void beforeAnyDownloadMoreAppsListsTheBundledEntriesAndAnIconShowsItsPage() throws Exception {
        AppFlow.freshInstall();
        MainActivity home = AppFlow.startApp();
        // No server answers here: the start-up data task falls back to the plist bundled with the app.
        for (int i = 0; i < 200 && SharedPreferencesUtils.getInstance().get(SharedPreferencesUtils.SHARED_PREF_KEY_MORE_APPS, "").isEmpty(); i++) {
            AppFlow.idle();
            Thread.sleep(50);
        }
        home.findViewById(R.id.imgViewMenu).performClick();
        AppFlow.idle();
        RecyclerView menuRows = ((MenuFragment) home.getSupportFragmentManager().findFragmentById(R.id.menuFragment))
                .requireView().findViewById(R.id.recyclerViewSetting);
        // Row 0 of the menu list opens More Apps.
        menuRows.getChildAt(0).performClick();
        MoreAppsActivity moreApps = AppFlow.openNext(home, MoreAppsActivity.class);

        List<String> apps = new ArrayList<>();
        for (App app : moreApps.getApps()) apps.add(app.getName());
        assertEquals(Arrays.asList("Sample App A", "Sample App B"), apps);
        RecyclerView icons = moreApps.findViewById(R.id.recyclerViewApps);
        ViewPager banner = moreApps.findViewById(R.id.imagePanel);
        // Two subscriptions, two bundle pages and two apps, in the strip and the pager alike.
        assertEquals(6, icons.getAdapter().getItemCount());
        assertEquals(6, banner.getAdapter().getCount());

        // Scrolling first gives position 4 a view holder; without it the lookup returns null.
        icons.scrollToPosition(4);
        AppFlow.idle();
        icons.findViewHolderForAdapterPosition(4).itemView.performClick();
        // Tapping icon 4 moves the pager to page 4, as strip and pager share positions.
        assertEquals(4, banner.getCurrentItem());

        // The strip runs subscriptions first: its third icon is the first bundle, seen once shown.
        icons.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Fake time lets the page change and the step that marks the page seen run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(UtilsMoreAppsAlerts.getAlert(moreApps, "Sample Bundle A"));
    }

    private static MoreAppsManager parse(Context context) {
        // The parsed tree is read back from the handler set on the parser. The root dict holds the
        // three arrays, which are passed in the order subscriptions, apps, bundles.
        PListXMLParser parser = new PListXMLParser();
        parser.setHandler(new PListXMLHandler());
        parser.parse(PLIST);
        Dict root = (Dict) ((PListXMLHandler) parser.getHandler()).getPlist().getRootElement();
        return new MoreAppsManager(context, root.getConfigurationArray("subscriptions"),
                root.getConfigurationArray("apps"), root.getConfigurationArray("bundles"));
    }
}
