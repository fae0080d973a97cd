/*
 * Exercises DatabaseHelper against the plan that setupDatabase loads into Realm before each test:
 * 30 weeks and 210 workouts, with queries for the next, current and latest completed workout.
 * restart closes Realm and reopens it from the app's configuration, so the checks after it read
 * stored data. ExerciseManager filters the plan by the unlock state: eight workouts while locked,
 * all 210 once unlocked. Marking done, resetting and the toggle of the single-workout call are
 * checked as well.
 */
package com.c25k.reboot.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.c25k.reboot.RunningApp;
import com.c25k.reboot.database.models.Exercise;
import com.c25k.reboot.database.models.Task;
import com.c25k.reboot.subscription.unlocking.AppUnlockStateProvider;
import com.c25k.reboot.subscription.unlocking.AppUnlockingBehavior;
import com.c25k.reboot.subscription.unlocking.SubscriptionUnlockState;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The plan loads from the bundled database; the home screen's queries; marking done and resetting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunningApp.class)
public class DatabaseHelperTest {

    /**
     * Replaced by restart; tearDown closes whichever instance is current.
     */
    private Realm realm;

    @Before
    public void setUp() {
        realm = Realm.getDefaultInstance();
        DatabaseHelper.setupDatabase(realm);
    }

    @After
    public void tearDown() {
        realm.close();
    }

    /** A new process: Realm starts again and reads its file, as RunningApp.initializeDB does. */
    private Realm restart() {
        realm.close();
        Realm.init(RunningApp.getApp());
        Realm.setDefaultConfiguration(RunningApp.getApp().getRealmConfiguration());
        realm = Realm.getDefaultInstance();
        return realm;
    }

    @Test
    public void planLoadsOnFirstStartAndOnlyOnce() {
        assertEquals(30, DatabaseHelper.getNumberOfWeeks(realm));
        Exercise first = DatabaseHelper.getExerciseById(realm, 1);
        List<String> names = new ArrayList<>();
        for (Task task : first.getTask()) {
            names.add(task.getName());
        }
        assertEquals("warmup", names.get(0));
        assertEquals("jogging", names.get(1));
        assertEquals("cooldown", names.get(names.size() - 1));
        // Weeks hold seven workouts (210 over 30), so ids 36 to 42 are week 6.
        assertEquals(6, DatabaseHelper.getExerciseById(realm, 40).getWeek());

        // A second setupDatabase after the restart must not load the plan again: the count stays
        // 210 and workout 1 keeps its number of tasks.
        DatabaseHelper.setupDatabase(restart());
        assertEquals(210, realm.where(Exercise.class).findAll().size());
        assertEquals(first.getTask().size(), DatabaseHelper.getExerciseById(realm, 1).getTask().size());
    }

    @Test
    public void crossTrainingDaysAreNamedAndRestDaysHaveNoDuration() {
        // After the conversion, workout 2's second task is cross-training and its description says
        // so; workout 4, a rest day, has no positive duration.
        DatabaseHelper.updateJoggingToCrossTraining(realm);
        Exercise crossDay = DatabaseHelper.getExerciseById(realm, 2);
        assertTrue(crossDay.getDescription().contains("Cross"));
        assertEquals("cross-train", crossDay.getTask().get(1).getName());
        assertTrue(DatabaseHelper.getExerciseById(realm, 4).getDuration() <= 0);
    }

    @Test
    public void homeQueriesFollowTheCompletedWorkouts() {
        assertEquals(1, DatabaseHelper.getNextExercise(realm).getId());
        assertEquals(1, DatabaseHelper.getCurrentExercise(realm).getId());
        assertNull(DatabaseHelper.getLatestCompletedExercise(realm));

        // The plural call is given a single workout here; the three queries then point at it or
        // just past it.
        DatabaseHelper.setExercisesCompletedManually(realm, DatabaseHelper.getExerciseById(realm, 3), 1000L);

        assertEquals(4, DatabaseHelper.getNextExercise(realm).getId());
        assertEquals(4, DatabaseHelper.getCurrentExercise(realm).getId());
        assertEquals(3, DatabaseHelper.getLatestCompletedExercise(realm).getId());
    }

    @Test
    public void lockedWorkoutsRestrictTheProgramToWeekOneAndTheFirstDayOfWeekTwo() {
        // the 26K app's state on a new install: workouts locked
        AppUnlockStateProvider.INSTANCE.updateState(new SubscriptionUnlockState(false, true, true, false, false, false, true, false));
        // Idling runs any work the state change posted to the main looper before the plan is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Exercise> locked = ExerciseManager.getAllExercises(realm);
        // Locked means week 1's seven workouts plus the first of week 2: eight in all, the eighth
        // being week 2 day 1.
        assertEquals(8, locked.size());
        assertEquals(1, locked.get(7).getDay());
        assertEquals(2, locked.get(7).getWeek());

        DatabaseHelper.setExercisesCompletedManually(realm, DatabaseHelper.getExerciseById(realm, 8), 1000L);
        // Workout 8, the last one open, is done yet still offered as next while the rest is
        // locked; unlocking opens workout 9.
        assertEquals(8, DatabaseHelper.getNextExercise(realm).getId());

        AppUnlockingBehavior.INSTANCE.unlockInAppFeatures();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(210, ExerciseManager.getAllExercises(realm).size());
        assertEquals(9, DatabaseHelper.getNextExercise(realm).getId());
    }

    @Test
    public void markingDoneAndResettingLastsAcrossARestart() {
        Exercise exercise = DatabaseHelper.getExerciseById(realm, 1);
        // The completion date is stored as the given timestamp, 1234 here.
        DatabaseHelper.setExerciseCompletedManually(realm, exercise, 1234L);

        exercise = DatabaseHelper.getExerciseById(restart(), 1);
        assertEquals(1, exercise.getIsFinished());
        assertEquals(1234L, exercise.getCompletionDate());

        // A reset clears the flag and sets the date back to 0.
        DatabaseHelper.resetCompletedExercises(realm, exercise);
        exercise = DatabaseHelper.getExerciseById(restart(), 1);
        assertEquals(0, exercise.getIsFinished());
        assertEquals(0L, exercise.getCompletionDate());
    }

    @Test
    public void markingManuallyTwiceTogglesTheWorkoutBack() {
        Exercise exercise = DatabaseHelper.getExerciseById(realm, 1);
        DatabaseHelper.setExerciseCompletedManually(realm, exercise, 1234L);
        // The single-workout call toggles: a second call on a done workout undoes it and zeroes
        // the date, so the new timestamp 5678 is not kept.
        DatabaseHelper.setExerciseCompletedManually(realm, exercise, 5678L);
        assertEquals(0, exercise.getIsFinished());
        assertEquals(0L, exercise.getCompletionDate());
    }
}
