/*
 * Wraps the three RmrDetailsDataTransformer calls. Each call runs on the io scheduler and keeps
 * its subscription in the subscriptions held by BaseViewModel. Loaded details are published
 * through the read-only mixDetails LiveData, while the favorite calls only log their result.
 * Errors are logged with Timber and go no further.
 */
package com.cytelix.rmr.presentation.mixdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cytelix.rmr.presentation.BaseViewModel
import com.cytelix.rmr.presentation.mixdetails.entities.MixDetails

import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class MixDetailsViewModel : BaseViewModel() {

    private val _mixDetails: MutableLiveData<MixDetails> = MutableLiveData()
    /**
     * Exposed as LiveData so that only this class can publish values.
     */
    val mixDetails = _mixDetails as LiveData<MixDetails>

    fun getMixDetails(id: Int) {
        subscriptions.add(
            RmrDetailsDataTransformer.getMixDetails(id)
            .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        // postValue is needed because no observeOn is applied, so this callback
                        // does not run on the main thread.
                        _mixDetails.postValue(it)
                    }, {
                        // On error nothing is posted, so the activity's initLayout is never called
                        // for this request.
                        Timber.e(it)
                    }
                )
        )
    }

    fun addMixToFavorites(id: Int) {
        subscriptions.add(
            RmrDetailsDataTransformer.addMixToFavorites(id)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        // Success is only logged; the activity has already updated its icon before
                        // this runs.
                        Timber.i("Mix $id has been added to favorites successfully")
                    }, {
                        Timber.e(it)
                    }
                )
        )
    }

    fun removeMixFromFavorites(id: Int) {
        subscriptions.add(
            RmrDetailsDataTransformer.removeMixFromFavorites(id)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        Timber.i("Mix $id has been removed from favorites successfully")
                    }, {
                        // A failed removal is only logged here, so the activity's icon and flag
                        // stay as the user left them.
                        Timber.e(it)
                    }
                )
        )
    }

}
