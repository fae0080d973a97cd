/*
 * Static helpers for the workout screens. They map task type strings to labels, backgrounds and
 * audio alerts, sum task durations and format seconds as mm:ss. They also turn a step count into
 * distance and calories using the stored height, weight and unit settings.
 * getWorkoutValueBasedOnType and getWorkoutDescriptionBasedOnType choose what to show from a
 * WorkoutDataType, which getWorkoutDataType derives from a sensor state. The rest builds the GPS
 * consent dialog and declares the message codes, workout states and listener interfaces used
 * elsewhere.
 */
package com.c25k.reboot.workout;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.c25k.reboot.R;
import com.c25k.reboot.RunningApp;
import com.c25k.reboot.database.models.Exercise;
import com.c25k.reboot.database.models.Task;
import com.c25k.reboot.music.workout.WorkoutAlertUtils;
import com.c25k.reboot.utils.LogService;
import com.c25k.reboot.utils.SharedPreferencesUtils;
import com.c25k.reboot.utils.Utils;

import io.realm.RealmResults;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;

public class WorkoutUtils {
    /**
     * Task type names. getWorkoutType and the background lookups lower-case their input before
     * matching, while getWorkoutAlerts and the duration sums compare task names exactly as stored.
     */
    public static final String WARMUP = "warmup";
    public static final String CROSS = "cross";
    public static final String JOGGING = "jogging";
    public static final String WALKING = "walking";
    public static final String COOLDOWN = "cooldown";
    public static final String CROSS_TRAIN = "cross-train";

    private static final String TAG = WorkoutUtils.class.getSimpleName();

    /**
     * Returns "" for null or empty input and for any unrecognised type, because id stays -1 and no
     * string is looked up. The input is lower-cased, so "JOGGING" matches too.
     */
    public static String getWorkoutType(String type) {
        if (TextUtils.isEmpty(type)) {
            return "";
        }
        int id = -1;
        String workout = "";
        switch (type.toLowerCase()) {
            case JOGGING:
                id = R.string.text_jogging;
                break;
            case WARMUP:
                id = R.string.text_warmup;
                break;
            case COOLDOWN:
                id = R.string.text_cool_down;
                break;
            case CROSS:
                id = R.string.text_cross;
                break;
            case CROSS_TRAIN:
                id = R.string.text_cross_train;
                break;
            case WALKING:
                id = R.string.text_walking;
                break;
        }

        if (id > 0) {
            workout = RunningApp.getApp().getString(id);
        }

        return workout;
    }

    /**
     * Adjusts a target position against the visible range of the list. When nothing is visible
     * (last visible is -1), positions up to 2 become 0 and larger ones move back 2.
     */
    public static int getScrollingPosition(int position, RealmResults<Exercise> realmResults,
                                           LinearLayoutManager layoutManager) {
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        if (lastVisiblePosition >= 0) {
            // Handles positions strictly between the first and last visible items. With first 3
            // and last 8: 5 gives 4, 4 falls to the final return and gives 2, 6 gives 7 and 7
            // gives 9. With first 0 and last 10, 5 stays 5.
            if (position > firstVisiblePosition && position < lastVisiblePosition) {
                int difFirst = position - firstVisiblePosition;
                if (difFirst == 2) {
                    position--;
                    return position;
                } else if (difFirst != 1) {
                    int difLast = lastVisiblePosition - position;
                    if (difLast == 2) {
                        position++;
                    } else if (difLast == 1) {
                        position += 2;
                    }
                    return position;
                }
            } else if (realmResults != null && realmResults.size() - position <= 2) {
                position = realmResults.size();
                return position;
            } else if (position <= 1) {
                return position;
            } else if (position > firstVisiblePosition) {
                position += 2;
                return position;
            }
        } else {
            if (position <= 2) {
                position = 0;
                return position;
            }
        }

        return position - 2;
    }

