/*
 * Loads search categories on an IO thread and exposes them, together with a loading flag, as
 * LiveData for SearchDialogFragment. A successful load appends the logo item after the fetched
 * categories. A failure only clears the loading flag and leaves the categories unchanged.
 * postValue is used because results arrive off the main thread.
 */
package com.cytelix.rmr.presentation.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cytelix.rmr.presentation.BaseViewModel
import com.cytelix.rmr.presentation.search.model.SearchViewData
import io.reactivex.schedulers.Schedulers

class SearchViewModel : BaseViewModel() {

    private val _categories = MutableLiveData<List<SearchViewData>>()
    val categories: LiveData<List<SearchViewData>> = _categories

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    fun getCategories() {
        _isLoading.postValue(true)
        // Kept in the subscriptions container inherited from BaseViewModel.
        subscriptions.add(
            RmrSearchDataTransformer
                .getCategoriesSingle()
                .subscribeOn(Schedulers.io())
                .subscribe({ categories ->
                    val searchCategories = ArrayList<SearchViewData>().apply {
                        addAll(categories)
                        // The logo entry always goes last, so a success with three categories
                        // posts four items.
                        add(SearchViewData.SearchRmrLogoViewData)
                    }
                    _categories.postValue(searchCategories)
                    _isLoading.postValue(false)
                }, {
                    _isLoading.postValue(false)
                })
        )
    }
}
