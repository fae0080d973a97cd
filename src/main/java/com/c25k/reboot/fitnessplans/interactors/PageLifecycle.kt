package com.c25k.reboot.fitnessplans.interactors

/**
 * Interface that dictates the common interactions with the page view controller
 */
interface PageLifecycle {

    /**
     * Triggered when the page view is created
     */
    fun onCreate()

    /**
     * Triggered when the page displays this view.
     */
    fun onEnter()

    /**
     * Triggered when the page stops displaying this view.
     */
    fun onLeave()
}
