/*
 * Reads workouts from the repository. The per-app read turns the repository's Single into an
 * Observable that emits one list and then completes, or else errors. The total read is passed
 * straight through.
 */
package com.cytelix.achievements.domain.usecases

import com.cytelix.achievements.api.AppSource
import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.domain.interactors.AchievementRepository
import com.cytelix.achievements.domain.interactors.AchievementsFetcher
import io.reactivex.Observable
import io.reactivex.Single

class AchievementsFetcherUseCase<T : Workout>(
    private val repository: AchievementRepository<T>
) : AchievementsFetcher<T> {

    /**
     * The app source comes from the caller, not from the config.
     */
    override fun fetchAchievementsForCurrentApp(appSource: AppSource): Observable<List<T?>> =
        repository.getAchievements(appSource).toObservable()

    /**
     * The workouts of every app source of the user.
     */
    override fun fetchTotalAchievements(): Single<List<Workout?>> = repository.getAllAchievements()
}
