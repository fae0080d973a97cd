/*
 * Checks the share texts ShareUtils builds. One is the message built from week and day strings.
 * The others are duration texts summed from an exercise's tasks by task name.
 */
package com.c25k.reboot.share;

import static org.junit.Assert.assertEquals;

import com.c25k.reboot.database.models.Exercise;
import com.c25k.reboot.database.models.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.realm.RealmList;

/** The share screen's texts: the message with week and day, and the run and walk durations. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShareTextTest {

    @Test
    public void shareMessageAndDurationsComeFromTheExercise() {
        assertEquals("I just finished week 3, day 2 of my marathon training!",
                ShareUtils.generateShareText(RuntimeEnvironment.getApplication(), "3", "2"));

        Exercise exercise = new Exercise();
        RealmList<Task> tasks = new RealmList<>();
        // Task names differ in case. The run total counts both jogging tasks, 90 + 60 = 150
        // seconds, shown as "2 min, 30 sec". The walk total is 60 seconds, shown as "1 min" with
        // no seconds part.
        tasks.add(task("Jogging", 90));
        tasks.add(task("walking", 60));
        tasks.add(task("jogging", 60));
        exercise.setTask(tasks);
        assertEquals("2 min, 30 sec", ShareUtils.getRunDuration(exercise));
        assertEquals("1 min", ShareUtils.getWalkDuration(exercise));
        // With no cross-train task the text is empty, not a zero duration.
        assertEquals("", ShareUtils.getCrossTrainDuration(exercise));
    }

    private static Task task(String name, int seconds) {
        Task task = new Task();
        task.setName(name);
        task.setDuration(seconds);
        return task;
    }
}
