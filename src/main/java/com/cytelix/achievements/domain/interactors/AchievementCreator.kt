/*
 * Saves one workout, or a list that may hold nulls; each call answers with a Single of Boolean.
 */
package com.cytelix.achievements.domain.interactors

import com.cytelix.achievements.domain.entities.Workout
import io.reactivex.Single

interface AchievementCreator<T : Workout> {
    fun createNewAchievement(workout: T): Single<Boolean>
    fun createAchievements(list: List<T?>): Single<Boolean>
}
