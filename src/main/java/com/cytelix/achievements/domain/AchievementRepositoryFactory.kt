/*
 * Builds one achievement repository per workout type. Each function returns a new
 * AchievementFirestoreRepository typed to its workout class. Callers get a separate instance on
 * each call, and the factory itself keeps no state between calls.
 */
package com.cytelix.achievements.domain

import com.cytelix.achievements.data.AchievementFirestoreRepository
import com.cytelix.achievements.domain.entities.challenge.ChallengeWorkout
import com.cytelix.achievements.domain.entities.runs.RunWorkout
import com.cytelix.achievements.domain.entities.runspace.RunspaceWorkout
import com.cytelix.achievements.domain.entities.sevenminutes.SevenMinutesWorkout
import com.cytelix.achievements.domain.interactors.AchievementRepository

object AchievementRepositoryFactory {
    fun createRunsRepository(): AchievementRepository<RunWorkout> = AchievementFirestoreRepository()
    fun createChallengeRepository(): AchievementRepository<ChallengeWorkout> = AchievementFirestoreRepository()
    fun createSevenMinutesRepository(): AchievementRepository<SevenMinutesWorkout> = AchievementFirestoreRepository()
    fun createRunspaceRepository(): AchievementRepository<RunspaceWorkout> = AchievementFirestoreRepository()
}
