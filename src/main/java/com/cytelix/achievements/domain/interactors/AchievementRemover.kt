/*
 * Removes one workout, or every workout of the current app; each answers with a Single of Boolean.
 */
package com.cytelix.achievements.domain.interactors

import com.cytelix.achievements.domain.entities.Workout
import io.reactivex.Single

interface AchievementRemover<T : Workout> {
    fun removeAchievement(workout: T): Single<Boolean>
    fun removeAllAchievementsForCurrentApp(): Single<Boolean>
}
