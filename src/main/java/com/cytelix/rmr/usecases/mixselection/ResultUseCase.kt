/*
 * Turns a category name from the mix-selection screen into a Single that emits parsed result rows.
 * getMixResult matches the name against fixed categories, sends the four popular-in categories to
 * one genre query, and treats any other name as a BPM query. Each branch fetches Mix objects from
 * the repository taken from RmrManager and converts them with MixToResultParser. Favorites have
 * their own entry point and skip the category match.
 */
package com.cytelix.rmr.usecases.mixselection

import com.cytelix.rmr.RmrManager
import com.cytelix.rmr.ext.emitSuccessOnActive
import com.cytelix.rmr.presentation.mixselection.entities.MixSelectionCategory
import com.cytelix.rmr.presentation.mixselection.entities.MixSelectionGenre
import com.cytelix.rmr.presentation.result.ResultMusicDataClass
import com.cytelix.rmr.repositories.IMixSelectionRepository

import io.reactivex.Single

import timber.log.Timber

class ResultUseCase : IResultUseCase {

    /**
     * Read once when the use case is built, so this instance keeps that repository for its
     * lifetime.
     */
    private val repository: IMixSelectionRepository = RmrManager.mixSelectionRepository

    override fun getMixResult(category: String): Single<List<ResultMusicDataClass>> {
        Timber.d("Get Mix results of $category category")
        // The repository call runs inside the create block, so nothing is fetched until
        // subscription, and an exception thrown there reaches the subscriber through onError.
        return Single.create { emitter ->
            when (category) {
                MixSelectionCategory.RECENTLY_PLAYED.categoryName -> emitter.emitSuccessOnActive(getRecentlyPlayed())
                MixSelectionCategory.NEW_RELEASES.categoryName -> emitter.emitSuccessOnActive(getNewReleases())
                MixSelectionCategory.MOST_POPULAR.categoryName -> emitter.emitSuccessOnActive(getMostPopular())
                // The four popular-in branches differ only in the genre string taken from
                // MixSelectionGenre.
                MixSelectionCategory.POPULAR_IN_DANCE.categoryName -> emitter.emitSuccessOnActive(getPopularInGenre(MixSelectionGenre.DANCE.genre))
                MixSelectionCategory.POPULAR_IN_ROCK.categoryName -> emitter.emitSuccessOnActive(getPopularInGenre(MixSelectionGenre.ROCK.genre))
                MixSelectionCategory.POPULAR_IN_POP.categoryName -> emitter.emitSuccessOnActive(getPopularInGenre(MixSelectionGenre.POP.genre))
                MixSelectionCategory.POPULAR_IN_HIPHOP.categoryName -> emitter.emitSuccessOnActive(getPopularInGenre(MixSelectionGenre.HIPHOP.genre))
                // Any other category is treated as a BPM value
                else -> emitter.emitSuccessOnActive(getByBPM(category))
            }
        }
    }

    override fun getFavoritesResult(): Single<List<ResultMusicDataClass>> {
        Timber.d("Get Favorites result")
        // The same lazy pattern as getMixResult, but with no category lookup.
        return Single.create { emitter -> emitter.emitSuccessOnActive(getFavorites()) }
    }

    /**
     * The category string is passed on unchanged, so "140" becomes repository.getByBPM("140"), and
     * any unrecognised name also lands here.
     */
    private fun getByBPM(bpm: String): List<ResultMusicDataClass> {
        Timber.d("get mixes by BPM")
        // Each Mix is converted by MixToResultParser.parse, and the order is kept.
        return repository.getByBPM(bpm).map { MixToResultParser.parse(it) }
    }

    private fun getNewReleases(): List<ResultMusicDataClass> {
        Timber.d("get new releases")
        return repository.getNewReleases().map { MixToResultParser.parse(it) }
    }

    private fun getRecentlyPlayed(): List<ResultMusicDataClass> {
        Timber.d("get recently played")
        return repository.getRecentlyPlayed().map { MixToResultParser.parse(it) }
    }

    private fun getFavorites(): List<ResultMusicDataClass> {
        Timber.d("get favorites")
        return repository.getFavorites().map { MixToResultParser.parse(it) }
    }

    private fun getMostPopular(): List<ResultMusicDataClass> {
        Timber.d("get most popular")
        return repository.getMostPopular().map { MixToResultParser.parse(it) }
    }

    private fun getPopularInGenre(genre: String): List<ResultMusicDataClass> {
        Timber.d("get popular in genre by $genre")
        // The genre string comes from MixSelectionGenre, chosen in getMixResult.
        return repository.getPopularInGenre(genre).map { MixToResultParser.parse(it) }
    }
}
