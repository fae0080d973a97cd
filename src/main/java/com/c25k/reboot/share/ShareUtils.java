/*
 * Builds the share message and readable durations for a workout, summing the seconds of every task
 * whose lowercased name matches jogging, walking or cross-train and writing the total as minutes
 * and seconds.
 */
package com.c25k.reboot.share;

import android.content.Context;

import com.c25k.reboot.R;
import com.c25k.reboot.database.models.Exercise;
import com.c25k.reboot.database.models.Task;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ShareUtils {

    public static String generateShareText(Context context, String week, String day) {
        return context.getString(R.string.text_share_app_message, week, day);
    }

    public static String getRunDuration(Exercise exercise) {
        int durationSeconds = getTaskDuration(exercise, "jogging");
        return getFormattedDurationText(durationSeconds);
    }

    public static String getWalkDuration(Exercise exercise) {
        int durationSeconds = getTaskDuration(exercise, "walking");
        return getFormattedDurationText(durationSeconds);
    }

    public static String getCrossTrainDuration(Exercise exercise) {
        int durationSeconds = getTaskDuration(exercise, "cross-train");
        return getFormattedDurationText(durationSeconds);
    }

    /**
     * Names are compared after toLowerCase, so "Jogging" matches "jogging"; repeated tasks are
     * summed, and an empty task list gives 0.
     */
    private static int getTaskDuration(Exercise exercise, String taskName) {
        int duration = 0;
        List<Task> tasks = exercise.getTask();
        for (Task t : tasks) {
            if (t.getName().toLowerCase().equals(taskName)) {
                duration += t.getDuration();
            }
        }
        return duration;
    }

    /**
     * Example: 95 seconds gives 1 minute with 35 left, "1 min, 35 sec"; 120 gives "2 min"; 45
     * gives "45 sec"; 0 or a negative total gives an empty string, which ShareActivity uses to
     * hide the row.
     */
    private static String getFormattedDurationText(int durationSeconds) {
        long minutes = TimeUnit.SECONDS.toMinutes(durationSeconds);
        long seconds = durationSeconds - TimeUnit.MINUTES.toSeconds(minutes);
        String durationText;
        if (minutes > 0 && seconds > 0) {
            durationText = minutes + " min" + ", " + seconds + " sec";
        } else if (minutes > 0) {
            durationText = minutes + " min";
        } else if (seconds > 0) {
            durationText = seconds + " sec";
        } else {
            durationText = "";
        }

        return durationText;
    }
}
