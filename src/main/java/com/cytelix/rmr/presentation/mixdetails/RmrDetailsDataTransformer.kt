/*
 * Wraps the callback-based favorites and mix queries in RxJava Singles for the mix details screen,
 * with every call going through one shared RmrDetailsQueries instance. getMixDetails runs a mix
 * fetch and a favorite lookup and merges them into one MixDetails. Adding and removing favorites
 * first re-fetch the full Mix by id, because the query layer needs a Mix rather than an id, and
 * then emit true once the favorite change succeeds.
 */
package com.cytelix.rmr.presentation.mixdetails

import com.rockmyrun.sdk.models.Mix
import com.cytelix.rmr.ext.emitErrorOnActive
import com.cytelix.rmr.ext.emitSuccessOnActive
import com.cytelix.rmr.presentation.mixdetails.entities.MixDetails
import io.reactivex.Single
import io.reactivex.functions.BiFunction

object RmrDetailsDataTransformer {

    private val queries = RmrDetailsQueries()

    /**
     * Zip waits for both Singles and fails if either fails; for example, a fetched mix 7 plus a
     * favorite lookup of true yields a copy of its details with isFavorite set to true.
     */
    fun getMixDetails(id: Int): Single<MixDetails> =
        Single.zip(getMix(id), checkIfFavorite(id), BiFunction { details, isFavorite ->
            details.copy(
                isFavorite = isFavorite
            )
        })

    private fun getMix(mixId: Int): Single<MixDetails> = Single.create { emitter ->

        queries.getMixDetails(mixId, object : RmrDetailsQueries.MixDetailsListener {
            override fun onSuccess(mix: Mix) {
                // Genres are copied into a new list, and the track listing is reduced to artist
                // names only, so track titles are not carried into MixDetails.
                emitter.emitSuccessOnActive(
                    MixDetails(
                        mix.id,
                        mix.title,
                        mix.art,
                        mix.bpm,
                        mix.description,
                        mix.genre.map { it },
                        mix.trackListing.map { it.trackArtist }
                    )
                )
            }

            override fun onError(error: Throwable) {
                emitter.emitErrorOnActive(error)
            }
        })
    }

    /**
     * The lookup runs synchronously on whichever thread subscribes, reading the SDK's favorites
     * and the local saved playlist.
     */
    private fun checkIfFavorite(mixId: Int): Single<Boolean> =
        Single.create<Boolean> { emitter -> emitter.emitSuccessOnActive(queries.checkIfFavorite(mixId)) }

    /**
     * Errors from the fetch and from the favorite call both end this Single, and the favorite call
     * is never made if the fetch fails.
     */
    fun addMixToFavorites(mixId: Int): Single<Boolean> = Single.create<Boolean> { emitter ->

        queries.getMixDetails(mixId, object : RmrDetailsQueries.MixDetailsListener {
            override fun onSuccess(mix: Mix) {

                queries.addToFavorites(mix, object : RmrDetailsQueries.FavoritesListener {
                    override fun onSuccess() = emitter.emitSuccessOnActive(true)
                    override fun onError(error: Throwable) = emitter.emitErrorOnActive(error)
                })
            }

            override fun onError(error: Throwable) {
                emitter.emitErrorOnActive(error)
            }
        })
    }

    /**
     * Mirrors addMixToFavorites, but calls removeFromFavorites after the fetch succeeds.
     */
    fun removeMixFromFavorites(mixId: Int): Single<Boolean> =
        Single.create<Boolean> { emitter ->

            queries.getMixDetails(mixId, object : RmrDetailsQueries.MixDetailsListener {
                override fun onSuccess(mix: Mix) {

                    queries.removeFromFavorites(mix, object : RmrDetailsQueries.FavoritesListener {
                        override fun onSuccess() = emitter.emitSuccessOnActive(true)
                        override fun onError(error: Throwable) = emitter.emitErrorOnActive(error)
                    })
                }

                override fun onError(error: Throwable) {
                    emitter.emitErrorOnActive(error)
                }
            })
        }
}
