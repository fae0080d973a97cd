/*
 * Picks the starting state: the stored state when all keys are defined, otherwise a fresh one from
 * the grandfathering or current factory.
 */
package com.c25k.reboot.subscription.unlocking

object DefaultAppUnlockStateFactory : AppUnlockStateFactory {

    override fun create(): SubscriptionUnlockState {
        return StorageUnlockStateProvider.provideCurrentState()
            ?: createAppLockStateFactory().create()
    }

    private fun createAppLockStateFactory(): AppUnlockStateFactory =
        if (GrandfatheringStateManager.isActive())
            GrandfatheringAppUnlockState
        else
            CurrentAppUnlockState
}
