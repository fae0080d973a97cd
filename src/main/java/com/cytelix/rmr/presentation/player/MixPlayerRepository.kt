package com.cytelix.rmr.presentation.player

import android.content.Context

import com.rockmyrun.sdk.Rocker
import com.rockmyrun.sdk.api.RockerCallback
import com.rockmyrun.sdk.models.Mix
import com.cytelix.rmr.RmrManager
import com.cytelix.rmr.ext.emitErrorOnActive
import com.cytelix.rmr.ext.emitSuccessOnActive

import io.reactivex.Single

/**
 * This class used to get a Mix Summary
 *
 * @property provideContext Context
 */
class MixPlayerRepository(private val provideContext: () -> Context?) {

    /**
     * Returns the Rocker instance from [RmrManager], or null if it has not been initialized.
     */
    private val getRocker: Rocker? get() = RmrManager.getRocker(provideContext)

    fun getMixById(id: Int): Single<Mix> {
        return Single.create<Mix> { emitter ->
            if (getRocker == null) {
                // Fails fast instead of calling getMix, and the return keeps the callback from
                // being registered.
                emitter.emitErrorOnActive(IllegalStateException("Rocker is not initialized"))
                return@create
            }

            getRocker?.getMix(id, object : RockerCallback<Mix> {
                override fun onSuccess(mix: Mix?) {
                    // A null mix with no error is reported as an error, so the Single terminates.
                    if (mix != null) {
                        emitter.emitSuccessOnActive(mix)
                    } else {
                        emitter.emitErrorOnActive(IllegalStateException("Mix $id was not returned"))
                    }
                }

                // The error is passed through as given, even when it is null.
                override fun onError(error: Throwable?) {
                    emitter.emitErrorOnActive(error)
                }
            })
        }
    }
}
