/*
 * Builds lists of raw sound ids that announce a workout interval, and vibrates the phone when the
 * user setting allows it. getNumberOfDurationAlert resolves number clips by resource name at
 * runtime and returns the same kind of list that WorkoutAlertManager.setupAlert takes.
 */
package com.c25k.reboot.music.workout;

import android.content.Context;
import android.os.Vibrator;

import com.c25k.reboot.R;
import com.c25k.reboot.RunningApp;
import com.c25k.reboot.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class WorkoutAlertUtils {
    /**
     * Public ids other code can use directly; the two private ones below are used only in the
     * run-number phrase.
     */
    public static final int WORKOUT_ALERT_ONE_MINUTE_LEFT = R.raw.one_minute_left;
    public static final int WORKOUT_ALERT_CROSS_TRAIN = R.raw.cross;
    public static final int WORKOUT_ALERT_WELCOME = R.raw.welcome;
    public static final int WORKOUT_ALERT_WARMUP = R.raw.warmup;
    public static final int WORKOUT_ALERT_WALKING = R.raw.walking;
    public static final int WORKOUT_ALERT_COOLDOWN = R.raw.cooldown;
    public static final int WORKOUT_ALERT_WORKOUT_COMPLETE = R.raw.workout_complete;
    public static final int WORKOUT_ALERT_HALF_WAY = R.raw.halfway;
    public static final int WORKOUT_ALERT_BEGIN_RUNNING_FOR = R.raw.beginrun;
    public static final int WORKOUT_ALERT_BEEP = R.raw.alert;
    private static final int WORKOUT_ALERT_OF = R.raw.of;
    private static final int WORKOUT_ALERT_YOU_ARE_ON_RUN = R.raw.youareonrun;

    /**
     * Builds the list of sound resources announcing a duration and, when given as "x of y", the run number.
     */
    public static ArrayList<Integer> getNumberOfDurationAlert(int seconds, String info) {
        // Whole minutes select the clip, e.g. 120 seconds looks up sound_2; getIdentifier returns
        // 0 when no such resource exists, and that 0 goes into the list as it is.
        int id = RunningApp.getApp().getResources()
                .getIdentifier("sound_" + (seconds / 60), "raw", RunningApp.getApp().getPackageName());

        int sound = id;

        int minutesSecondsId = (seconds / 60) == 1 ? R.raw.minute : R.raw.minutes;

        // Example: 90 seconds first resolves sound_1 with the singular minute clip; since 90 % 60
        // is 30, it then tries sound_90 and uses that with the seconds clip only if it exists.
        if ((seconds % 60) != 0) {
            id = RunningApp.getApp().getResources().getIdentifier("sound_" + seconds, "raw", RunningApp.getApp().getPackageName());

            if (id != 0) {
                sound = id;
                minutesSecondsId = R.raw.seconds;
            }
        }

        // Example: "3 of 5" splits into "3 " and " 5", which are trimmed to sound_3 and sound_5,
        // giving six ids: duration, unit, WORKOUT_ALERT_YOU_ARE_ON_RUN, 3, WORKOUT_ALERT_OF, 5;
        // without "of", only duration and unit are returned.
        String[] components = info.split("of");

        if (components.length > 1) {
            String cc0 = components[0].trim();

            int cc0Id =
                    RunningApp.getApp().getResources().getIdentifier("sound_" + cc0, "raw", RunningApp.getApp().getPackageName());

            String cc1 = components[1].trim();

            int cc1Id =
                    RunningApp.getApp().getResources().getIdentifier("sound_" + cc1, "raw", RunningApp.getApp().getPackageName());

            Integer values[] = {sound, minutesSecondsId, WORKOUT_ALERT_YOU_ARE_ON_RUN, cc0Id, WORKOUT_ALERT_OF, cc1Id};

            return new ArrayList<Integer>(Arrays.asList(values));
        }

        Integer values[] = {sound, minutesSecondsId};

        return new ArrayList<Integer>(Arrays.asList(values));
    }

    public static void vibratePhone() {
        // Vibration counts as on when the "vibration" preference was never stored; the 500 ms
        // pulse is requested only if the vibrator service is available.
        if(SharedPreferencesUtils.getInstance().get("vibration", true)){
            Vibrator v = (Vibrator) RunningApp.getApp().getSystemService(Context.VIBRATOR_SERVICE);
            if (v != null) {
                v.vibrate(500);
            }
        }
    }
}
