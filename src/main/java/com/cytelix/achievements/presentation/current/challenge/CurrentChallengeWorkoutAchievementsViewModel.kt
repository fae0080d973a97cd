/*
 * Backs the challenge achievements screen. It keeps the count of completed challenge workouts and
 * turns it into a share of the program size. updateProgress sets that count, resetProgressViewData
 * zeroes it before the shared resetData, and getMonthListConverted builds the month rows.
 */
package com.cytelix.achievements.presentation.current.challenge

import com.cytelix.achievements.domain.entities.challenge.ChallengeWorkout
import com.cytelix.achievements.domain.entities.challenge.MonthChallengeWorkoutAchievements
import com.cytelix.achievements.presentation.current.CurrentAchievementsItemsViewModel

class CurrentChallengeWorkoutAchievementsViewModel :
    CurrentAchievementsItemsViewModel<ChallengeWorkout, MonthChallengeWorkoutAchievements>() {

    var challengeProgressData = ChallengeProgressData()

    fun resetProgressViewData() {
        challengeProgressData.totalWorkouts = 0
        resetData()
    }

    /**
     * Percentage of the program done, capped at 100; an empty program gives 0.
     */
    fun getProgress(progressReceivedListener: (progress: Int) -> Unit) {
        // Example: 15 done of 30 gives 15*100/30 = 50, and 35 of 30 gives 116, which is capped to
        // 100. Integer division floors 1 of 3 to 33.
        getProgramSize { programSize ->
            progressReceivedListener(
                if (programSize <= 0) 0 else minOf(100, challengeProgressData.totalWorkouts * 100 / programSize)
            )
        }
    }

    override fun updateProgress(workoutsCompleted: Int, deletedWorkout: ChallengeWorkout) {
        challengeProgressData.totalWorkouts = workoutsCompleted
    }

    override fun getMonthListConverted(workouts: List<ChallengeWorkout>): List<MonthChallengeWorkoutAchievements> {
        val monthList = mutableListOf<MonthChallengeWorkoutAchievements>()
        // Rows appear in the order of their first workout, and workouts keep input order inside
        // each row. Each workout is matched on both month and year, so one month name in two years
        // stays two rows. totalWorkouts always equals the row's list size.
        workouts.forEach { workout ->
            val month = getMonth(workout.completedDateMillis)
            val year = getYear(workout.completedDateMillis)
            val achievementsForMonth = monthList.firstOrNull { it.month == month && it.year == year }
                ?: MonthChallengeWorkoutAchievements(month, year, mutableListOf()).also { monthList.add(it) }
            achievementsForMonth.workouts.add(workout)
            achievementsForMonth.totalWorkouts++
        }
        return monthList
    }

    data class ChallengeProgressData(var totalWorkouts: Int = 0)
}
