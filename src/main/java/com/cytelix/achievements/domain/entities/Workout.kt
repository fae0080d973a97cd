package com.cytelix.achievements.domain.entities

import com.cytelix.achievements.api.AppSource

/**
 * One completed workout. id is the host app's own id; savedDateMillis is when it was recorded.
 */
abstract class Workout {
    abstract val source: AppSource?
    abstract val id: Int
    abstract val completedDateMillis: Long
    abstract val savedDateMillis: Long
}
