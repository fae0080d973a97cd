package com.cytelix.achievements.presentation.current

import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.presentation.total.ItemClickListener
import com.cytelix.achievements.presentation.total.WorkoutAdapter

/**
 * The flat (DEFAULT) list of the current app's workouts.
 */
class CurrentAchievementsAdapter(
    workouts: List<Workout>,
    clickListener: ItemClickListener<Workout>
) : WorkoutAdapter(workouts.toMutableList(), clickListener)
