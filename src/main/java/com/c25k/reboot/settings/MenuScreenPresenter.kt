/*
 * Removes the buy-product menu item once the app reports an active subscription.
 */
package com.c25k.reboot.settings

import com.c25k.reboot.home.BasePresenter
import com.c25k.reboot.subscription.unlocking.AppUnlockStateProvider
import com.c25k.reboot.subscription.unlocking.SubscriptionUnlockState

class MenuScreenPresenter(view: MenuScreenView) : BasePresenter<MenuScreenView>(view) {

    fun updateAppUnlockState(unlockState: SubscriptionUnlockState) {
        // The provider's subscription check decides this, not the unlock state passed in.
        if (AppUnlockStateProvider.hasSubscription()) {
            view?.removeBuyProductItem()
        }
    }

}
