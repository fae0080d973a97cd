package com.cytelix.rmr.presentation.player

import android.content.Context

import androidx.fragment.app.FragmentActivity

/**
 * Interface provide all API to control the open/closing of Mix player.
 * Implemented the basic functionality to open, close and show the sub menu of Mix player
 */
interface MixPlayerDialogActionListener {
    /**
     * Popup looks to open from bottom of the application with all selections menu
     * Note: For internal use only to make sure only one instance of dialog is open
     *
     * @param fragmentActivity : Activity of current context
     */
    fun displayMixPlayer(fragmentActivity: FragmentActivity)

    /**
     * Show Hidden Mix Player with specific animation.
     * Note: For internal use only
     *
     * @param distance : Distance of any view to slide from bottom to top
     */
    fun showMixPlayerWithAnimation(distance: Float)

    /**
     * Hide Mix Player with specific animation.
     * Note: For internal use only
     *
     * @param distance : Distance of any view to slide from top to down
     */
    fun hideMixPlayerWithAnimation(distance: Float)

    /**
     * Stops the Rocker if a mix is being played and closes the Mix player
     */
    fun closeMixPlayer(provideContext: () -> Context?)

    /**
     * This api call whenever mix player need to be hides(invisible)
     */
    fun onHideMixPlayer()

    /**
     * This api call whenever mix player is closed
     */
    fun onMixPlayerClosed()

    /**
     * This api call whenever mix player is opened
     */
    fun onMixPlayerOpened()

    /**
     * Whenever internal Mix Player playing start sub event
     */
    fun onPlayMixActionDetected()
}
