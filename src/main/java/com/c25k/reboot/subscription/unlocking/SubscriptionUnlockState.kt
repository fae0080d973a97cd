/*
 * Holds the full set of unlock flags. The defaults give a locked state: ads on, the buy item shown
 * and no unsubscribe option.
 */
package com.c25k.reboot.subscription.unlocking

data class SubscriptionUnlockState(
    override val ads: Boolean = true,
    override val workoutStats: Boolean = false,
    override val heightAndWeight: Boolean = false,
    override val workoutsUnlocked: Boolean = false,
    val music: Boolean = false,
    val achievementsStats: Boolean = false,
    val menuBuyProductItem: Boolean = true,
    val settingsMenuUnsubscribeOption: Boolean = false
): WorkoutUnlockState()
