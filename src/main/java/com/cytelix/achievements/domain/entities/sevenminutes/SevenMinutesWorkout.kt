/*
 * One completed seven-minute workout: the shared Workout fields plus its exercise name.
 */
package com.cytelix.achievements.domain.entities.sevenminutes

import com.cytelix.achievements.api.AppSource
import com.cytelix.achievements.domain.entities.Workout

data class SevenMinutesWorkout(
    override val source: AppSource?,
    override val id: Int,
    override val completedDateMillis: Long,
    override val savedDateMillis: Long,
    val exerciseName: String
) : Workout()
