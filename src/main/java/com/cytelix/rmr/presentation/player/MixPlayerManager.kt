/*
 * Keeps one app-wide record of whether the mix player dialog is open, visible and playing, and
 * drives the shared MixPlayerDialog instance from it. Opening sets the open flag and visibility
 * before the dialog is shown, and a later open while it is still open re-shows the existing dialog
 * instead of adding another. Show and hide act only when the posted visibility differs. Closing
 * stops and kills the Rocker service only after a play action was detected, then dismisses the
 * dialog if it is open.
 */
package com.cytelix.rmr.presentation.player

import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cytelix.rmr.RmrManager
import com.cytelix.rmr.presentation.PlayMixActionDetection

/**
 * This represents the abstraction class to handle the opening and closing of Mix player popup
 */
object MixPlayerManager : MixPlayerDialogActionListener {
    /**
     * Whether the Mix Player is opened or not
     */
    private var isMixPlayerOpened: Boolean = false

    /**
     * Maintain Mix playing state for the current mix if playing
     * to properly remove rocker service when needed
     */
    private var isMixPlaying: Boolean = false

    /**
     * Both open/close state changes and the animated show and hide post to this, so observers see
     * the combined visibility.
     */
    private val _isMixPlayerVisible = MutableLiveData<Boolean>()

    val isMixPlayerVisible: LiveData<Boolean> = _isMixPlayerVisible

    private val _isMixPlayerStarted = MutableLiveData<Boolean>()

    val isMixPlayerStarted: LiveData<Boolean> = _isMixPlayerStarted

    override fun displayMixPlayer(fragmentActivity: FragmentActivity) {
        if (!isMixPlayerOpened) {
            onMixPlayerOpened()
            _isMixPlayerVisible.postValue(true)
            MixPlayerDialog.getInstance().show(fragmentActivity.supportFragmentManager, "")
        } else {
            onMixPlayerOpened()
            MixPlayerDialog.getInstance().onShowMixPlayerWithSelection(0f)
        }
    }

    override fun showMixPlayerWithAnimation(distance: Float) {
        // Comparing with false means a never-posted (null) value skips the show. Because postValue
        // applies later on the main thread, value can still hold the old state right after a post.
        if (isMixPlayerVisible.value == false) {
            _isMixPlayerVisible.postValue(true)
            MixPlayerDialog.getInstance().onShowMixPlayer(distance)
        }
    }

    override fun hideMixPlayerWithAnimation(distance: Float) {
        if (isMixPlayerVisible.value == true) {
            _isMixPlayerVisible.postValue(false)
            MixPlayerDialog.getInstance().onHideMixPlayer(distance)
        }
    }

    override fun closeMixPlayer(provideContext: () -> Context?) {
        if (isMixPlaying) {
            // The flag is cleared first, so a repeated close does not stop or kill the Rocker
            // service again.
            isMixPlaying = false
            RmrManager.getRocker(provideContext)?.stop()
            RmrManager.getRocker(provideContext)?.killService()
        }
        if (isMixPlayerOpened) {
            onMixPlayerClosed()
            _isMixPlayerVisible.postValue(false)
            // Allowing state loss lets the dismiss go through even after the activity has saved
            // its state.
            MixPlayerDialog.getInstance().dismissAllowingStateLoss()
        }
    }

    override fun onHideMixPlayer() {
        _isMixPlayerVisible.postValue(false)
    }

    override fun onMixPlayerClosed() {
        isMixPlayerOpened = false
        _isMixPlayerVisible.postValue(false)
    }

    override fun onMixPlayerOpened() {
        isMixPlayerOpened = true
        _isMixPlayerVisible.postValue(true)
    }

    override fun onPlayMixActionDetected() {
        isMixPlaying = true
        _isMixPlayerStarted.postValue(true)
        PlayMixActionDetection.resetPlayMixAction()
    }
}
