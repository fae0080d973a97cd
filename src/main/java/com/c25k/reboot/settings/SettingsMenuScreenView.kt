/*
 * View callback that receives which settings menu items to drop.
 */
package com.c25k.reboot.settings

interface SettingsMenuScreenView {

    fun updateSettingMenuItems(removeHeightAndWeightItem: Boolean, removeUnsubscribeItem: Boolean)

}
