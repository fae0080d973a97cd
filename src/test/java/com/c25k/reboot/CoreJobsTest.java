package com.c25k.reboot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.SoundPool;

import com.c25k.reboot.music.workout.SoundPoolManager;
import com.c25k.reboot.settings.reminder.datasource.DefaultReminderDataSource;
import com.c25k.reboot.settings.utils.SettingsHelper;
import com.c25k.reboot.splash.SplashActivity;
import com.c25k.reboot.utils.SharedPreferencesUtils;
import com.c25k.reboot.view.CustomSoundButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/** Core jobs, run under the manifest's RunningApp: UI sounds, first launch, reminder alarms (Flurry consent: ConsentJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance();

    /** The singleton keeps the preferences of the first app of this JVM: start each test as a fresh install. */
    @Before
    public void freshInstall() {
        ((SharedPreferences) ReflectionHelpers.getField(prefs, "sharedPreferences")).edit().clear().commit();
    }

    @Test
    public void soundButtonClicksOnlyWhileUiSoundsAreOn() {
        ShadowSoundPool soundPool = shadowOf((SoundPool) ReflectionHelpers.getField(SoundPoolManager.getInstance(), "soundPool"));
        // The sound pool is a singleton that outlives a test: forget the clicks of the tests before.
        soundPool.clearPlayed();
        CustomSoundButton button = new CustomSoundButton(context);

        prefs.set("uiSounds", false);
        button.performClick();
        assertFalse(soundPool.wasResourcePlayed(R.raw.ui_click));

        prefs.set("uiSounds", true);
        button.performClick();
        assertTrue(soundPool.wasResourcePlayed(R.raw.ui_click));
    }

    @Test
    public void firstLaunchIsRecordedSoTheNextIsNot() {
        Robolectric.buildActivity(SplashActivity.class).create();
        assertFalse(prefs.get("first_install", true));
        // The first launch set the default reminders (Monday, Wednesday, Friday).
        assertEquals(3, alarms().getScheduledAlarms().size());

        prefs.set("REMINDER_STATUS", false);
        SettingsHelper.setReminder(context);
        Robolectric.buildActivity(SplashActivity.class).create();
        // A second launch does not set the defaults again.
        assertEquals(0, alarms().getScheduledAlarms().size());
    }

    @Test
    public void reminderAlarmsAreCancelledWithTheCodesTheyAreSetWith() {
        new DefaultReminderDataSource().setDefaultReminder();
        SettingsHelper.setReminder(context);
        assertEquals(3, alarms().getScheduledAlarms().size());

        prefs.set("REMINDER_STATUS", false);
        SettingsHelper.setReminder(context);
        assertEquals(0, alarms().getScheduledAlarms().size());
    }

    private org.robolectric.shadows.ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }
}
