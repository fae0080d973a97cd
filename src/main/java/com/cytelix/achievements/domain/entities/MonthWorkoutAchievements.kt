package com.cytelix.achievements.domain.entities

/**
 * The workouts of one month of one year, with their count.
 */
abstract class MonthWorkoutAchievements {
    abstract val month: String
    abstract val year: String
    abstract val workouts: MutableList<Workout>
    abstract var totalWorkouts: Int
}
