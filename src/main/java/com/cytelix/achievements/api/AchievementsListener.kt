/*
 * Callback for one asynchronous result: either a success value or an error.
 */
package com.cytelix.achievements.api

interface AchievementsListener<T, E : Throwable> {
    fun onSuccess(response: T)
    fun onFailure(error: E)
}
