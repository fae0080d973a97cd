/*
 * Applies unlocks by copying the current unlock state with the matching flags switched, then
 * pushing it through AppUnlockStateProvider, which updates both LiveData and storage.
 */
package com.c25k.reboot.subscription.unlocking

import timber.log.Timber

object AppUnlockingBehavior : ProductsUnlockingBehavior {

    override fun unlockInAppFeatures() {
        // Only the four base flags change here; music, achievements and the two menu flags keep
        // their current values.
        val state = AppUnlockStateProvider.provideState().copy(
            ads = false,
            workoutStats = true,
            heightAndWeight = true,
            workoutsUnlocked = true
        )

        Timber.i("Updating the In-app features: $state")
        AppUnlockStateProvider.updateState(state)
    }

    override fun unlockSubscriptionFeatures() {
        // Sets every flag to the values hasSubscription checks for, so it returns true afterwards.
        val state = AppUnlockStateProvider.provideState().copy(
            ads = false,
            workoutStats = true,
            heightAndWeight = true,
            workoutsUnlocked = true,
            music = true,
            achievementsStats = true,
            menuBuyProductItem = false,
            settingsMenuUnsubscribeOption = true
        )
        Timber.i("Updating the Subscription features: $state")
        AppUnlockStateProvider.updateState(state)
    }

}
