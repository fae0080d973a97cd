/*
 * Serves mix lists for selection, mostly by filtering a cache that a remote source fills.
 * initMixLists must succeed first, since most getters read only the cache. Favorites merge remote
 * and locally stored entries, and getInstance hands out one shared instance.
 */
package com.cytelix.rmr.repositories

import com.rockmyrun.sdk.models.Mix
import com.rockmyrun.sdk.models.MixTag
import com.cytelix.rmr.datasource.MixCacheDataSource
import com.cytelix.rmr.datasource.MixRemoteDataSource
import com.cytelix.rmr.utils.UserPlaylistSharedPref

class MixSelectionRepository private constructor(
    private val cacheDataSource: MixCacheDataSource,
    private val rmrDataSource: MixRemoteDataSource
) : IMixSelectionRepository {

    /**
     * The full list is fetched and saved inline only when the cache is empty. The most-popular
     * list is reported at once if cached, otherwise fetched by callback, so the listener may fire
     * before or after this returns.
     */
    override fun initMixLists(listener: MixLoadingListener) {
        if (cacheDataSource.getAllMixes().isEmpty()) {
            val mixes = rmrDataSource.getAllMixes()
            cacheDataSource.saveAllMixes(mixes)
        }

        val mostPopularMixes = cacheDataSource.getMostPopular()
        if (mostPopularMixes.isNotEmpty()) {
            listener.onSuccess(mostPopularMixes)
        }
        else {
            rmrDataSource.getMostPopular(object : MixRemoteDataSource.MixLoadingListener {
                override fun onError(throwable: Throwable) {
                    listener.onError(throwable)
                }

                override fun onSuccess(result: List<Mix>) {
                    cacheDataSource.saveMostPopular(result)
                    // Re-reads the cache instead of forwarding result.
                    listener.onSuccess(cacheDataSource.getMostPopular())
                }
            })
        }

    }

    /**
     * Remote favorites come first, then local ones not already present by equality: remote [a, b]
     * and local [b, c] give [a, b, c].
     */
    override fun getFavorites(): List<Mix> {
        val favorites = rmrDataSource.getFavorites().toMutableList()
        UserPlaylistSharedPref.getFavoritePlaylist().forEach {
            if (!favorites.contains(it)) {
                favorites.add(it)
            }
        }
        return favorites
    }

    override fun getRecentlyPlayed(): List<Mix> {
        return UserPlaylistSharedPref.getRecentPlaylist()
    }

    override fun getNewReleases(): List<Mix> {
        return cacheDataSource.getAllMixes()
    }

    /**
     * Keeps the first mix per bpmClass in cache order, because HashSet.add is false for a repeat:
     * classes [slow, fast, slow] yield the first two mixes.
     */
    override fun getPopularByBpm(): List<Mix> {
        val allMixes = cacheDataSource.getAllMixes()
        val addedTags = hashSetOf<String>()
        val result = mutableListOf<Mix>()

        allMixes.forEach {
            if (addedTags.add(it.bpmClass)) {
                result.add(it)
            }
        }

        return result
    }

    override fun getByBPM(bpm: String): List<Mix> {
        val result = mutableListOf<Mix>()
        val all = cacheDataSource.getAllMixes()

        all.forEach {
            if (it.bpmClass == bpm) {
                result.add(it)
            }
        }
        return result
    }

    override fun getMostPopular(): List<Mix> {
        return cacheDataSource.getMostPopular()
    }

    override fun getPopularInGenre(genre: String): List<Mix> {
        // Searches only the cached most-popular list, matching tag text whatever its tag type.
        return cacheDataSource.getMostPopular().filter { containsGenre(genre, it.mixTags) }
    }

    private fun containsGenre(genre: String, mixTags: List<MixTag>): Boolean {
        mixTags.forEach {
            if (it.tag == genre) {
                return true
            }
        }
        return false
    }

    interface MixLoadingListener {
        fun onError(throwable: Throwable)
        fun onSuccess(result: List<Mix>)
    }

    companion object {
        @Volatile
        private var instance: MixSelectionRepository? = null

        /**
         * Double-checked locking: the second check inside the lock stops two threads from both
         * constructing. Arguments passed on later calls are ignored.
         */
        fun getInstance(
            cacheDataSource: MixCacheDataSource,
            rmrDataSource: MixRemoteDataSource
        ) =
            instance ?: synchronized(this) {
                instance
                    ?: MixSelectionRepository(cacheDataSource, rmrDataSource).also {
                        instance = it
                    }
            }
    }
}
