/*
 * Implemented by parts registered with AchievementsCleaner, which calls clear() on each of them.
 */
package com.cytelix.achievements.domain.interactors

interface Cleaner {
    fun clear()
}
