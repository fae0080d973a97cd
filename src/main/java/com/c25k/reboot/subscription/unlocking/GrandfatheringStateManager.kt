/*
 * Stores and reads the grandfathering flag in shared preferences. DefaultAppUnlockStateFactory
 * reads it to pick its factory.
 */
package com.c25k.reboot.subscription.unlocking

import com.c25k.reboot.utils.SharedPreferencesUtils
import timber.log.Timber

object GrandfatheringStateManager {

    private const val IS_GRANDFATHERING_ACTIVE = "is_grandfathering_active"

    fun setup() {
        // Each setup call writes false, so isActive returns true only if the key is set to true
        // afterwards.
        val isGrandfatheringEnabled = false
        SharedPreferencesUtils.getInstance()[IS_GRANDFATHERING_ACTIVE] = isGrandfatheringEnabled

        Timber.i("Setup Grandfathering State - is grandfathering enabled: $isGrandfatheringEnabled")
    }

    fun isActive(): Boolean {
        // Falls back to false when the key holds no value.
        val isEnabled = SharedPreferencesUtils.getInstance()
            .get(IS_GRANDFATHERING_ACTIVE, false)
        Timber.i("Current Grandfathering State - is grandfathering enabled: $isEnabled")
        return isEnabled
    }

}
