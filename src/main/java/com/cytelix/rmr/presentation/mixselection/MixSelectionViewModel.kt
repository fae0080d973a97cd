package com.cytelix.rmr.presentation.mixselection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cytelix.rmr.presentation.BaseViewModel
import com.cytelix.rmr.presentation.mixselection.entities.CategoryViewData
import com.cytelix.rmr.usecases.mixselection.IMixSelectionUseCase
import com.cytelix.rmr.usecases.mixselection.MixSelectionUseCase

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

internal class MixSelectionViewModel: BaseViewModel() {

    private val mixSelectionUseCase: IMixSelectionUseCase = MixSelectionUseCase()

    private val _loading: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Loading state, true while the mix list is being fetched
     */
    val loading: LiveData<Boolean> = _loading

    private val _mixSelectionCategoriesViewData = MutableLiveData<List<CategoryViewData>>()

    /**
     * Get full list of mixes
     */
    val mixSelectionCategoriesViewData: LiveData<List<CategoryViewData>> = _mixSelectionCategoriesViewData

    private val _favoritesCategoryViewData: MutableLiveData<CategoryViewData> = MutableLiveData()

    /**
     * Get favorites mixes
     */
    val favoritesCategoryViewData: LiveData<CategoryViewData> = _favoritesCategoryViewData

    private val _recentlyPlayedCategoryViewData: MutableLiveData<CategoryViewData> = MutableLiveData()

    /**
     * Get Recently played mixes
     */
    val recentlyPlayedCategoryViewData: LiveData<CategoryViewData> = _recentlyPlayedCategoryViewData

    /**
     * Get mix list
     */
    fun getMixes() {
        // Loading is set before subscribing so observers see it during the fetch. Both the success
        // and the error paths set it back to false.
        _loading.postValue(true)
        // The use case runs on the computation pool and results are observed on the main thread.
        // postValue still defers the update to the next main-loop pass.
        val disposable = mixSelectionUseCase.getMixSelectionItems()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _mixSelectionCategoriesViewData.postValue(it)
                _loading.postValue(false)
            }, {
                Timber.d(it)
                _loading.postValue(false)
            })
        // Kept in subscriptions together with the favorites and recently-played requests.
        subscriptions.add(disposable)
    }

    /**
     * Get favorites mixes
     */
    fun getFavorites() {
        // There is no observeOn here. postValue is what lets this io-thread result reach
        // main-thread observers.
        val disposable = mixSelectionUseCase.getFavoriteMixes()
            .subscribeOn(Schedulers.io())
            .subscribe({
                _favoritesCategoryViewData.postValue(it)
            }, {
                Timber.e(it)
            })

        subscriptions.add(disposable)
    }

    /**
     * Get recently played mixes
     */
    fun getRecentlyPlayed() {
        val disposable = mixSelectionUseCase.getRecentlyPlayedMixes()
            .subscribeOn(Schedulers.io())
            .subscribe({
                _recentlyPlayedCategoryViewData.postValue(it)
            }, {
                Timber.e(it)
            })

        subscriptions.add(disposable)
    }
}
