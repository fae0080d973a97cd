/*
 * Groups fetched Runspace workouts into buckets by calendar month and year. It then sums runs,
 * distance and calories into one mutable progress object that is published through LiveData. When
 * a fetch arrives, the base class handles the list first, then distances are converted by unit,
 * the month buckets are built, and the totals are rebuilt from zero over those buckets. Deleting a
 * workout changes the same object in place by subtracting that workout's figures, so it only gives
 * correct totals after a load has filled them.
 */
package com.cytelix.achievements.presentation.current.runspace

import androidx.lifecycle.MutableLiveData
import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.domain.entities.runs.MonthRunWorkoutAchievements
import com.cytelix.achievements.domain.entities.runspace.RunspaceWorkout
import com.cytelix.achievements.presentation.current.CurrentAchievementsItemsViewModel
import com.cytelix.achievements.presentation.current.WorkoutDataFormatter

class CurrentRunspaceWorkoutAchievementsViewModel : CurrentAchievementsItemsViewModel<RunspaceWorkout, MonthRunWorkoutAchievements>() {

    var workoutProgressData: RunspaceWorkoutProgressData = RunspaceWorkoutProgressData()
    var progressDataLiveData: MutableLiveData<RunspaceWorkoutProgressData> = MutableLiveData()

    /**
     * The run count is replaced by the caller's count, but distance and calories are decremented.
     * For example, totals of 10.0 distance and 500 calories minus a run of 3.0 and 120 become 7.0
     * and 380.
     */
    override fun updateProgress(workoutsCompleted: Int, deletedWorkout: RunspaceWorkout) {
        workoutProgressData.apply {
            totalRuns = workoutsCompleted
            totalDistance -= deletedWorkout.distance
            totalCalories -= deletedWorkout.calories
            progressDataLiveData.postValue(this)
        }
    }

    override fun onAchievementsForCurrentAppFetched(list: List<RunspaceWorkout?>) {
        super.onAchievementsForCurrentAppFetched(list)
        // Null entries are dropped before unit conversion, so the buckets and totals below are
        // built from converted distances.
        val runWorkouts = WorkoutDataFormatter.getListConvertedByDistanceUnit(
            list.filterNotNull()
        ) as List<RunspaceWorkout>
        loadProgressViewData(getMonthListConverted(runWorkouts).toList())
    }

    /**
     * Each distinct (month, year) pair gets one bucket, kept in order of first appearance. The
     * same month in two different years gives two buckets.
     */
    override fun getMonthListConverted(workouts: List<RunspaceWorkout>): MutableList<MonthRunWorkoutAchievements> {
        val list = mutableListOf<MonthRunWorkoutAchievements>()
        val workoutFilteredNotNull = workouts.filterNotNull()
        for (workout in workoutFilteredNotNull) {
            val month = getMonth(workout.completedDateMillis)
            val year = getYear(workout.completedDateMillis)
            var index =
                list.indexOfFirst { listObj -> listObj.month == month && listObj.year == year }

            // -1 means no bucket exists yet; the new one is appended, so its index is lastIndex.
            if (index == -1) {
                list.add(MonthRunWorkoutAchievements(month, year, mutableListOf()))
                index = list.lastIndex
            }

            val achievement = list[index]
            achievement.workouts
                .add(workout)
            achievement.totalWorkouts = achievement.totalWorkouts + 1
            achievement.totalCalories += workout.calories
            achievement.totalDistance += workout.distance
        }

        return list
    }

    /**
     * Zeroes and posts the totals first, then clears the base class data through resetData.
     */
    fun resetProgressViewData() {
        resetProgressViewDataInternal()
        resetData()
    }

    private fun resetProgressViewDataInternal() {
        with(workoutProgressData) {
            totalRuns = 0
            totalDistance = 0.0
            totalCalories = 0.0
        }
        progressDataLiveData.postValue(workoutProgressData)
    }

    private fun loadProgressViewData(workouts: List<MonthRunWorkoutAchievements>) {
        // Starting from zero stops a repeated load from adding onto the totals of an earlier
        // fetch.
        resetProgressViewDataInternal()
        for (achievement in workouts) {
            with(workoutProgressData) {
                totalRuns += achievement.totalWorkouts
                totalDistance += achievement.totalDistance
                totalCalories += achievement.totalCalories
            }
        }
    }

    /**
     * The fields are var because the single workoutProgressData instance is mutated in place
     * instead of being replaced.
     */
    data class RunspaceWorkoutProgressData(
        var totalRuns: Int = 0,
        var totalDistance: Double = 0.0,
        var totalCalories: Double = 0.0
    )
}
