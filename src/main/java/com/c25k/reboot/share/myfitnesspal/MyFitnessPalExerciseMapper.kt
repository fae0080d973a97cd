/*
 * Turns a stored Exercise into a MyFitnessPal request for either running or walking. The id
 * decides which task time and calorie share are used. Durations are summed from tasks whose
 * lowercased name matches exactly, and the start time is stamped when the mapping runs.
 */
package com.c25k.reboot.share.myfitnesspal

import com.c25k.reboot.database.models.Exercise
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object MyFitnessPalExerciseMapper {
    const val RUNNING_ID = "134028375027565"
    const val WALKING_ID = "134026223316461"
    private const val RUNNING_SPEED = 5.2 // Miles per hour
    private const val WALKING_SPEED = 3.0 // Miles per hour
    private const val CALORIES_PER_MILE = 80.0 // Calories burned per mile

    fun Exercise.toMyFitnessPalExercise(accessToken: String, id: String, statusUpdateMessage: String): MyFitnessPalExercise {
        return MyFitnessPalExercise(
            access_token = accessToken,
            exercise_id = id,
            duration = getDuration(id),
            energy_expended = getCalories(id),
            start_time = getCurrentDate(),
            status_update_message = statusUpdateMessage
        )
    }

    /**
     * Any id other than RUNNING_ID falls back to walking time; summed task seconds become
     * milliseconds, e.g. 1800 becomes 1800000.
     */
    private fun Exercise.getDuration(id: String): Int =
        (if (id == RUNNING_ID) getRunTime() else getWalkTime()).times(1000)

    private fun Exercise.getCalories(id: String): Int =
        if (id == RUNNING_ID) getCaloriesForRunning().toInt() else getCaloriesForWalking().toInt()

    private fun Exercise.getRunTime(): Int =
        this.task.filter { task -> task.name.lowercase() == "jogging" }.sumOf { task -> task.duration }

    private fun Exercise.getWalkTime(): Int =
        this.task.filter { task -> task.name.lowercase() == "walking" }.sumOf { task -> task.duration }

    /**
     * Stored calories are split between the running and walking posts. Otherwise seconds times
     * miles per hour over 3600 gives miles, e.g. 1800 s of jogging is 2.6 miles and 208 calories.
     */
    private fun Exercise.getCaloriesForRunning(): Double =
        if (this.calories != null) {
            this.calories!!.toDouble() / 2
        } else {
            getRunTime() * RUNNING_SPEED / 3600 * CALORIES_PER_MILE
        }

    /**
     * Walking also takes the odd remainder, so 301 stored calories give 150 for running and 151
     * for walking.
     */
    private fun Exercise.getCaloriesForWalking(): Double =
        if (this.calories != null) {
            this.calories!!.toDouble() / 2 + this.calories!!.toDouble() % 2
        } else {
            getWalkTime() * WALKING_SPEED / 3600 * CALORIES_PER_MILE
        }

    private fun getCurrentDate(): String {
        val formatter = SimpleDateFormat("yyMMdd HH:mm:ss", Locale.getDefault())
        val calendar = Calendar.getInstance(Locale.getDefault())

        return formatter.format(calendar.time)
    }
}
