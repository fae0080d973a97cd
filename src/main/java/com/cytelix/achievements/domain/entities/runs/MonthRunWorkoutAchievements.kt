/*
 * Run workouts of one month and year, with a count, distance and calories that all start at zero
 * and are filled in by the caller.
 */
package com.cytelix.achievements.domain.entities.runs

import com.cytelix.achievements.domain.entities.MonthWorkoutAchievements
import com.cytelix.achievements.domain.entities.Workout

data class MonthRunWorkoutAchievements(
    override val month: String,
    override val year: String,
    override val workouts: MutableList<Workout>,
    override var totalWorkouts: Int = 0,
    var totalDistance: Double = 0.0,
    var totalCalories: Double = 0.0
) : MonthWorkoutAchievements()
