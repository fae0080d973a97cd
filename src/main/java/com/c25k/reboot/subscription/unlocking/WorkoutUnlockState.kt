/*
 * Base flags, which SubscriptionUnlockState overrides; there workoutsUnlocked defaults to false
 * instead.
 */
package com.c25k.reboot.subscription.unlocking

open class WorkoutUnlockState(
    open val ads: Boolean = true,
    open val workoutStats: Boolean = false,
    open val heightAndWeight: Boolean = false,
    open val workoutsUnlocked: Boolean = true
)
