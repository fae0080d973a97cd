/*
 * Reads and updates the Exercise and Task rows of the Realm database. It covers one-off content
 * corrections, progress writes when a workout ends or is ticked off by hand, and queries that pick
 * the current, next or latest exercise. Several of the string constants double as Realm field
 * names in the queries below. Each correction runs in an asynchronous transaction and then sets
 * its own SharedPreferencesUtils flag to false. The progress writers run synchronous transactions
 * on the given Realm, and they and the getters do nothing and return 0 or null when that Realm is
 * null.
 */
package com.c25k.reboot.database;

import com.c25k.reboot.database.models.Exercise;
import com.c25k.reboot.database.models.Task;
import com.c25k.reboot.map.MapManager;
import com.c25k.reboot.utils.LogService;
import com.c25k.reboot.utils.SharedPreferencesUtils;
import com.google.android.gms.maps.model.LatLng;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

public class DatabaseHelper {

    private static final String TAG = "DatabaseHelper";

    // Table names
    static final String TABLE_EXERCISE = "exercise";
    static final String TABLE_TASK = "task";

    // Column names
    static final String COLUMN_NAME = "name";
    static final String COLUMN_COMPLETION_DATE = "completion_date";
    static final String COLUMN_DESCRIPTION = "description";
    static final String COLUMN_IS_UNLOCKED = "is_unlocked";
    static final String COLUMN_IS_FINISHED = "is_finished";
    static final String COLUMN_DAY = "day";
    static final String COLUMN_WEEK = "week";
    static final String COLUMN_STEPS = "steps";
    static final String COLUMN_CALORIES = "calories";
    static final String COLUMN_ROUTE = "route";

    /**
     * Also the Realm field name used for the id lookups below.
     */
    public static final String COLUMN_ID = "id";
    static final String COLUMN_EXERCISE_ID = "exercise_id";
    static final String COLUMN_COUNT = "count";
    static final String COLUMN_DURATION = "duration";


    /**
     * Hands all setup to DatabaseOpenHelper, whose constructor receives this Realm.
     */
    public static void setupDatabase(final Realm realm) {
        new DatabaseOpenHelper(realm);
    }

