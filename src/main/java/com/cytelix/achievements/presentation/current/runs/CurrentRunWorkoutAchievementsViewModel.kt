/*
 * Keeps running totals of the user's runs (count, distance, calories) for the progress view and
 * turns fetched runs into month groups. When runs are fetched, the month groups are built and
 * their totals are summed into one shared RunWorkoutProgressData. Deleting a run subtracts from
 * that same object and posts it. getProgress reads totalRuns against the program size to give a
 * percentage.
 */
package com.cytelix.achievements.presentation.current.runs

import androidx.lifecycle.MutableLiveData
import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.domain.entities.runs.MonthRunWorkoutAchievements
import com.cytelix.achievements.domain.entities.runs.RunWorkout
import com.cytelix.achievements.presentation.current.CurrentAchievementsItemsViewModel
import com.cytelix.achievements.presentation.current.WorkoutDataFormatter

class CurrentRunWorkoutAchievementsViewModel : CurrentAchievementsItemsViewModel<RunWorkout, MonthRunWorkoutAchievements>() {

    /**
     * Mutable and shared: every update writes into this one instance, and that same instance is
     * what gets posted to progressDataLiveData.
     */
    var runWorkoutProgressData = RunWorkoutProgressData()
    var animationDelay = 0L
    var progressDataLiveData = MutableLiveData<RunWorkoutProgressData>()

    /**
     * Sets the run count from the caller's figure rather than decrementing it, but subtracts the
     * deleted run's distance and calories from the current totals.
     */
    override fun updateProgress(workoutsCompleted: Int, deletedWorkout: RunWorkout) {
        runWorkoutProgressData.totalRuns = workoutsCompleted
        runWorkoutProgressData.totalDistance -= deletedWorkout.distance
        runWorkoutProgressData.totalCalories -= deletedWorkout.calories
        progressDataLiveData.postValue(runWorkoutProgressData)
    }

    override fun onAchievementsForCurrentAppFetched(list: List<RunWorkout?>) {
        super.onAchievementsForCurrentAppFetched(list)

        loadProgressViewData(
            // getMonthListConverted converts to the distance unit itself.
            getMonthListConverted(list.filterNotNull()).toList()
        )
    }

    fun resetProgressViewData() {
        resetProgressInternal()
        resetData()
    }

    private fun resetProgressInternal() {
        runWorkoutProgressData.totalCalories = 0.0
        runWorkoutProgressData.totalDistance = 0.0
        runWorkoutProgressData.totalRuns = 0
        progressDataLiveData.postValue(runWorkoutProgressData)
    }

    /**
     * Zeroes the totals first, which also posts them, then adds each month's totals into the same
     * instance, so calling it again does not double-count.
     */
    private fun loadProgressViewData(achievements: List<MonthRunWorkoutAchievements>) {
        resetProgressInternal()
        achievements.forEach {
            runWorkoutProgressData.totalRuns += it.totalWorkouts
            runWorkoutProgressData.totalDistance += it.totalDistance
            runWorkoutProgressData.totalCalories += it.totalCalories
        }
    }

    fun getProgress(progressReceivedListener: (progress: Int) -> Unit) {
        // Caps at 100 once runs exceed the program size; otherwise an integer percent, e.g. 7 runs
        // of 20 gives 700 / 20 = 35, with any fraction truncated.
        getProgramSize { programSize ->
            if (runWorkoutProgressData.totalRuns > programSize) {
                progressReceivedListener(100)
            } else {
                progressReceivedListener(runWorkoutProgressData.totalRuns * 100 / programSize)
            }
        }
    }

    // Groups the workouts, newest first, into per-month entries with running totals.
    override fun getMonthListConverted(workouts: List<RunWorkout>): MutableList<MonthRunWorkoutAchievements> {
        val monthList = mutableListOf<MonthRunWorkoutAchievements>()
        // Sorting newest first before grouping means months are created, and so listed, newest
        // first, and runs inside each month keep that order too.
        val sortedAchievements =
            workouts.sortedByDescending { (it as RunWorkout?)?.completedDateMillis }
        val convertedByDistanceUnit =
            WorkoutDataFormatter.getListConvertedByDistanceUnit(sortedAchievements.filterNotNull()) as List<RunWorkout>
        convertedByDistanceUnit.forEach { workout ->
            val month = getMonth(workout.completedDateMillis)
            val year = getYear(workout.completedDateMillis)

            // Linear lookup by month and year: runs on March 3 and March 20 share one entry, and a
            // later run from February 28 creates a second entry after it.
            var achievementsForMonth =
                monthList.firstOrNull { it.month == month && it.year == year }
            if (achievementsForMonth == null) {
                achievementsForMonth = MonthRunWorkoutAchievements(month, year, mutableListOf())
                monthList.add(achievementsForMonth)
            }
            achievementsForMonth.apply {
                this.workouts.add(workout)
                this.totalWorkouts++
                this.totalCalories += workout.calories
                this.totalDistance += workout.distance
            }
        }

        return monthList
    }


    /**
     * Running totals for the progress view; the fields are var so they can be reset and
     * accumulated in place.
     */
    data class RunWorkoutProgressData(
        var totalRuns: Int = 0,
        var totalDistance: Double = 0.0,
        var totalCalories: Double = 0.0
    )
}
