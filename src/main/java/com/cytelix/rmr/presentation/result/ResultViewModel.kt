/*
 * Loads result mixes off the main thread with RxJava and exposes them as LiveData to
 * ResultDialogFragment. getResult fetches a category through ResultUseCase. searchMixes picks a
 * RmrSearchDataTransformer query and converts each Mix with MixToResultParser. Every Disposable
 * goes into the inherited subscriptions container, and all values are set with postValue.
 */
package com.cytelix.rmr.presentation.result

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cytelix.rmr.presentation.BaseViewModel
import com.cytelix.rmr.presentation.search.RmrSearchDataTransformer
import com.cytelix.rmr.presentation.search.model.Mix
import com.cytelix.rmr.presentation.search.model.Tag
import com.cytelix.rmr.usecases.mixselection.IResultUseCase
import com.cytelix.rmr.usecases.mixselection.MixToResultParser
import com.cytelix.rmr.usecases.mixselection.ResultUseCase
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class ResultViewModel : BaseViewModel() {
    private val _resultLiveData = MutableLiveData<List<ResultMusicDataClass>>()
    val resultLiveData: LiveData<List<ResultMusicDataClass>> = _resultLiveData
    /**
     * A concrete ResultUseCase is created directly for each view model.
     */
    private val resultUseCase: IResultUseCase = ResultUseCase()

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    /**
     * Results arrive on the main thread, and errors are logged and end the loading state.
     */
    fun getResult(category: String) {
        // postValue queues the value for the main thread, so observers see it slightly later.
        _loading.postValue(true)
        subscriptions.add(
            resultUseCase.getMixResult(category)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    _resultLiveData.postValue(it)
                    _loading.postValue(false)
                }, {
                    Timber.d(it)
                    _loading.postValue(false)
                })
        )
    }

    /**
     * Examples: name "" uses the tag query, even when no tags are selected; "rock" with no tags
     * uses the name query; "rock" with tags uses the combined query.
     */
    fun searchMixes(name: String, selectedTags: Map<String, Tag>) {
        // Tags with categoryType A, A, B become {A: [t1, t2], B: [t3]}.
        val tags = selectedTags.values.groupBy { it.categoryType }

        if (name.isEmpty()){
            subscriptions.add(getSearchMixesSubscription(RmrSearchDataTransformer.searchMixesByTags(tags)))
        } else if (tags.keys.isEmpty()) {
            subscriptions.add(getSearchMixesSubscription(RmrSearchDataTransformer.searchMixesByName(name)))
        } else {
            subscriptions.add(getSearchMixesSubscription(RmrSearchDataTransformer.searchMixesByTagsAndName(tags, name)))
        }
    }

    /**
     * There is no observeOn, so callbacks run on an io thread. postValue is what moves results to
     * the main thread.
     */
    private fun getSearchMixesSubscription(mixesSingle: Single<List<Mix>>): Disposable {
        return mixesSingle
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    // Each Mix is converted in list order into a ResultMusicDataClass.
                    _resultLiveData.postValue(it.map { mix -> MixToResultParser.parseMix(mix) })
                    _loading.postValue(false)
                },
                {
                    Timber.d(it)
                }
            )
    }
}
