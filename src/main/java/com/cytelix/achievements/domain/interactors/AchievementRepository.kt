/*
 * Every call returns a Single, so it yields one value or one error. Reads by source give typed
 * workouts, while getAllAchievements takes no source and gives plain Workout items that may be
 * null.
 */
package com.cytelix.achievements.domain.interactors

import com.cytelix.achievements.api.AppSource
import com.cytelix.achievements.domain.entities.Workout
import io.reactivex.Single

/**
 * The remote store of the signed-in user's achievements.
 */
interface AchievementRepository<T : Workout> {
    fun saveAchievements(workouts: List<T>): Single<Boolean>
    fun getAchievements(appSource: AppSource): Single<List<T?>>
    fun getAllAchievements(): Single<List<Workout?>>
    fun removeAchievement(workout: T): Single<Boolean>
    fun removeAchievements(appSource: AppSource): Single<Boolean>
}
