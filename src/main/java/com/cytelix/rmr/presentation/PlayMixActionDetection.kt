package com.cytelix.rmr.presentation

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

/**
 * The play signal from the details screen: true when a mix is chosen for playback, false once the
 * player has taken it. The id stays after the reset, because the player reads it afterwards.
 * Values reach subscribers on the main thread, each one in its own pass, so a reset posted by the
 * player does not swallow the true that the open dialogs still have to see.
 */
internal object PlayMixActionDetection {

    private val playMixActionSubject = PublishSubject.create<Boolean>()

    val playMixActionDetected: Observable<Boolean> =
        playMixActionSubject.observeOn(AndroidSchedulers.mainThread())

    var selectedMixId: Int = -1
        private set

    fun setPlayMixActionDetected(mixId: Int) {
        selectedMixId = mixId
        playMixActionSubject.onNext(true)
    }

    fun resetPlayMixAction() {
        playMixActionSubject.onNext(false)
    }
}
