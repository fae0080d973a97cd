/*
 * Declares the mix-list queries for the selection screen; initMixLists fills the cache that most
 * of the other lists are read from.
 */
package com.cytelix.rmr.repositories

import com.rockmyrun.sdk.models.Mix

interface IMixSelectionRepository {
    fun initMixLists(listener: MixSelectionRepository.MixLoadingListener)
    fun getFavorites(): List<Mix>
    fun getRecentlyPlayed(): List<Mix>
    fun getNewReleases(): List<Mix>
    fun getPopularByBpm(): List<Mix>
    fun getByBPM(bpm: String): List<Mix>
    fun getMostPopular(): List<Mix>
    fun getPopularInGenre(genre: String): List<Mix>
}
