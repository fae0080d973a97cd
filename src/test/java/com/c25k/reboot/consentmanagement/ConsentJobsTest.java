/*
 * Walks the consent screen as a user would. Continue with rows unanswered shows a warning and
 * keeps the screen open. Answering a company row stores 0 or 1 under that company's preference
 * key, and the Flurry answer turns that library's logging on or off at once. Withdrawing crash
 * reports turns collection off in Crashlytics' own preferences file. Once every row is answered,
 * Continue finishes the activity.
 */
package com.c25k.reboot.consentmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.c25k.reboot.AppFlow;
import com.c25k.reboot.R;
import com.c25k.reboot.flurry.FlurryEventManager;
import com.c25k.reboot.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Consent: the screen the home screen opens for an EU user (offline, the EU check answers "in the EEA or unknown"). */
@RunWith(RobolectricTestRunner.class)
public class ConsentJobsTest {

    @Before
    public void freshInstall() {
        AppFlow.freshInstall();
    }

    @Test
    public void continueNeedsEveryRowAnswered_choicesAreStoredAndFlurryFollowsThem() throws Exception {
        // openNext takes the activity the home screen started and brings it up.
        ConsentManagementActivity consent = AppFlow.openNext(AppFlow.startApp(), ConsentManagementActivity.class);
        View continueButton = consent.findViewById(R.id.btnContinue);
        continueButton.performClick();
        AppFlow.idle();
        assertEquals(consent.getString(R.string.alert_check_terms), AppFlow.dialogMessage());
        assertFalse(consent.isFinishing());

        // Rows: the header, five companies (Flurry first), the location permission.
        RecyclerView rows = consent.findViewById(R.id.recyclerViewConsent);
        // Flurry is declined and the others are accepted, so the stored values 0 and 1 can be told
        // apart.
        answer(rows, 1, R.id.checkBoxNoThanks);
        for (int company = 2; company <= 5; company++) answer(rows, company, R.id.checkBoxOk);
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance();
        assertEquals(0, prefs.get("terms_flurry", -1));
        assertEquals(1, prefs.get("terms_appirater", -1));
        // With Flurry declined, a probe event writes nothing under the Flurry log tag.
        assertFalse(flurryLogs());
        answer(rows, 2, R.id.checkBoxNoThanks); // crash reports allowed, then withdrawn
        assertFalse(consent.getSharedPreferences("com.google.firebase.crashlytics", 0).getBoolean("firebase_crashlytics_collection_enabled", true));
        answer(rows, 2, R.id.checkBoxOk);

        // Accepting Flurry later takes effect at once, without leaving the screen.
        answer(rows, 1, R.id.checkBoxOk);
        assertTrue(flurryLogs());

        continueButton.performClick();
        AppFlow.idle();
        assertTrue(consent.isFinishing());
    }

    /** Expands the company row and ticks one of its boxes, as the user does. */
    private static void answer(RecyclerView rows, int position, int box) {
        AppFlow.row(rows, position).findViewById(R.id.constraintParentView).performClick();
        // The box is clicked on a freshly fetched row, in case expanding rebound the item's view.
        AppFlow.row(rows, position).findViewById(box).performClick();
    }

    private static boolean flurryLogs() {
        // Clearing the log first means only the probe's own output is counted.
        ShadowLog.clear();
        FlurryEventManager.logEvent("probe");
        return !ShadowLog.getLogsForTag("Flurry").isEmpty();
    }
}