    public static void update10KDescription(final Realm realm) {
        // Sets the count text of tasks 381, 382 and 383 to 1 of 2, 1 of 2 and 2 of 2, and skips
        // any of them that are missing.
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // This body runs on Realm's background thread, so it queries through its own
                // parameter rather than the caller's instance.
                Task task381 = realm.where(Task.class).equalTo(COLUMN_ID, 381).findFirst();
                Task task382 = realm.where(Task.class).equalTo(COLUMN_ID, 382).findFirst();
                Task task383 = realm.where(Task.class).equalTo(COLUMN_ID, 383).findFirst();

                if(task381 != null) {
                    task381.setCount("1 of 2");
                }
                if(task382 != null) {
                    task382.setCount("1 of 2");
                }
                if(task383 != null) {
                    task383.setCount("2 of 2");
                }

                // The flag is cleared whether or not any of the three tasks was found.
                SharedPreferencesUtils.getInstance().set("update_task_count", false);
            }
        });
    }

    public static void updateC25KTypoInTaskDescription(final Realm realm) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Only exercise 23 is touched; if it is absent nothing changes, but the flag is
                // still cleared.
                Exercise exercise = realm.where(Exercise.class).equalTo(DatabaseHelper.COLUMN_ID, 23).findFirst();
                if(exercise != null) {
                    exercise.setDescription("The final workout! Congratulations! " +
                            "Brisk five-minute warmup walk, then jog 3 miles (or 30 minutes).");
                }

                SharedPreferencesUtils.getInstance().set("update_task_description_typo", false);
            }
        });
    }

    public static void updateMarathonTrainerAppTypoInWeekDay(final Realm realm) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Exercise exercise = realm.where(Exercise.class).equalTo(DatabaseHelper.COLUMN_ID, 40).findFirst();
                if(exercise != null) {
                    // Moves exercise 40 into week 6.
                    exercise.setWeek(6);
                }

                SharedPreferencesUtils.getInstance().set("update_marathon_trainer_week_typo", false);
            }
        });
    }

    public static void updateJoggingToCrossTraining(final Realm realm) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Realm's contains is case-sensitive by default, so only descriptions with a
                // capital C in Cross match; the task name test below ignores case.
                RealmResults<Exercise> results = realm.where(Exercise.class).contains(DatabaseHelper.COLUMN_DESCRIPTION, "Cross").findAll();
                for(Exercise exercise : results) {
                    for(Task task : exercise.getTask()) {
                        if(task.getName().toLowerCase().equals("jogging")) {
                            task.setName("cross-train");
                        }
                    }
                }

                SharedPreferencesUtils.getInstance().set("update_jogging_to_cross_training", false);
            }
        });
    }

    /**
     * Marks the exercise finished and stores its steps, completion time and the route text built
     * by MapManager.prepareRouteLocations. The edits persist only if the exercise is managed by
     * this realm.
     */
    public static void setExerciseCompleted(Realm realm, final Exercise exercise,
                                             final long timestamp, final int rawNumberOfSteps, final ArrayList<LatLng> locations) {
        if(realm == null) {
            return;
        }

        realm.executeTransaction(realm1 -> {
            exercise.setIsFinished(1);
            exercise.setSteps(rawNumberOfSteps);
            exercise.setCompletionDate(timestamp);
            exercise.setRoute(MapManager.prepareRouteLocations(locations));
            LogService.log(TAG, "Steps after " + rawNumberOfSteps);
        });
    }

    /**
     * In this variant the caller sets the finished flag and supplies calories; passing isFinished
     * 0, for example, stores the run data but leaves the exercise unfinished.
     */
    public static void setExerciseCompleted(Realm realm, final Exercise exercise,
                                            final long timestamp, final String calories, final ArrayList<LatLng> locations, final int steps,
                                            final int isFinished) {
        if(realm != null) {
            realm.executeTransaction(realm1 -> {

                exercise.setCalories(calories);

                exercise.setIsFinished(isFinished);
                exercise.setSteps(steps);

                exercise.setCompletionDate(timestamp);
                exercise.setRoute(MapManager.prepareRouteLocations(locations));
            });
        }
    }

    public static void setExerciseCompletedManually(Realm realm, final Exercise exercise, final long timestamp) {
        if(realm != null) {
            realm.executeTransaction(realm1 -> {

                // The completion date is read after the toggle: an exercise at 0 becomes 1 with
                // the given timestamp, and one at 1 becomes 0 with a date of 0. Steps and route
                // are cleared either way.
                exercise.setIsFinished(exercise.getIsFinished() == 1 ? 0 : 1);
                exercise.setSteps(0);
                exercise.setCompletionDate(exercise.getIsFinished() == 1 ? timestamp : 0L);
                exercise.setRoute("");
            });
        }
    }

    public static void setExercisesCompletedManually(Realm realm, final Exercise exercise, final long timestamp) {
        if(realm != null) {
            realm.executeTransaction(realm1 -> {
                // Covers every exercise whose id is at most the given one; for id 5, every stored
                // exercise with id 5 or lower gets zero steps, no route and the same timestamp.
                RealmResults<Exercise> exercises = realm1.where(Exercise.class).lessThanOrEqualTo(COLUMN_ID, exercise.getId()).findAll();
                if(exercises != null) {
                    for(Exercise completedExercise : exercises) {
                        completedExercise.setIsFinished(1);
                        completedExercise.setSteps(0);
                        completedExercise.setCompletionDate(timestamp);
                        completedExercise.setRoute("");
                    }
                }
            });
        }
    }

    /**
     * Returns this one exercise to a locked, unfinished state with no date, steps or route; no
     * other exercise is touched.
     */
    public static void resetCompletedExercises(Realm realm, final Exercise exercise) {
        if(realm != null) {
            realm.executeTransaction(realm1 -> {
                exercise.setIsFinished(0);
                exercise.setCompletionDate(0L);
                exercise.setSteps(0);
                exercise.setIsUnlocked(0);
                exercise.setRoute("");
            });
        }
    }

    public static void setExerciseUnlocked(Realm realm, final Exercise exercise) {
        if(realm != null) {
            realm.executeTransaction(realm1 -> exercise.setIsUnlocked(1));
        }
    }

    /**
     * Uses the last row in findAll order, which is not sorted and so need not hold the highest id;
     * returns 0 for a null Realm or an empty table.
     */
    public static int getLatestExerciseId(Realm realm) {
        if(realm == null) {
            return 0;
        }

        RealmResults<Exercise> results = realm.where(Exercise.class).findAll();
        if(results == null || results.isEmpty()) {
            return 0;
        }
        Exercise exercise = results.last();

        return exercise != null ? exercise.getId() : 0;
    }

    public static Exercise getExerciseById(Realm realm, int id) {
        if(realm == null) {
            return null;
        }

        // Returns null when no row has this id.
        return realm.where(Exercise.class).equalTo("id", id).findFirst();
    }

    /**
     * Clears only the finished flag and the route of every exercise; dates, steps and unlocked
     * state are kept.
     */
    public static void resetAllWorkouts(Realm realm) {
        if(realm == null) {
            return;
        }

        realm.executeTransaction(realm1 -> {
            RealmResults<Exercise> results = realm1.where(Exercise.class).findAll();
            if(results != null) {
                for(Exercise exercise : results) {
                    exercise.setIsFinished(0);
                    exercise.setRoute("");
                }
            }
        });
    }

    /**
     * Starts from the last finished exercise in query order. If that exercise has id 7, exercise 8
     * is returned when it exists and ExerciseManager.getAllExercises contains it; otherwise
     * exercise 7 is returned again. With nothing finished it returns the first exercise, or null
     * for an empty table.
     */
    public static Exercise getNextExercise(Realm realm) {
        if(realm == null) {
            return null;
        }
        Exercise exercise;
        RealmResults<Exercise> finishedExercises = realm.where(Exercise.class).equalTo("isFinished", 1).findAll();
        if(finishedExercises == null || finishedExercises.isEmpty()) {
            exercise = realm.where(Exercise.class).findFirst();
        }
        else {
            exercise = finishedExercises.last();
            if(exercise == null) {
                return realm.where(Exercise.class).findFirst();
            }
            Exercise nextExercise = realm.where(Exercise.class).equalTo("id", exercise.getId() + 1).findFirst();
            if (nextExercise == null || !ExerciseManager.getAllExercises(realm).contains(nextExercise)) {
                return exercise;
            }
            else {
                return nextExercise;
            }
        }
        return exercise;
    }

    /**
     * The first unfinished exercise in query order counts as current; once every exercise is
     * finished, the last one in the table is returned instead.
     */
    public static Exercise getCurrentExercise(Realm realm) {
        if(realm == null) {
            return null;
        }
        RealmResults<Exercise> unfinishedExercises = realm.where(Exercise.class).equalTo("isFinished", 0).findAll();
        if(unfinishedExercises == null || unfinishedExercises.isEmpty()) {
            return realm.where(Exercise.class).findAll().last();
        }
        return unfinishedExercises.first();
    }

    /**
     * Returns null when nothing is finished, otherwise the last finished row in query order.
     */
    public static Exercise getLatestCompletedExercise(Realm realm) {
        if(realm == null) {
            return null;
        }
        RealmResults<Exercise> completedExercises = realm.where(Exercise.class).equalTo("isFinished", 1).findAll();
        if(completedExercises == null || completedExercises.isEmpty()) {
            return null;
        }
        return completedExercises.last();
    }

    public static int getNumberOfWeeks(Realm realm) {
        if(realm == null) {
            return 0;
        }
        // Weeks are counted through the highest week number among day 3 exercises: if day 3 rows
        // exist for weeks 1 to 9, the result is 9.
        RealmResults<Exercise> results = realm.where(Exercise.class).equalTo(DatabaseHelper.COLUMN_DAY, 3).findAll().sort(DatabaseHelper.COLUMN_WEEK, Sort.DESCENDING);
        if(results != null) {
            Exercise exercise = results.get(0);
            return exercise != null ? exercise.getWeek() : 0;
        }
        return 0;
    }
}
