package com.cytelix.achievements

import android.app.Activity
import com.cytelix.achievements.api.BaseAchievementClient
import com.cytelix.achievements.domain.entities.runs.RunWorkout
import com.cytelix.achievements.presentation.DistanceUnit

/** The host app's client as RunningApp hands it over: a local history and an unlock flag. */
class TestAchievementClient(
    var local: List<RunWorkout> = emptyList(),
    var subscription: Boolean = false
) : BaseAchievementClient<RunWorkout>() {
    var promoRequests = 0
    var unit = DistanceUnit.MILES

    override fun fetchAchievements(): List<RunWorkout> = local
    override fun getProgramSize(): Int = 10
    override fun syncSubscription(completedListener: (subscriptionExists: Boolean) -> Unit) = completedListener(subscription)
    override fun getDistanceUnit() = unit
    override fun hasSubscription(): Boolean = subscription
    override fun showPromoScreen(activity: Activity?, subscriptionRequestCode: Int) {
        promoRequests++
    }
}
