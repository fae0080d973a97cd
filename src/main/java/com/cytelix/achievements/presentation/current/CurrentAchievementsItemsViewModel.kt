/*
 * Turns fetched workouts into a list sorted newest first and posts it to one of two LiveData
 * outputs, chosen by the configured items organisation type. Month mode posts the grouped list
 * from getMonthListConverted alongside the flat list. After a deletion it recounts completions
 * from the current LiveData value and hands the count to updateProgress. Subclasses supply the
 * grouping and the progress update.
 */
package com.cytelix.achievements.presentation.current

import androidx.lifecycle.MutableLiveData
import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.api.VisualSettings
import com.cytelix.achievements.domain.entities.MonthWorkoutAchievements
import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.presentation.base.BaseCurrentWorkoutViewModel

abstract class CurrentAchievementsItemsViewModel<T : Workout, MT : MonthWorkoutAchievements> :
    BaseCurrentWorkoutViewModel<T>() {

    val defaultAchievementsLiveData = MutableLiveData<List<T>>()
    val monthAchievementsLiveData = MutableLiveData<Pair<List<MT>, List<T>>>()

    /**
     * Nulls are dropped, then workouts are sorted by completedDateMillis descending; for example,
     * 100, 300, 200 become 300, 200, 100.
     */
    override fun onAchievementsForCurrentAppFetched(list: List<T?>) {
        val workouts = list.filterNotNull().sortedByDescending { workout ->
            workout.completedDateMillis
        }

        // postValue lets this run off the main thread, and observers receive the value on the main
        // thread; any other organisation type posts nothing.
        when (Achievements.config.visualSettings.itemsOrganisationType) {
            VisualSettings.ItemsOrganisationType.DEFAULT -> defaultAchievementsLiveData.postValue(workouts)
            VisualSettings.ItemsOrganisationType.MONTH -> monthAchievementsLiveData.postValue(
                Pair(
                    getMonthListConverted(workouts),
                    workouts
                )
            )
            else -> {}
        }
    }

    /**
     * Posts empty data to whichever output the current mode uses, so observers rebuild empty
     * adapters.
     */
    open fun resetData() {
        when (Achievements.config.visualSettings.itemsOrganisationType) {
            VisualSettings.ItemsOrganisationType.DEFAULT -> defaultAchievementsLiveData.postValue(listOf())
            VisualSettings.ItemsOrganisationType.MONTH -> monthAchievementsLiveData.postValue(Pair(emptyList(), emptyList()))
            else -> {}
        }
    }


    /**
     * Update the item count on the progress header, leaving out the deleted achievement.
     */
    override fun onAchievementDeleted(workout: T) {
        when (Achievements.config.visualSettings.itemsOrganisationType) {
            VisualSettings.ItemsOrganisationType.DEFAULT -> {
                // Reads the value already dispatched, and returns with no progress update if
                // nothing has been posted yet.
                val achievementsList =
                    defaultAchievementsLiveData.value?.toMutableList() ?: return
                // The filter removes every element equal to workout, so the count excludes it even
                // though the LiveData still holds that workout.
                val filtered = achievementsList.filter { it != workout }
                updateProgress(getWorkoutsCompleted(filtered), workout)
            }
            VisualSettings.ItemsOrganisationType.MONTH -> {
                val achievementsList =
                    monthAchievementsLiveData.value?.second?.toMutableList() ?: return
                val filtered = achievementsList.filter { it != workout }
                updateProgress(getWorkoutsCompleted(filtered), workout)
            }
            else -> {}
        }
    }

    abstract fun updateProgress(workoutsCompleted: Int, deletedWorkout: T)

    /**
     * The result becomes the first element of the month Pair, and the sorted flat list stays as
     * the second.
     */
    abstract fun getMonthListConverted(workouts: List<T>): List<MT>
}
