/*
 * Turns unlock state into the settings menu items to remove and passes both decisions to the view
 * in one call.
 */
package com.c25k.reboot.settings

import com.c25k.reboot.home.BasePresenter
import com.c25k.reboot.subscription.unlocking.AppUnlockStateProvider
import com.c25k.reboot.subscription.unlocking.SubscriptionUnlockState

class SettingsMenuScreenPresenter(view: SettingsMenuScreenView) : BasePresenter<SettingsMenuScreenView>(view) {

    fun updateAppUnlockState(unlockState: SubscriptionUnlockState) {
        // The height and weight item stays only when that feature is unlocked, and the unsubscribe
        // item stays only with a subscription.
        val removeBodyStatsMenuItem = !unlockState.heightAndWeight
        val removeSubscriptionMenuItem = !AppUnlockStateProvider.hasSubscription()
        view?.updateSettingMenuItems(
            removeHeightAndWeightItem = removeBodyStatsMenuItem,
            removeUnsubscribeItem = removeSubscriptionMenuItem
        )
    }

}
