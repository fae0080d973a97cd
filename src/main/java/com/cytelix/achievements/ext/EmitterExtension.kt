/*
 * Delivers an error or a value to a SingleEmitter only while its subscriber has not disposed it,
 * logging each check.
 */
package com.cytelix.achievements.ext

import io.reactivex.SingleEmitter
import timber.log.Timber

fun <T> SingleEmitter<T>.emitErrorOnActive(throwable: Throwable?) {
    Timber.i("Achievements: isDisposed: $isDisposed for ${this}")
    if (!this.isDisposed) {
        Timber.i("Achievements: emit error for ${this}")
        // A null throwable emits nothing, which leaves the Single pending.
        throwable?.let { this.onError(it) }
    }
}

fun <T> SingleEmitter<T>.emitSuccessOnActive(value: T?) {
    Timber.i("Achievements: isDisposed: $isDisposed for ${this}")
    if (!this.isDisposed) {
        Timber.i("Achievements: emit success for ${this}")
        // A null value likewise emits nothing.
        value?.let { this.onSuccess(it) }
    }
}
