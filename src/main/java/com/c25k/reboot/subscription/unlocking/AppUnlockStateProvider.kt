/*
 * Keeps the app-wide unlock state in LiveData, seeded from DefaultAppUnlockStateFactory and
 * mirrored to storage on every update. Observers watch appLockStateLiveData, while callers read
 * through provideState and write through updateState.
 */
package com.c25k.reboot.subscription.unlocking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object AppUnlockStateProvider {

    private val currentAppLockStateMutableLiveData =
        MutableLiveData(getInitialUnlockState())

    val appLockStateLiveData: LiveData<SubscriptionUnlockState>
        get() {
            return currentAppLockStateMutableLiveData
        }

    fun provideState(): SubscriptionUnlockState = currentAppLockStateMutableLiveData.value
        ?: getInitialUnlockState()

    fun updateState(state: SubscriptionUnlockState) {
        // postValue applies the value later on the main thread, so a provideState call right after
        // this may still return the previous state, while storage is written at once.
        currentAppLockStateMutableLiveData.postValue(state)
        StorageUnlockStateProvider.update(state)
    }

    fun hasSubscription(): Boolean {
        val unlockState = provideState()
        // True only when all four subscription flags hold the values unlockSubscriptionFeatures
        // sets.
        return unlockState.music &&
                unlockState.achievementsStats &&
                !unlockState.menuBuyProductItem &&
                unlockState.settingsMenuUnsubscribeOption
    }

    /**
     * Also writes the state to storage when storage has none, so later storage reads find every
     * key defined.
     */
    private fun getInitialUnlockState(): SubscriptionUnlockState {
        val state = DefaultAppUnlockStateFactory.create()
        if (!StorageUnlockStateProvider.isStateDefined()) {
            StorageUnlockStateProvider.update(state)
        }
        return state
    }
}
