/*
 * Builds the mix-selection screen's categories from the repository, each as a CategoryViewData of
 * parsed items. getMixSelectionItems first waits for initMixLists to succeed, then assembles nine
 * categories in a fixed order from cache-backed reads. The two single-category methods skip that
 * step, and all work starts only when a Single is subscribed.
 */
package com.cytelix.rmr.usecases.mixselection

import com.rockmyrun.sdk.models.Mix
import com.cytelix.rmr.RmrManager
import com.cytelix.rmr.ext.emitErrorOnActive
import com.cytelix.rmr.ext.emitSuccessOnActive
import com.cytelix.rmr.presentation.mixselection.entities.BpmItem
import com.cytelix.rmr.presentation.mixselection.entities.CategoryViewData
import com.cytelix.rmr.presentation.mixselection.entities.MixSelectionCategory
import com.cytelix.rmr.presentation.mixselection.entities.MixSelectionGenre
import com.cytelix.rmr.repositories.IMixSelectionRepository
import com.cytelix.rmr.repositories.MixSelectionRepository

import io.reactivex.Single

class MixSelectionUseCase : IMixSelectionUseCase {

    /**
     * Read from RmrManager once, at construction.
     */
    private val repository: IMixSelectionRepository = RmrManager.mixSelectionRepository

    override fun getMixSelectionItems(): Single<List<CategoryViewData>> {
        return Single.create {
            repository.initMixLists(object : MixSelectionRepository.MixLoadingListener {
                // The mixes passed in are not used; each category reads the repository again, now
                // that the cache is filled, and this list's order is the order the categories are
                // emitted in.
                override fun onSuccess(result: List<Mix>) {
                    it.emitSuccessOnActive(listOf(
                        getFavorites(),
                        getRecentlyPlayed(),
                        getNewReleases(),
                        getMostPopular(),
                        getPopularByBpm(),
                        getPopularInGenre(MixSelectionGenre.DANCE.genre, MixSelectionCategory.POPULAR_IN_DANCE),
                        getPopularInGenre(MixSelectionGenre.ROCK.genre, MixSelectionCategory.POPULAR_IN_ROCK),
                        getPopularInGenre(MixSelectionGenre.POP.genre, MixSelectionCategory.POPULAR_IN_POP),
                        getPopularInGenre(MixSelectionGenre.HIPHOP.genre, MixSelectionCategory.POPULAR_IN_HIPHOP)
                    ))
                }

                override fun onError(throwable: Throwable) {
                    // Carries the failure of initMixLists to the subscriber.
                    it.emitErrorOnActive(throwable)
                }
            })
        }
    }

    /**
     * Skips initMixLists and reads favorites straight from the repository, so it does not wait for
     * the cache to load.
     */
    override fun getFavoriteMixes(): Single<CategoryViewData> {
        return Single.create {
            it.emitSuccessOnActive(getFavorites())
        }
    }

    override fun getRecentlyPlayedMixes(): Single<CategoryViewData> {
        return Single.create {
            it.emitSuccessOnActive(getRecentlyPlayed())
        }
    }

    internal fun getRecentlyPlayed(): CategoryViewData {
        val category = MixSelectionCategory.RECENTLY_PLAYED
        val dataItems = repository
            .getRecentlyPlayed()
            .take(10)
            .map { MixParser.parse(it) }
        return CategoryViewData(category, dataItems)
    }

    internal fun getFavorites(): CategoryViewData {
        val category = MixSelectionCategory.FAVORITES
        val dataItems = repository
            .getFavorites()
            .take(10)
            .map { MixParser.parse(it) }
        return CategoryViewData(category, dataItems)
    }

    internal fun getPopularByBpm(): CategoryViewData {
        val category = MixSelectionCategory.POPULAR_BY_BPM
        val dataItems = repository
            .getPopularByBpm()
            .map { BpmItem(it.id, it.bpmClass) }
        return CategoryViewData(category, dataItems)
    }

    internal fun getNewReleases(): CategoryViewData {
        val category = MixSelectionCategory.NEW_RELEASES
        val dataItems = repository
            .getNewReleases()
            .take(10)
            .map { MixParser.parse(it) }
        return CategoryViewData(category, dataItems)
    }

    internal fun getMostPopular(): CategoryViewData {
        val category = MixSelectionCategory.MOST_POPULAR
        val dataItems = repository
            .getMostPopular()
            .take(10)
            .map { MixParser.parse(it) }
        return CategoryViewData(category, dataItems)
    }

    /**
     * The caller supplies the category, so the genre string and label must be passed as a matching
     * pair, as getMixSelectionItems does for dance, rock, pop and hip-hop.
     */
    internal fun getPopularInGenre(genre: String, category: MixSelectionCategory): CategoryViewData {
        val dataItems = repository
            .getPopularInGenre(genre)
            .take(10)
            .map { MixParser.parse(it) }
        return CategoryViewData(category, dataItems)
    }
}
