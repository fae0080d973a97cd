/*
 * Backs the seven-minute achievements screen. It stores the completed count handed to
 * updateProgress and turns it into a percentage of the host app's program size. It also groups
 * workouts into month rows. resetProgressViewData zeroes the count and then calls the shared
 * resetData.
 */
package com.cytelix.achievements.presentation.current.sevenminutes

import com.cytelix.achievements.domain.entities.sevenminutes.SevenMinutesWorkout
import com.cytelix.achievements.domain.entities.sevenminutes.MonthSevenMinutesWorkoutAchievements
import com.cytelix.achievements.presentation.current.CurrentAchievementsItemsViewModel

class CurrentSevenMinutesWorkoutAchievementsViewModel :
    CurrentAchievementsItemsViewModel<SevenMinutesWorkout, MonthSevenMinutesWorkoutAchievements>() {

    var progressData = SevenMinutesProgressData()

    fun resetProgressViewData() {
        progressData.totalWorkouts = 0
        resetData()
    }

    /**
     * Percentage of the program done, capped at 100; an empty program gives 0.
     */
    fun getProgress(progressReceivedListener: (progress: Int) -> Unit) {
        // Example: 7 done of 28 gives 7*100/28 = 25, and 40 of 28 gives 142, which is capped to
        // 100. Integer division floors 2 of 3 to 66.
        getProgramSize { programSize ->
            progressReceivedListener(
                if (programSize <= 0) 0 else minOf(100, progressData.totalWorkouts * 100 / programSize)
            )
        }
    }

    override fun updateProgress(workoutsCompleted: Int, deletedWorkout: SevenMinutesWorkout) {
        progressData.totalWorkouts = workoutsCompleted
    }

    override fun getMonthListConverted(workouts: List<SevenMinutesWorkout>): List<MonthSevenMinutesWorkoutAchievements> {
        val monthList = mutableListOf<MonthSevenMinutesWorkoutAchievements>()
        // Grouping is by the month and year of completedDateMillis, with a linear search of the
        // rows so far. A row is added when its first workout appears, and both its list and
        // totalWorkouts grow together, so they always match.
        workouts.forEach { workout ->
            val month = getMonth(workout.completedDateMillis)
            val year = getYear(workout.completedDateMillis)
            val achievementsForMonth = monthList.firstOrNull { it.month == month && it.year == year }
                ?: MonthSevenMinutesWorkoutAchievements(month, year, mutableListOf()).also { monthList.add(it) }
            achievementsForMonth.workouts.add(workout)
            achievementsForMonth.totalWorkouts++
        }
        return monthList
    }

    data class SevenMinutesProgressData(var totalWorkouts: Int = 0)
}
