/*
 * Turns create requests into repository saves; from here the repository only ever receives
 * non-empty lists without nulls.
 */
package com.cytelix.achievements.domain.usecases

import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.domain.interactors.AchievementCreator
import com.cytelix.achievements.domain.interactors.AchievementRepository
import io.reactivex.Single

class AchievementCreatorUseCase<T : Workout>(
    private val repository: AchievementRepository<T>
) : AchievementCreator<T> {

    override fun createNewAchievement(workout: T): Single<Boolean> =
        repository.saveAchievements(listOf(workout))

    /**
     * Nulls are skipped; an empty list saves nothing and succeeds.
     */
    override fun createAchievements(list: List<T?>): Single<Boolean> {
        val workouts = list.filterNotNull()
        // Example: [a, null, b] saves [a, b], while [null] or [] returns true without calling the
        // repository.
        return if (workouts.isEmpty()) Single.just(true) else repository.saveAchievements(workouts)
    }
}
