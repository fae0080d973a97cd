/*
 * Reaches each settings job as a user would: launcher, the consent screen answered, the menu,
 * Settings, then the row. The settings field caches the open SettingsActivity, so a test that
 * opens several rows launches only once. freshInstall resets process-wide state before each test.
 * click drains pending main-looper tasks, while later also advances the looper's clock for delayed
 * posts such as the pickers settling.
 */
package com.c25k.reboot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.c25k.reboot.consentmanagement.ConsentManagementActivity;
import com.c25k.reboot.heightandweight.HeightWeightActivity;
import com.c25k.reboot.heightandweight.model.HeightWeightData;
import com.c25k.reboot.home.MainActivity;
import com.c25k.reboot.settings.MenuFragment;
import com.c25k.reboot.settings.SettingsActivity;
import com.c25k.reboot.settings.model.SettingsItem;
import com.c25k.reboot.settings.reminder.ReminderActivity;
import com.c25k.reboot.settings.utils.SettingsDataFactory;
import com.c25k.reboot.splash.SplashActivity;
import com.c25k.reboot.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** Jobs reached through the menu's settings: the workout reminder, height and weight; rows after a scroll. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance per test, so this starts as null in every test and openSettings
     * launches once per test.
     */
    private SettingsActivity settings;

    @Before
    public void freshInstall() {
        AppFlow.freshInstall();
    }

    @Test
    public void reminderAlarmsFollowThePickedDaysAndTimeAndPostANotificationThatOpensTheApp() throws Exception {
        // Built through a controller so the test can later take the screen through pause, stop and
        // destroy.
        ActivityController<ReminderActivity> screen = Robolectric.buildActivity(ReminderActivity.class, settingsRow(12)).setup();
        ReminderActivity reminder = screen.get();
        later(2000); // the pickers settle on the stored time
        RecyclerView days = reminder.findViewById(R.id.rvDaysOfWeek);
        // The first launch set reminders for Monday, Wednesday and Friday, so after these two
        // clicks the expected days are Tuesday, Wednesday and Friday.
        clickItem(days, 1); // Monday off
        clickItem(days, 2); // Tuesday on
        click(reminder.findViewById(R.id.downArrowHour));
        later(2000);
        click(reminder.findViewById(R.id.timePM));
        // The picker shows 12-hour values; after PM, % 12 + 12 gives the 24-hour hour, so 12 gives
        // 12 and 7 gives 19.
        int hour = shown(reminder.findViewById(R.id.rvHours)) % 12 + 12;
        int minute = shown(reminder.findViewById(R.id.rvMinutes));
        click(reminder.findViewById(R.id.imgViewBack));
        screen.pause().stop().destroy(); // the system takes the finished screen down

        // Alarms are read only after teardown, so those scheduled anywhere from the back press
        // through destroy are counted.
        List<Integer> alarmDays = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            // Trigger times are read in the default time zone, the zone in which hour and minute
            // were picked.
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.triggerAtTime);
            alarmDays.add(at.get(Calendar.DAY_OF_WEEK));
            assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
            assertEquals(minute, at.get(Calendar.MINUTE));
        }
        // Sorted because the order in which alarms are scheduled is not assumed; Calendar numbers
        // Tuesday 3, Wednesday 4 and Friday 6.
        Collections.sort(alarmDays);
        assertEquals(Arrays.asList(Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.FRIDAY), alarmDays);

        // Firing one alarm must post notification 2032, and its content intent must resolve to the
        // splash as a launch would.
        alarms().fireAlarm(alarms().getScheduledAlarms().get(0));
        AppFlow.idle();
        Notification reminded = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2032);
        assertEquals(app.getString(R.string.text_remind_user), shadowOf(reminded).getContentText().toString());
        AppFlow.open(shadowOf(reminded.contentIntent).getSavedIntent(), SplashActivity.class);
    }

    @Test
    public void heightWeightRefusesAnEmptyHeightAndSavesBothUnitsConverted() throws Exception {
        // Row position 18 opens height and weight.
        HeightWeightActivity screen = AppFlow.open(settingsRow(18), HeightWeightActivity.class);
        EditText height = screen.findViewById(R.id.heightWeightScreenHeightEditText);
        height.setText("");
        // An empty height is refused with a dialog; btnCenter dismisses it before the next
        // attempt.
        click(screen.findViewById(R.id.heightWeightScreenSaveTextView));
        assertEquals(app.getString(R.string.alert_set_height),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtViewDialogDescription)).getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnCenter));

        // 6 ft 0 in is 72 in × 2.54 = 182.88 cm, which the assertion expects as 182.9. 176 lb ×
        // 0.4536 is about 79.83 kg.
        height.setText("6");
        ((EditText) screen.findViewById(R.id.heightWeightScreenHeightSecondaryEditText)).setText("0");
        ((EditText) screen.findViewById(R.id.heightWeightScreenWeightEditText)).setText("176");
        click(screen.findViewById(R.id.heightWeightScreenSaveTextView));
        HeightWeightData saved = SharedPreferencesUtils.getInstance().getHeightWeightSettings();
        assertEquals(182.9, saved.getHeight(), 0.001);
        assertEquals(79.83, saved.getWeight(), 0.01);

        screen = AppFlow.open(settingsRow(18), HeightWeightActivity.class);
        // The right-hand side of each unit switch selects the other units; the values below are
        // then saved as typed, with no conversion.
        click(((View) screen.findViewById(R.id.heightWeightScreenHeightSwitch)).findViewById(R.id.customisedSwitchLayoutRightTextView));
        click(((View) screen.findViewById(R.id.heightWeightScreenWeightSwitch)).findViewById(R.id.customisedSwitchLayoutRightTextView));
        ((EditText) screen.findViewById(R.id.heightWeightScreenHeightEditText)).setText("170");
        ((EditText) screen.findViewById(R.id.heightWeightScreenWeightEditText)).setText("70");
        click(screen.findViewById(R.id.heightWeightScreenSaveTextView));
        saved = SharedPreferencesUtils.getInstance().getHeightWeightSettings();
        assertEquals(170.0, saved.getHeight(), 0.001);
        assertEquals(70.0, saved.getWeight(), 0.001);
    }

    @Test
    public void aRowScrolledIntoAReusedSwitchRowOpensItsOwnDialog() throws Exception {
        openSettings();
        List<Boolean> stored = switches();
        RecyclerView list = settings.findViewById(R.id.recyclerViewSetting);
        // Scrolls a third of the height at a time until the end, letting layout and recycling run
        // between steps.
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, list.getHeight() / 3); // a finger's scroll, reusing the rows that leave the top
            later(100);
        }
        String legal = app.getString(R.string.features_settings_legal_disclaimer);
        int row = 0;
        while (!legal.contentEquals(((TextView) list.getChildAt(row).findViewById(R.id.txtViewSettingsTitle)).getText())) row++;
        click(list.getChildAt(row));
        // Unchanged switch states show that the reused row did not keep the toggle handler of the
        // switch row it replaced.
        assertEquals(stored, switches());
        assertEquals(app.getString(R.string.features_legal_disclaimer),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtViewDialogDescription)).getText().toString());
    }

    private static List<Boolean> switches() {
        // The enabled flag of every settings item, in factory order.
        List<Boolean> enabled = new ArrayList<>();
        for (SettingsItem item : SettingsDataFactory.buildSettings()) enabled.add(item.isEnabled());
        return enabled;
    }

    /** Home → menu → Settings (the consent screen the start opens answered first) → the row, and the screen it starts. */
    private Intent settingsRow(int row) throws InterruptedException {
        openSettings();
        // Rows are named by their item position id, not by list index; indexOf maps one to the
        // other.
        clickItem(settings.findViewById(R.id.recyclerViewSetting), indexOf(SettingsDataFactory.buildSettings(), row));
        return shadowOf(settings).getNextStartedActivity();
    }

    private void openSettings() throws InterruptedException {
        if (settings == null) {
            MainActivity home = AppFlow.startApp();
            // The home screen the start opens starts the consent screen first; accepting
            // everything clears it.
            click(AppFlow.openNext(home, ConsentManagementActivity.class).findViewById(R.id.btnAcceptAllAndContinue));
            click(home.findViewById(R.id.imgViewMenu));
            MenuFragment menu = (MenuFragment) home.getSupportFragmentManager().findFragmentById(R.id.menuFragment);
            // Menu item position 26 is Settings.
            clickItem(menu.requireView().findViewById(R.id.recyclerViewSetting), indexOf(SettingsDataFactory.buildMenu(), 26));
            settings = AppFlow.openNext(home, SettingsActivity.class);
        }
    }

    private static int indexOf(List<SettingsItem> rows, int position) {
        int index = 0;
        while (rows.get(index).getPosition() != position) index++;
        return index;
    }

    private static void clickItem(RecyclerView list, int index) {
        list.scrollToPosition(index);
        // The wait lets the list bind and lay out the scrolled-to row, since
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        later(100);
        click(list.findViewHolderForAdapterPosition(index).itemView);
    }

    private static void click(View view) {
        view.performClick();
        AppFlow.idle();
    }

    /** The number on the picker's centre line, where the user reads the chosen value. */
    private static int shown(RecyclerView picker) {
        // The view under the centre point, in the picker's own coordinates.
        View middle = picker.findChildViewUnder(picker.getWidth() / 2f, picker.getHeight() / 2f);
        return Integer.parseInt(((TextView) middle.findViewById(R.id.tvTime)).getText().toString());
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private static void later(long millis) {
        // Unlike idle(), this moves the looper's clock forward and runs tasks posted with delays
        // up to that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
