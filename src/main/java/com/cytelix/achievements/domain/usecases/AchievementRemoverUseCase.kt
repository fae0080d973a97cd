/*
 * Forwards removals to the repository. Removing all reads the app source from the global
 * Achievements config at each call. It therefore always targets the configured host app, never a
 * source chosen by the caller.
 */
package com.cytelix.achievements.domain.usecases

import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.domain.interactors.AchievementRemover
import com.cytelix.achievements.domain.interactors.AchievementRepository
import io.reactivex.Single

class AchievementRemoverUseCase<T : Workout>(
    private val repository: AchievementRepository<T>
) : AchievementRemover<T> {

    override fun removeAchievement(workout: T): Single<Boolean> = repository.removeAchievement(workout)

    override fun removeAllAchievementsForCurrentApp(): Single<Boolean> =
        repository.removeAchievements(Achievements.config.appSource)
}