    /**
     * With no tasks, the exercise duration is multiplied by 60 and truncated, so 2.5 gives 150.
     * Otherwise task durations, already in seconds, are summed.
     */
    public static int getWorkoutDurationInSeconds(Exercise exercise) {
        int duration;
        if (exercise.getTask() == null || exercise.getTask().isEmpty()) {
            duration = (int) (exercise.getDuration() * 60.0);
        } else {
            duration = 0;
            for (Task task : exercise.getTask()) {
                // Duration in sec
                duration += task.getDuration();
            }
        }

        return duration;
    }

    /**
     * Skips only tasks whose name is exactly "warmup" or "cooldown", without lower-casing; a null
     * task name throws NullPointerException. With no tasks nothing can be excluded, so the full
     * duration is returned.
     */
    public static int getWorkoutDurationInSecondsExceptWarmupAndCooldown(Exercise exercise) {
        int duration;
        if (exercise.getTask() == null || exercise.getTask().isEmpty()) {
            duration = (int) (exercise.getDuration() * 60.0);
        } else {
            duration = 0;
            for (Task task : exercise.getTask()) {
                // Duration in sec
                if (!(task.getName().equals(WARMUP) ||
                        task.getName().equals(COOLDOWN))) {
                    duration += task.getDuration();
                }
            }
        }

        return duration;
    }

    /**
     * Zero-pads minutes and seconds to two digits: 5 gives "00:05", 75 gives "01:15", and 6000
     * gives "100:00" because minutes are not capped.
     */
    public static String convertSecondsToMinutes(int seconds) {
        String format;
        if (seconds < 60) {
            format = (seconds < 10) ? "00:0" + seconds : "00:" + seconds;
        } else {
            int minutes = seconds / 60;
            String minutesFormat = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
            int seconds2mins = seconds % 60;
            String secondsFormat = seconds2mins < 10 ? "0" + seconds2mins : String.valueOf(seconds2mins);
            format = minutesFormat + ":" + secondsFormat;
        }

        return format;
    }

    /**
     * Any type other than jogging, cooldown or walking, including warmup and cross, gets the
     * warm-up background. The type must be non-null, since it is lower-cased without a check.
     */
    public static int getWorkoutBackgroundDrawable(String type) {
        int bg = R.drawable.bg_warmup;
        switch (type.toLowerCase()) {
            case JOGGING:
                bg = R.drawable.bg_jogging;
                break;
            case COOLDOWN:
                bg = R.drawable.bg_cooldown;
                break;
            case WALKING:
                bg = R.drawable.bg_walking;
                break;
        }

        return bg;
    }

    /**
     * Only jogging and cooldown have blurred variants; walking and every other type get the
     * blurred warm-up image.
     */
    public static int getWorkoutBlurredBackgroundDrawable(String type) {
        int bg = R.drawable.bg_warmup_blurred;
        switch (type.toLowerCase()) {
            case JOGGING:
                bg = R.drawable.bg_jogging_blurred;
                break;
            case COOLDOWN:
                bg = R.drawable.bg_cooldown_blurred;
                break;
        }

        return bg;
    }

    /**
     * Builds the ordered list of raw sound ids for a task, matching the name exactly; an unknown
     * name gives an empty list. With Chinese localization the welcome, duration and cross clips
     * are left out, so a cross task yields nothing. The welcome clip plays only on workout 1, day
     * 1, and comes before the warm-up clip.
     */
    static ArrayList<Integer> getWorkoutAlerts(Task task, int workout, int day) {
        ArrayList<Integer> alerts = new ArrayList<>();
        boolean isChinese = Utils.isChineseLocalization();
        switch (task.getName()) {
            case JOGGING:
                alerts.add(R.raw.beginrun);

                if (!isChinese) {
                    alerts.addAll(WorkoutAlertUtils.getNumberOfDurationAlert(task.getDuration(),
                            task.getCount()));
                }
                break;
            case WARMUP:
                if (!isChinese && workout == 1 && day == 1) {
                    alerts.add(R.raw.welcome);
                }
                alerts.add(R.raw.warmup);
                break;
            case COOLDOWN:
                alerts.add(R.raw.cooldown);
                break;
            case WALKING:
                alerts.add(R.raw.walking);
                break;
            case CROSS:
            case CROSS_TRAIN:
                if (!isChinese) {
                    alerts.add(R.raw.cross);
                }
                break;
        }
        return alerts;
    }

