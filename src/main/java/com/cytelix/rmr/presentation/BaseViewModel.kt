/*
 * Shared ViewModel that turns the global play-mix stream into LiveData, keeping each subscription
 * until the ViewModel is cleared.
 */
package com.cytelix.rmr.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

open class BaseViewModel : ViewModel() {

    /**
     * Collects subscriptions so that they are disposed together in onCleared.
     */
    protected val subscriptions = CompositeDisposable()

    protected val playMixActionDetectedLiveData = MutableLiveData<Boolean>()
    val playMixActionDetected: LiveData<Boolean>
        get() = playMixActionDetectedLiveData

    fun startListeningOnPlayMixAction() {
        subscriptions.add(PlayMixActionDetection.playMixActionDetected.subscribe({
            Timber.i("Play mix action detected: $it")
            // Posts rather than sets the value, because the stream may emit off the main thread.
            playMixActionDetectedLiveData.postValue(it)
        }, {
            Timber.i("Error occurred while trying to get the play mix action. Ex: $it")
        }))
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the subscriptions so the stream stops calling into a dead ViewModel.
        subscriptions.clear()
    }

}
