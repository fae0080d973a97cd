package com.c25k.reboot.fitnessplans.interactors

interface Scrollable {

    /**
     * The default does nothing, so implementers override it only when they react to scrolling.
     */
    fun onScrolled() {}

    /**
     * Returns true if the view no longer holds scroll control and scrolling away from it is allowed.
     */
    fun isScrollAvailable(): Boolean
}
