/*
 * Applies a subscription unlock state to the main screen. Ads, music and stats change according to
 * their flags, and workouts are refreshed every time.
 */
package com.c25k.reboot.home

import com.c25k.reboot.subscription.unlocking.SubscriptionUnlockState
import timber.log.Timber

class MainScreenPresenter(view: MainScreenView) : BasePresenter<MainScreenView>(view) {

    fun updateAppUnlockState(unlockState: SubscriptionUnlockState) {
        Timber.i("Updating state on Main Screen: $unlockState")

        // Ads are removed when the ads flag is false.
        if (!unlockState.ads) {
            view?.removeAds()
        }

        if (unlockState.music) {
            view?.unlockMusic()
        }

        if (unlockState.workoutStats) {
            view?.unlockStats()
        }

        view?.updateWorkouts()
    }

}
