/*
 * Reads every stored exercise from the default Realm instance and converts each to
 * SharedWorkoutData for sharing, and writes incoming shared workouts back as completed exercises.
 * getWorkouts shifts ids up by one when the first id is 0, and saveWorkouts shifts them down again
 * before calling saveWorkout, so the two numberings meet at this boundary. Each save also reports
 * a RunWorkout to Achievements, whose result is only logged. Exceptions are caught and become an
 * empty list or false.
 */
package com.c25k.reboot.sync.domain.usecases

import com.c25k.reboot.database.DatabaseHelper
import com.c25k.reboot.database.ExerciseManager
import com.c25k.reboot.map.MapManager
import com.c25k.reboot.sync.domain.entities.SharedWorkoutData
import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.api.AchievementsListener
import com.cytelix.achievements.domain.entities.runs.RunWorkout

import io.realm.Realm

import java.util.Date

import timber.log.Timber

open class DatabaseSynchronizer {
    fun getWorkouts(): List<SharedWorkoutData> = try {
        val allExercises = Realm.getDefaultInstance().use { realm ->
            ExerciseManager.getAllExercises(realm)
                .map { SyncWorkoutParser.parse(it) }
        }
        // Only the first item is checked: if its id is 0, every item is shifted, so ids 0, 1, 2
        // become 1, 2, 3. An empty list, or one whose first id is 1, is returned unchanged.
        val isOldFirstId = allExercises.isNotEmpty() && allExercises[0].id == 0
        if (isOldFirstId) allExercises.map { SyncWorkoutParser.upgradeId(it) }
        else allExercises
    } catch (e: Exception){
        Timber.e("Error occurred while getting workouts. Exception: $e")
        listOf()
    }

    fun saveWorkouts(list: List<SharedWorkoutData>): Boolean = try {
        list.forEach {
            val downgradedWorkout = SyncWorkoutParser.downgradeId(it)
            // Stops at the first failed save. Workouts saved earlier in the list stay saved, and
            // later ones are skipped.
            if (!saveWorkout(downgradedWorkout)) {
                Timber.e("Could not save workout with id: ${downgradedWorkout.id}")
                return@saveWorkouts false
            }
        }
        true
    } catch (e: Exception){
        Timber.e("Error occurred while saving workouts. Exception: $e")
        false
    }

    fun saveWorkout(sharedWorkoutData: SharedWorkoutData) = try {
        val sharedWorkout = SyncWorkoutParser.parse(sharedWorkoutData)
        Realm.getDefaultInstance().use { realm ->
            val exercise = DatabaseHelper.getExerciseById(realm, sharedWorkout.id)
            // A date of 0 counts as not completed, so the last argument is 0. Any other date
            // passes 1.
            val isValidDate = sharedWorkout.date != 0L
            DatabaseHelper.setExerciseCompleted(realm, exercise, sharedWorkout.date, sharedWorkout.calories,
                MapManager.getRouteLocations(sharedWorkout.route), sharedWorkout.steps, if (isValidDate) 1 else 0)

            // Runs inside the use block after the exercise is updated. It takes day and week from
            // the stored exercise and the id from the data as passed in, which saveWorkouts has
            // already downgraded.
            createNewAchievement(sharedWorkoutData, exercise.day, exercise.week)
        }
        true
    } catch (e: Exception){
        Timber.e("Error occurred while saving workout. Exception: $e")
        false
    }

    private fun createNewAchievement(sharedWorkoutData: SharedWorkoutData, day: Int, week: Int) {
        val workout = RunWorkout(Achievements.config.appSource,
            sharedWorkoutData.id,
            sharedWorkoutData.completedDateMillis,
            Date().time,
            week,
            day,
            sharedWorkoutData.distance.metersToMiles(),
            sharedWorkoutData.calories)

        Achievements.createAchievement(workout, object: AchievementsListener<Boolean, Throwable> {
            override fun onSuccess(response: Boolean) {
                Timber.i("Achievement created successfully: %s", response)
            }

            override fun onFailure(error: Throwable) {
                Timber.e("Failed to create achievement! Exception: $error")
            }

        })
    }

    /**
     * One meter is about 0.000621371192 miles, so 1609.344 meters gives about 1.0.
     */
    private fun Double.metersToMiles() = this * 0.000621371192
}
