package com.cytelix.rmr.presentation.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.rockmyrun.sdk.models.Mix
import com.cytelix.rmr.presentation.BaseViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * This class will provide View Model to control of the RockMyRun SDK
 * and [saves data during the configuration changes.]
 *
 * @property mixPlayerRepository MixPlayerRepository
 */
internal class MixPlayerViewModel(private val mixPlayerRepository: MixPlayerRepository) :
    BaseViewModel() {

    /**
     * Holds the selected [Mix] object
     */
    private val _selectedMixLiveData = MutableLiveData<Mix>()
    val selectedMixLiveData: LiveData<Mix> = _selectedMixLiveData

    /**
     * Used to get a detailed mix information by passing a mix ID
     *
     * @param id Integer
     */
    fun getMix(id: Int) {
        // The mix is fetched on the io pool and delivered on the main thread. On error it is only
        // logged, and selectedMixLiveData keeps its previous mix.
        val disposable = mixPlayerRepository.getMixById(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _selectedMixLiveData.postValue(it)
            }, { throwable ->
                Timber.d(throwable)
            })
        // Kept in subscriptions alongside any earlier getMix requests.
        subscriptions.add(disposable)
    }
}