    /**
     * Reads the units preference, which defaults to miles. For miles the raw distance is divided
     * by 100 and scaled by 0.000621371; for km it is divided by 100000. For example, 1000 steps at
     * height 170 gives about 84830, which is about 0.848 in km or about 0.527 in miles.
     */
    public static float getDistance(double steps) {
        // true - miles, false - km
        boolean unit = SharedPreferencesUtils.getInstance().get("units", true);
        float distance = calculateDistance(steps);
        if (unit) {
            // in miles
            distance = distance / 100 * 0.000621371F;
        } else {
            // in km
            distance = (distance / 1000) / 100;
        }

        return distance;
    }

    /**
     * Divides the raw distance by 100000, then multiplies by the stored weight and a fixed factor.
     * With 84830 and weight 70 this gives about 0.848 × 70 × 1.2346, which is about 73.3.
     */
    public static double getCalories(double steps) {
        float distance = calculateDistance(steps) / 100000.0F;

        return distance * SharedPreferencesUtils.getInstance().getHeightWeightSettings().getWeight() * 1.2345679012345678d;
    }

    /**
     * Multiplies the step count by the stored height times 0.499 using BigDecimal, then narrows
     * the result to float. The 0.499F literal is a float widened to double.
     */
    private static float calculateDistance(double steps) {
        double height = SharedPreferencesUtils.getInstance().getHeightWeightSettings().getHeight();
        double strLength = (height * 0.499F);
        return BigDecimal.valueOf(steps)
                .multiply(BigDecimal.valueOf(strLength))
                .floatValue();
    }

    public static long getCompletionDate() {
        return System.currentTimeMillis();
    }

    /**
     * Uses the device's default time zone and formats the date as two-digit month/day/year.
     */
    static String formatCompletionDate(long completionDate) {
        Calendar calDate = Calendar.getInstance();
        calDate.setTimeInMillis(completionDate);

        return DateFormat.format("MM/dd/yy", calDate).toString();
    }

    /**
     * Reads the same units preference as getDistance and formats to two decimals in the default
     * locale. For example, 0.8483 km becomes "0.85" inside the km string.
     */
    public static String getWorkoutDistance(double steps) {
        float distance = getDistance(steps);
        String workoutDistance;
        // true - miles
        boolean units = SharedPreferencesUtils.getInstance().get("units", true);
        if (units) {
            workoutDistance = RunningApp.getApp().getString(R.string.text_distance_in_mile, String.format("%.2f", distance));
        } else {
            workoutDistance = RunningApp.getApp().getString(R.string.text_distance_in_km, String.format("%.2f", distance));
        }

        LogService.log(TAG, workoutDistance);

        return workoutDistance;
    }

    /**
     * TIME, or any unlisted value, returns the time passed in; DISTANCE and CALORIES return fixed
     * labels.
     */
    public static String getWorkoutDescriptionBasedOnType(@WorkoutDataType int type, String time) {
        String message = time;

        switch (type) {
            case WorkoutDataType.DISTANCE:
                message = RunningApp.getApp().getString(R.string.text_distance);
                break;
            case WorkoutDataType.CALORIES:
                message = RunningApp.getApp().getString(R.string.text_calories);
                break;
        }

        return message;
    }

    /**
     * Same dispatch as above, but returns the value itself: the formatted distance or calories for
     * the step count, or the time string.
     */
    public static String getWorkoutValueBasedOnType(@WorkoutDataType int type, double steps, String time) {
        String message = time;

        switch (type) {
            case WorkoutDataType.DISTANCE:
                message = getWorkoutDistance(steps);
                break;
            case WorkoutDataType.CALORIES:
                message = getFormattedCalories(steps);
                break;
        }

        return message;
    }

