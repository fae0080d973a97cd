/*
 * Base for view models that run Rx work. Subscriptions are collected in one composite, created on
 * the first add, and disposed when the view model is cleared. Errors are exposed as read-only
 * LiveData that subclasses feed through _error.
 */
package com.cytelix.achievements.presentation.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseViewModel : ViewModel() {

    private var disposables: CompositeDisposable? = null
    protected val _error = MutableLiveData<Throwable>()
    val error: LiveData<Throwable> get() = _error

    fun addDisposable(disposable: Disposable) {
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        disposables?.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        disposables?.dispose()
        disposables = null
    }
}
