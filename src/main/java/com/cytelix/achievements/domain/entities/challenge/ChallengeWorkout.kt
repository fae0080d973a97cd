/*
 * One completed challenge workout: the shared Workout fields plus its week, day, exercise count
 * and exercise name.
 */
package com.cytelix.achievements.domain.entities.challenge

import com.cytelix.achievements.api.AppSource
import com.cytelix.achievements.domain.entities.Workout

data class ChallengeWorkout(
    override val source: AppSource?,
    override val id: Int,
    override val completedDateMillis: Long,
    override val savedDateMillis: Long,
    val week: Int,
    val day: Int,
    val numberOfExercises: Int,
    val nameOfExercise: String
) : Workout()
