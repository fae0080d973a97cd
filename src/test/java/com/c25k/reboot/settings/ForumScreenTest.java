/*
 * Drives the side menu from the home screen to the forum screen and checks the web page and both
 * buttons. The menu's open state is read by reflection before the menu button is clicked. The
 * second row of the menu list is checked to be Forum by its title and then tapped. The activity
 * started next is opened as ForumActivity, whose WebView must have loaded the forum URL.
 */
package com.c25k.reboot.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.c25k.reboot.AppFlow;
import com.c25k.reboot.R;
import com.c25k.reboot.home.MainActivity;
import com.c25k.reboot.utils.ActivityNavigationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The side menu's Forum row opens the forum page. */
@RunWith(RobolectricTestRunner.class)
public class ForumScreenTest {

    @Test
    public void menuForumRowOpensTheForumPage() throws Exception {
        AppFlow.freshInstall();
        MainActivity main = AppFlow.startApp();
        // The menu's open state is static (it outlives a screen): the menu button opens it only if it is closed.
        if (!(boolean) ReflectionHelpers.getStaticField(MainActivity.class, "isMenuStarted")) {
            main.findViewById(R.id.imgViewMenu).performClick();
            AppFlow.idle();
        }
        MenuFragment menu = (MenuFragment) main.getSupportFragmentManager().findFragmentById(R.id.menuFragment);
        RecyclerView rows = menu.requireView().findViewById(R.id.recyclerViewSetting);
        // Position 1 is the second row. findViewHolderForAdapterPosition returns null for a row
        // that isn't laid out, so the menu must be open and the looper idle before this call.
        RecyclerView.ViewHolder forumRow = rows.findViewHolderForAdapterPosition(1);
        assertEquals(main.getString(R.string.features_menu_forum),
                ((TextView) forumRow.itemView.findViewById(R.id.txtViewSettingsTitle)).getText().toString());
        forumRow.itemView.performClick();

        ForumActivity forum = AppFlow.openNext(main, ForumActivity.class);
        WebView web = forum.findViewById(R.id.forumWeb);
        assertEquals(ActivityNavigationManager.FORUM_URL, shadowOf(web).getLastLoadedUrl());

        // No page behind the first one: back stays on the forum.
        forum.findViewById(R.id.back).performClick();
        assertEquals(0, shadowOf(web).getGoBackInvocations());
        assertFalse(forum.isFinishing());

        // Unlike back, the close icon finishes the activity whether or not the page has history.
        forum.findViewById(R.id.img_close_forum).performClick();
        assertTrue(forum.isFinishing());
    }
}
