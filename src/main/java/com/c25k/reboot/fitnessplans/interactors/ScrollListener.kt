/*
 * Callback a page view calls to request a scroll.
 */
package com.c25k.reboot.fitnessplans.interactors

interface ScrollListener {
    fun onRequestScroll()
}
