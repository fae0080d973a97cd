/*
 * Builds the starting unlock state used while grandfathering is active.
 */
package com.c25k.reboot.subscription.unlocking

import com.c25k.reboot.utils.Utils

object GrandfatheringAppUnlockState: AppUnlockStateFactory {
    override fun create(): SubscriptionUnlockState {
        return when {
            // Only ads and workoutsUnlocked are set, both to true. The rest keep the
            // SubscriptionUnlockState defaults, so stats and height/weight stay off.
            Utils.isC10KApp() -> SubscriptionUnlockState(
                ads = true, workoutsUnlocked = true
            )
            // This branch and the next match CurrentAppUnlockState.
            Utils.is13KApp() -> SubscriptionUnlockState(
                ads = false,
                workoutStats = true,
                heightAndWeight = true,
                workoutsUnlocked = false
            )
            Utils.is26KApp() -> SubscriptionUnlockState(
                ads = false,
                workoutStats = true,
                heightAndWeight = true,
                workoutsUnlocked = false
            )
            else -> SubscriptionUnlockState()
        }
    }
}
