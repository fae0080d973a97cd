/*
 * Reads workouts: one app source's list as an Observable, or the full set as a Single.
 */
package com.cytelix.achievements.domain.interactors

import com.cytelix.achievements.api.AppSource
import com.cytelix.achievements.domain.entities.Workout
import io.reactivex.Observable
import io.reactivex.Single

interface AchievementsFetcher<T : Workout> {
    fun fetchAchievementsForCurrentApp(appSource: AppSource): Observable<List<T?>>
    fun fetchTotalAchievements(): Single<List<Workout?>>
}
