/*
 * Turns workout values into display strings and icons for the current-month screens. Text labels
 * come from string resources. Distances follow the distance unit from
 * Achievements.achievementClient. Run distances are converted from miles to kilometres before
 * display when kilometres are chosen.
 */
package com.cytelix.achievements.presentation.current

import android.content.Context
import android.text.format.DateFormat

import androidx.annotation.DrawableRes

import com.cytelix.achievements.R
import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.api.AppSource
import com.cytelix.achievements.api.AppType
import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.domain.entities.runs.RunWorkout
import com.cytelix.achievements.presentation.DistanceUnit

import java.util.Calendar

internal object WorkoutDataFormatter {

    fun toWeek(context: Context, week: Int): String {
        return "${context.getString(R.string.text_week)} $week"
    }

    fun toDay(context: Context, day: Int): String {
        return "${context.getString(R.string.text_day)} $day"
    }

    /**
     * completionDate is epoch milliseconds. It is shown in the device's default time zone, so a
     * time near midnight UTC can show a different day.
     */
    fun toCompletionDate(completionDate: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = completionDate
        return DateFormat.format("MM/dd/yyyy", calendar).toString()
    }

    fun toMiles(context: Context, distance: Double): String {
        // %.2f rounds to two decimals using the default locale. For example, 3.14159 becomes
        // "3.14", or "3,14" where a comma is the decimal separator.
        return "${String.format("%.2f", distance)} ${context.getString(R.string.text_mi)}"
    }

    fun toKilometers(context: Context, distance: Double): String {
        return "${String.format("%.2f", distance)} ${context.getString(R.string.text_kilometers)}"
    }

    fun toCalories(context: Context, calories: Double): String {
        return "${String.format("%.2f", calories)} ${context.getString(R.string.text_cals)}"
    }

    fun toRun(context: Context, runs: Int): String {
        return "$runs ${context.getString(R.string.tab_layout_title_runs)}"
    }

    fun toDistance(context: Context, distance: Double): String {
        // The when has no else, so a new DistanceUnit needs its own branch here.
        return when (Achievements.achievementClient.getDistanceUnit()) {
            DistanceUnit.MILES -> toMiles(context, distance)
            DistanceUnit.KILOMETERS -> toKilometers(context, distance)
        }
    }

    fun getListConvertedByDistanceUnit(list: List<Workout>): List<Workout> {
        return if (Achievements.achievementClient.getDistanceUnit() == DistanceUnit.KILOMETERS) {
            changeMilesToKilometers(list)
        } else list
    }

    /**
     * Builds a new list and leaves the input list as it was. Workouts that are not runs, including
     * those with a null source, are added as they are.
     */
    fun changeMilesToKilometers(list: List<Workout>): List<Workout> {
        val listKm = mutableListOf<Workout>()
        list.forEach {
            if (it.source?.type == AppType.RUNS) {
                // Any workout whose source type is RUNS must be a RunWorkout, or this cast throws.
                val workout = it as RunWorkout
                // Run distances are stored in miles
                listKm.add(workout.copy(distance = workout.distance * 1.60934))
            } else {
                listKm.add(it)
            }
        }

        return listKm
    }

    @DrawableRes
    fun getAppSourceIcon(source: AppSource?): Int {
        // A null or unmapped source gives -1, which is not a valid drawable. Callers must check
        // for it before using the result.
        return when (source) {
            AppSource.C25K -> R.drawable.c25k_icon
            AppSource.C10K -> R.drawable.c10k_icon
            AppSource.C13K -> R.drawable.c13k_icon
            AppSource.C26K -> R.drawable.c26k_icon
            AppSource.SQUATS -> R.drawable.ic_achievements_challenge_squats
            AppSource.PUSHUPS -> R.drawable.ic_achievements_challenge_pushups
            AppSource.SITUPS -> R.drawable.ic_achievements_challenge_situps
            AppSource.PULLUPS -> R.drawable.ic_achievements_challenge_pullups
            AppSource.SEVEN_MINUTES -> R.drawable.ic_seven_minutes
            AppSource.RUNSPACE -> R.drawable.runspace_icon
            else -> -1
        }
    }
}
