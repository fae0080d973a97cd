package com.cytelix.achievements.data

import android.content.Context

/**
 * Keeps the state of the initial sync: -1L never updated, -2L sync stopped, otherwise the time
 * sync was last turned back on.
 */
class AchievementsUpdater(context: Context) {

    private val preferences =
        context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    val lastTimeUpdated: Long
        get() = preferences.getLong(KEY_LAST_TIME_UPDATED, -1L)

    fun update() {
        preferences.edit().putLong(KEY_LAST_TIME_UPDATED, System.currentTimeMillis()).apply()
    }

    fun reset() {
        preferences.edit().putLong(KEY_LAST_TIME_UPDATED, -2L).apply()
    }

    private companion object {
        const val PREFERENCES_NAME = "achievements_updater"
        const val KEY_LAST_TIME_UPDATED = "last_time_updated"
    }
}