    public static String getFormattedCalories(double steps) {
        return String.format("%.2f", getCalories(steps));
    }

    // Sensor state 0 tracks distance, 1 counts steps for calories
    @WorkoutDataType
    public static int getWorkoutDataType(int sensorState) {
        // The returned codes differ from the sensor numbers: sensor 0 gives DISTANCE, which is 1.
        // Any other state, such as -1, shows time.
        @WorkoutDataType int type;
        switch (sensorState) {
            case 0:
                type = WorkoutDataType.DISTANCE;

                break;
            case 1:
                type = WorkoutDataType.CALORIES;

                break;

            default:
                type = WorkoutDataType.TIME;
        }

        return type;
    }

    public static void showEnableGPSDialog(Activity context, GPSStatusListener listener) {
        // The {privacy_policy} placeholder in the question text is replaced by an HTML anchor,
        // which Html.fromHtml turns into a link span.
        String url = "<a href=\"https://www.app.example/privacy-policy/\">" + RunningApp.getApp().getString(R.string.privacy_policy) + "</a>";
        String message = RunningApp.getApp().getString(R.string.gps_question).replace("{privacy_policy}", url);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        // Each button dismisses the dialog before calling its listener method.
        dialogBuilder.setPositiveButton(context.getString(R.string.yes), (dialog, id) -> {
            dialog.dismiss();
            listener.turnOn();
        }).setNegativeButton(context.getString(R.string.no), (dialog, id) -> {
            dialog.dismiss();
            listener.cancel();
        });

        // The fromHtml overload that takes flags exists only from API 24; older versions use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dialogBuilder.setMessage(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
        } else {
            dialogBuilder.setMessage(Html.fromHtml(message));
        }
        AlertDialog alertDialog = dialogBuilder.create();
        // Not cancelable, so back or an outside tap cannot close it and the user must pick yes or
        // no.
        alertDialog.setCancelable(false);
        // The message view is looked up after show, and setting LinkMovementMethod on it is what
        // makes the anchor respond to taps.
        alertDialog.show();

        ((TextView) alertDialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Source-retention int codes for what a workout displays; getWorkoutDataType produces them.
     */
    @IntDef({WorkoutDataType.TIME, WorkoutDataType.DISTANCE, WorkoutDataType.CALORIES})
    @Retention(RetentionPolicy.SOURCE)
    public @interface WorkoutDataType {
        int TIME = 0;
        int DISTANCE = 1;
        int CALORIES = 2;
    }

    /**
     * Status codes carried as the int extra of the service's status broadcast.
     * WorkoutServiceManager sends PAUSE_WORKOUT, RESUME_WORKOUT and STOP_SERVICE.
     */
    @IntDef({WorkoutUtils.WorkoutMsg.NEXT_WORKOUT, WorkoutUtils.WorkoutMsg.PREVIOUS_WORKOUT,
            WorkoutUtils.WorkoutMsg.PAUSE_WORKOUT, WorkoutUtils.WorkoutMsg.RESUME_WORKOUT,
            WorkoutUtils.WorkoutMsg.END_WORKOUT, WorkoutUtils.WorkoutMsg.START_STEP_COUNTER,
            WorkoutUtils.WorkoutMsg.STOP_SERVICE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface WorkoutMsg {
        int NEXT_WORKOUT = 0;
        int PREVIOUS_WORKOUT = 1;
        int PAUSE_WORKOUT = 2;
        int RESUME_WORKOUT = 3;
        int END_WORKOUT = 4;
        int START_STEP_COUNTER = 5;
        int STOP_SERVICE = 6;
    }

    /**
     * WorkoutServiceManager.pauseResumeWorkout treats every value except RESUME as a pause.
     */
    public enum WORKOUT_STATE {
        RESUME, PAUSE, START, END
    }

    /**
     * Callbacks from showEnableGPSDialog: turnOn for yes, cancel for no.
     */
    public interface GPSStatusListener {
        void turnOn();

        void cancel();
    }

    public interface GraduateDialogListener {
        void startOnWeek9();
    }
}
