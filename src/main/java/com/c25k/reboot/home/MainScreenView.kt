/*
 * Callbacks the main screen presenter uses to apply unlock changes.
 */
package com.c25k.reboot.home

interface MainScreenView {

    fun removeAds()

    fun unlockMusic()

    fun unlockStats()

    fun updateWorkouts()

}
