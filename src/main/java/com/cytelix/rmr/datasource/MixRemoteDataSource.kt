/*
 * Contract for remote mix loading: full and favourite lists return directly, most-popular arrives
 * through the listener.
 */
package com.cytelix.rmr.datasource

import com.rockmyrun.sdk.models.Mix

interface MixRemoteDataSource {
    fun getAllMixes(): List<Mix>
    fun getFavorites(): List<Mix>
    fun getMostPopular(listener: MixLoadingListener)
    interface MixLoadingListener {
        fun onSuccess(result: List<Mix>)
        fun onError(throwable: Throwable)
    }
}
