/*
 * Chooses which exercises the app lists: all of them once workouts are unlocked, otherwise a week-
 * and day-filtered subset for the 13K, 26K and C10K variants. A locked variant that matches none
 * of these gets every exercise.
 */
package com.c25k.reboot.database;

import com.c25k.reboot.database.models.Exercise;
import com.c25k.reboot.utils.Utils;

import io.realm.Realm;
import io.realm.RealmResults;

public class ExerciseManager {
    public static RealmResults<Exercise> getAllExercises(Realm realm) {
        if (areWorkoutsUnlocked()) {
            return  realm.where(Exercise.class).findAll();
        } else {
            // All three variants apply the same filter on week 1 or 2 combined with day 1.
            if (Utils.is13KApp()) {
                return realm.where(Exercise.class)
                        .equalTo("week", 1).or().equalTo("week", 2)
                        .and()
                        .equalTo("day", 1)
                        .findAll();
            } else if (Utils.is26KApp()) {
                return realm.where(Exercise.class)
                        .equalTo("week", 1).or().equalTo("week", 2)
                        .and()
                        .equalTo("day", 1)
                        .findAll();
            } else if(Utils.isC10KApp()) {
                return realm.where(Exercise.class)
                        .equalTo("week", 1).or().equalTo("week", 2)
                        .and()
                        .equalTo("day", 1)
                        .findAll();
            }
        }
        return realm.where(Exercise.class).findAll();
    }

    public static boolean areWorkoutsUnlocked() {
        return Utils.hasWorkoutsUnlocked();
    }
}
