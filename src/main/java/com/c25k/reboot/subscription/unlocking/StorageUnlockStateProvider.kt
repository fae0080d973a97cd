/*
 * Persists each SubscriptionUnlockState flag under its own integer key in shared preferences,
 * using 1 for enabled, 0 for disabled and -1 for not defined. A state counts as stored only when
 * all eight keys hold something other than -1. Otherwise provideCurrentState returns null and
 * callers fall back to a factory. clearState resets every key to -1, and update writes all eight
 * keys in one call.
 */
package com.c25k.reboot.subscription.unlocking

import com.c25k.reboot.utils.SharedPreferencesUtils
import timber.log.Timber

object StorageUnlockStateProvider {

    /**
     * The Int in value, not the ordinal, is what gets written to preferences.
     */
    enum class State(val value: Int) {
        ENABLED(1),
        DISABLED(0),
        NOT_DEFINED(-1)
    }

    /**
     * These key strings are the stored identity of each flag. Renaming one leaves existing
     * installs with that key undefined, so the whole stored state then reads as undefined.
     */
    private const val HAS_ADS = "unlock_state_has_ads"
    private const val HAS_WORKOUT_STATS = "unlock_state_has_workouts_stats"
    private const val HAS_HEIGHT_AND_WEIGHT = "unlock_state_has_height_and_weight"
    private const val HAS_WORKOUTS_UNLOCKED = "unlock_state_has_workouts_unlocked"
    private const val HAS_MUSIC = "unlock_state_has_music"
    private const val HAS_ACHIEVEMENTS_STATS = "unlock_state_has_achievements_stats"
    private const val HAS_MENU_BUY_PRODUCT_ITEM = "unlock_state_has_menu_buy_product_item"
    private const val HAS_SETTINGS_MENU_UNSUBSCRIBE_OPTION =
        "unlock_state_has_settings_menu_unsubscribe_option"

    fun provideCurrentState(): SubscriptionUnlockState? {
        // Without this check, a partly written state would read its missing keys as false instead
        // of falling back to a factory.
        if (!isStateDefined()) {
            Timber.i("Storage unlocking state is not defined.")
            return null
        }

        val state = SubscriptionUnlockState(
            ads = isEnabled(HAS_ADS),
            workoutStats = isEnabled(HAS_WORKOUT_STATS),
            heightAndWeight = isEnabled(HAS_HEIGHT_AND_WEIGHT),
            workoutsUnlocked = isEnabled(HAS_WORKOUTS_UNLOCKED),
            music = isEnabled(HAS_MUSIC),
            achievementsStats = isEnabled(HAS_ACHIEVEMENTS_STATS),
            menuBuyProductItem = isEnabled(HAS_MENU_BUY_PRODUCT_ITEM),
            settingsMenuUnsubscribeOption = isEnabled(HAS_SETTINGS_MENU_UNSUBSCRIBE_OPTION)
        )
        Timber.i("Storage unlocking state is defined: $state")
        return state
    }

    fun clearState() {
        Timber.i("Clearing Storage unlocking state..")
        clear(HAS_ADS)
        clear(HAS_WORKOUT_STATS)
        clear(HAS_HEIGHT_AND_WEIGHT)
        clear(HAS_WORKOUTS_UNLOCKED)
        clear(HAS_MUSIC)
        clear(HAS_ACHIEVEMENTS_STATS)
        clear(HAS_MENU_BUY_PRODUCT_ITEM)
        clear(HAS_SETTINGS_MENU_UNSUBSCRIBE_OPTION)
    }

    /**
     * Writes all eight keys, so isStateDefined returns true afterwards, even right after
     * clearState.
     */
    fun update(unlockState: SubscriptionUnlockState) {
        Timber.i("Updating Storage unlocking state.. $unlockState")
        update(HAS_ADS, unlockState.ads)
        update(HAS_WORKOUT_STATS, unlockState.workoutStats)
        update(HAS_HEIGHT_AND_WEIGHT, unlockState.heightAndWeight)
        update(HAS_WORKOUTS_UNLOCKED, unlockState.workoutsUnlocked)
        update(HAS_MUSIC, unlockState.music)
        update(HAS_ACHIEVEMENTS_STATS, unlockState.achievementsStats)
        update(HAS_MENU_BUY_PRODUCT_ITEM, unlockState.menuBuyProductItem)
        update(HAS_SETTINGS_MENU_UNSUBSCRIBE_OPTION, unlockState.settingsMenuUnsubscribeOption)
    }

    /**
     * Stops at the first key still at -1. For example, after clearState the HAS_ADS check already
     * returns false.
     */
    fun isStateDefined(): Boolean {
        if (!isDefined(HAS_ADS)) {
            return false
        }

        if (!isDefined(HAS_WORKOUT_STATS)) {
            return false
        }

        if (!isDefined(HAS_HEIGHT_AND_WEIGHT)) {
            return false
        }

        if (!isDefined(HAS_WORKOUTS_UNLOCKED)) {
            return false
        }

        if (!isDefined(HAS_MUSIC)) {
            return false
        }

        if (!isDefined(HAS_ACHIEVEMENTS_STATS)) {
            return false
        }

        if (!isDefined(HAS_MENU_BUY_PRODUCT_ITEM)) {
            return false
        }

        if (!isDefined(HAS_SETTINGS_MENU_UNSUBSCRIBE_OPTION)) {
            return false
        }

        return true
    }

    private fun isDefined(key: String): Boolean {
        // Using -1 as the fallback makes an absent key and a cleared key look the same.
        return SharedPreferencesUtils.getInstance()[key, State.NOT_DEFINED.value] != State.NOT_DEFINED.value
    }

    private fun isEnabled(key: String): Boolean {
        // Any stored value other than 1 reads as false, including -1 and an absent key.
        return SharedPreferencesUtils.getInstance()[key, State.DISABLED.value] == State.ENABLED.value
    }

    private fun clear(key: String) {
        // Writes -1 rather than removing the key, and isDefined treats both cases alike.
        SharedPreferencesUtils.getInstance()[key] = State.NOT_DEFINED.value
    }

    private fun update(key: String, isEnabled: Boolean) {
        // The when covers both Boolean values, so NOT_DEFINED is never written here.
        val value = when (isEnabled) {
            true -> State.ENABLED
            false -> State.DISABLED
        }

        SharedPreferencesUtils.getInstance()[key] = value.value
    }
}
