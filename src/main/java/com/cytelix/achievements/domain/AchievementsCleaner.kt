package com.cytelix.achievements.domain

import com.cytelix.achievements.domain.interactors.Cleaner

/**
 * Holds every part with work in flight; clear() (on logout) clears them all.
 */
object AchievementsCleaner {
    private val cleaners = mutableSetOf<Cleaner>()

    @Synchronized
    fun addCleaner(cleaner: Cleaner) {
        cleaners.add(cleaner)
    }

    @Synchronized
    fun clear() {
        cleaners.forEach { it.clear() }
    }
}
