package com.cytelix.achievements.domain.entities.runs

import com.cytelix.achievements.api.AppSource
import com.cytelix.achievements.domain.entities.Workout

/**
 * distance is in miles.
 */
data class RunWorkout(
    override val source: AppSource?,
    override val id: Int,
    override val completedDateMillis: Long,
    override val savedDateMillis: Long,
    val week: Int,
    val day: Int,
    val distance: Double,
    val calories: Double
) : Workout()
