/*
 * Loads favorite mixes through ResultUseCase and exposes them, with a loading flag, as read-only
 * LiveData. Each getResult call sets loading to true, runs the use case on the IO scheduler and
 * handles its result on the main thread. Success or error clears loading, and the subscription is
 * kept in the base class's subscriptions.
 */
package com.cytelix.rmr.presentation.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cytelix.rmr.presentation.BaseViewModel
import com.cytelix.rmr.presentation.result.ResultMusicDataClass
import com.cytelix.rmr.usecases.mixselection.IResultUseCase
import com.cytelix.rmr.usecases.mixselection.ResultUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class FavoritesViewModel : BaseViewModel() {

    private val _resultLiveData = MutableLiveData<List<ResultMusicDataClass>>()
    val resultLiveData: LiveData<List<ResultMusicDataClass>> get() = _resultLiveData
    private val resultUseCase: IResultUseCase = ResultUseCase()
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading

    fun getResult() {
        // postValue sets the flag even when getResult is called off the main thread.
        _loading.postValue(true)
        subscriptions.add(
            resultUseCase.getFavoritesResult()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The list is posted before loading turns false, so observers get the data
                        // ahead of the spinner being hidden.
                        _resultLiveData.postValue(it)
                        _loading.postValue(false)
                    },
                    {
                        // An error is only logged; resultLiveData keeps whatever list it last
                        // held.
                        Timber.d(it)
                        _loading.postValue(false)
                    }
                )
        )
    }
}
