package com.cytelix.achievements.data

import com.cytelix.achievements.api.AppSource

/**
 * The fields every stored workout has; originalId is the host app's id of the workout.
 */
open class FirestoreWorkout(
    open val source: AppSource? = null,
    open val originalId: Int = -1,
    open val completedDateMillis: Long = -1,
    open val savedDateMillis: Long = -1
)
