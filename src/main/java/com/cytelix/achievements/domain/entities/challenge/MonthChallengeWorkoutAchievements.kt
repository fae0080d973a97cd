/*
 * Challenge workouts grouped under one month and year; totalWorkouts starts at 0 and the grouping
 * code counts it up.
 */
package com.cytelix.achievements.domain.entities.challenge

import com.cytelix.achievements.domain.entities.MonthWorkoutAchievements
import com.cytelix.achievements.domain.entities.Workout

data class MonthChallengeWorkoutAchievements(
    override val month: String,
    override val year: String,
    override val workouts: MutableList<Workout>,
    override var totalWorkouts: Int = 0
) : MonthWorkoutAchievements()
