/*
 * Builds the starting unlock state when grandfathering is inactive. For the three app checks
 * below, it returns a state with no ads, stats and height/weight on, and workouts still locked.
 * Any other app gets the SubscriptionUnlockState defaults.
 */
package com.c25k.reboot.subscription.unlocking

import com.c25k.reboot.utils.Utils

object CurrentAppUnlockState : AppUnlockStateFactory {
    override fun create(): SubscriptionUnlockState {
        return when {
            Utils.isC10KApp() -> SubscriptionUnlockState(
                ads = false,
                workoutStats = true,
                heightAndWeight = true,
                workoutsUnlocked = false
            )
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
