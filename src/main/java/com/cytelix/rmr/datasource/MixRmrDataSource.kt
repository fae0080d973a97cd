/*
 * Loads mixes through Rocker, obtaining the instance from RmrManager with the supplied context on
 * each use. getAllMixes runs a fresh query on "mixes", and favourites come straight from the
 * instance. Most-popular is a two-step flow: fetch mix ids for "weekly_plays", then fetch each mix
 * on an IO coroutine and hand the collected list to the listener. Only one id-to-mix job is kept
 * at a time, and starting another cancels the active one.
 */
package com.cytelix.rmr.datasource

import android.content.Context
import com.rockmyrun.sdk.RockerQuery
import com.rockmyrun.sdk.api.RockerCallback
import com.rockmyrun.sdk.models.Mix
import com.cytelix.rmr.RmrManager
import com.cytelix.rmr.repositories.MixSelectionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class MixRmrDataSource(private val provideContext: () -> Context?) : MixRemoteDataSource {

    /**
     * Because this is a getter, each access builds a new query with the current context.
     */
    private val allMixQuery: RockerQuery
        get() = RockerQuery.Builder(provideContext(), "mixes")
            .build()

    internal fun getRocker() = RmrManager.getRocker(provideContext)

    override fun getAllMixes(): List<Mix> {
        return allMixQuery.execute()
    }

    override fun getFavorites(): List<Mix> {
        // Falls back to an empty list when no Rocker can be obtained.
        return getRocker()?.userFavorites ?: listOf()
    }

    override fun getMostPopular(listener: MixRemoteDataSource.MixLoadingListener) {
        // Checked up front so the listener gets an error instead of no callback at all.
        if (getRocker() == null) {
            listener.onError(IllegalStateException("Rocker is not initialized"))
            return
        }
        getRocker()
            ?.getAllMixIds("weekly_plays", object : RockerCallback<IntArray> {
                override fun onSuccess(list: IntArray?) {
                    // A null id array produces no callback to the listener.
                    list?.also {
                        // Adapts the repository listener type onto the data-source listener by
                        // forwarding both outcomes.
                        getMixesByIds(it, object : MixSelectionRepository.MixLoadingListener {
                            override fun onSuccess(result: List<Mix>) {
                                listener.onSuccess(result)
                            }

                            override fun onError(throwable: Throwable) {
                                listener.onError(throwable)
                            }
                        })
                    }
                }

                // A failure to fetch ids is logged and passed on to the listener.
                override fun onError(throwable: Throwable?) {
                    Timber.e(throwable)
                    listener.onError(throwable ?: IllegalStateException("Failed to fetch mix ids"))
                }
            })
    }

    private var getMixJob: Job? = null

    private fun getMixesByIds(idList: IntArray, listener: MixSelectionRepository.MixLoadingListener) {
        // Cancels a fetch that is still running, so only the latest request keeps working.
        getMixJob?.apply {
            if (isActive) {
                cancel()
            }
        }
        getMixJob = CoroutineScope(Dispatchers.IO).launch {
            val tempList = mutableListOf<Mix>()
            idList.map { id ->
                if (getRocker() == null) {
                    listener.onError(IllegalStateException("Rocker is not initialized"))
                    return@launch
                }
                getRocker()?.getMix(id, object : RockerCallback<Mix> {
                    override fun onSuccess(mix: Mix) {
                        tempList.add(mix)
                    }

                    override fun onError(throwable: Throwable?) {
                        // A null throwable is dropped without notifying the listener.
                        throwable?.apply {
                            listener.onError(this)
                        }
                    }
                })
            }
            listener.onSuccess(tempList)
        }
    }

}
