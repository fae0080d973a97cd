/*
 * Closes the subscription screen once the app reports an active subscription.
 */
package com.c25k.reboot.subscription

import com.c25k.reboot.home.BasePresenter
import com.c25k.reboot.subscription.unlocking.AppUnlockStateProvider
import com.c25k.reboot.subscription.unlocking.SubscriptionUnlockState

class SubscriptionScreenPresenter(view: SubscriptionScreenView) : BasePresenter<SubscriptionScreenView>(view) {

    /**
     * The unlockState argument is not read; the decision comes only from
     * AppUnlockStateProvider.hasSubscription.
     */
    fun updateAppUnlockState(unlockState: SubscriptionUnlockState) {
        if (AppUnlockStateProvider.hasSubscription()) {
            view?.closeScreen()
        }
    }
}
