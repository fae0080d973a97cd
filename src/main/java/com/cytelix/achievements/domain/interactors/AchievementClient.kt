package com.cytelix.achievements.domain.interactors

import android.app.Activity
import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.presentation.DistanceUnit

/**
 * What the host app gives the module: its local history and its subscription state.
 */
interface AchievementClient<T : Workout> {
    fun fetchAchievements(): List<T>?
    fun getProgramSize(): Int
    fun syncSubscription(completedListener: (subscriptionExists: Boolean) -> Unit)
    fun getDistanceUnit(): DistanceUnit
    fun hasSubscription(): Boolean
    fun showPromoScreen(activity: Activity?, subscriptionRequestCode: Int)
}
