/*
 * Builds the search screen's data from the shared RmrSearchQueries singleton, turning its tags and
 * SDK mixes into presentation Category and Mix models wrapped in RxJava Singles. Category lists
 * come from tags grouped by tag type plus the distinct BPM classes of all mixes, and the three are
 * zipped into one list. The mix searches run the singleton's queries inside Single.create, so they
 * run only on subscription, and map each SDK mix the same way: its tag-derived title, or its
 * joined genres when it has no tags. The combined search zips one query per category and
 * intersects the results in memory.
 */
package com.cytelix.rmr.presentation.search

import com.rockmyrun.sdk.models.MixTag
import com.cytelix.rmr.ext.emitSuccessOnActive
import com.cytelix.rmr.presentation.search.model.Category
import com.cytelix.rmr.presentation.search.model.CategoryType
import com.cytelix.rmr.presentation.search.model.Mix
import com.cytelix.rmr.presentation.search.model.Tag
import com.cytelix.rmr.usecases.mixselection.MixToResultParser
import io.reactivex.Single
import timber.log.Timber
import java.util.Calendar
import java.util.Locale
import com.rockmyrun.sdk.models.Mix as RmrMix

object RmrSearchDataTransformer {

    /**
     * The tag list and its grouping are built when this is called, not when the result is
     * subscribed to; only the BPM part runs on subscription.
     */
    fun getCategoriesSingle(): Single<List<Category>> {
        val tags: List<MixTag> = RmrSearchQueries.getInstance().allTags
        val tagsMapSortedByType: Map<String, List<MixTag>> = tags.groupBy { it.getTagType() }
        return Single.zip(
            getCategorySingle(CategoryType.Genre, tagsMapSortedByType),
            getCategorySingle(CategoryType.Mood, tagsMapSortedByType),
            getBpmSingle(),
            { genreCategory, moodCategory, bpmCategory ->
                listOf(genreCategory, bpmCategory, moodCategory)
            }
        )
    }

    private fun getCategorySingle(
        categoryType: CategoryType,
        tagsMapSortedByType: Map<String, List<MixTag>>
    ): Single<Category> {
        // The lookup key is the type's lowercased toString, which must equal the tag type strings
        // from getTagType; a missing key yields an empty tag list. toSet drops duplicate tags
        // before sorting by name.
        val tags: List<Tag>? = tagsMapSortedByType.get(
            categoryType.toString().lowercase(Locale.getDefault())
        )
            ?.map { Tag(it.getTag(), categoryType) }
            ?.toSet()?.toList()?.sortedBy { it.name }
        return Single.just(Category(categoryType.type, tags ?: emptyList()))
    }

    private fun getBpmSingle(): Single<Category> {
        // Unlike the tag categories, this reads every mix on subscription.
        return Single.create { emitter ->
            val mixesMap: Map<String, List<RmrMix>> =
                RmrSearchQueries.getInstance().mixes.groupBy { it.getBpmClass() }
            // Map keys are unique, so there is one tag per distinct BPM class, sorted as strings.
            val tags: List<Tag> = mixesMap.keys.map { Tag(it, CategoryType.Bpm) }.sortedBy { it.name }
            emitter.emitSuccessOnActive(Category(CategoryType.Bpm.type, tags))
        }
    }

    fun searchMixesByName(name: String): Single<List<Mix>> {
        // The start time is taken at call time, so the logged duration also counts any delay
        // before subscription.
        val beforeExecution = Calendar.getInstance().timeInMillis
        return Single.create { emitter ->
            val mixes: List<Mix> = RmrSearchQueries.getInstance().searchMixesByTitle(name).map {
                Mix(
                    it.getId(),
                    if (it.getMixTags().isEmpty()) it.getGenre()
                        .joinToString() else MixToResultParser.getMixItemTitle(it.getMixTags()),
                    it.getBpm(),
                    it.getArt()
                )
            }
            val afterExecution = Calendar.getInstance().timeInMillis
            Timber.i("searchMixesByName $name took ${afterExecution - beforeExecution} ms to execute")
            emitter.emitSuccessOnActive(mixes)
        }
    }

    fun searchMixesByTags(searchConfigMap: Map<CategoryType, List<Tag>>): Single<List<Mix>> {
        val beforeExecution = Calendar.getInstance().timeInMillis
        return Single.create { emitter ->
            val mixes: List<Mix> = RmrSearchQueries.getInstance().searchMixes(searchConfigMap).map {
                Mix(
                    it.getId(),
                    if (it.getMixTags().isEmpty()) it.getGenre()
                        .joinToString() else MixToResultParser.getMixItemTitle(it.getMixTags()),
                    it.getBpm(),
                    it.getArt(),
                    it.getTrackListing().map { track -> track.getTrackArtist() }
                )
            }
            val afterExecution = Calendar.getInstance().timeInMillis
            Timber.i("searchMixesFilter for category ${searchConfigMap.keys} took ${afterExecution - beforeExecution} ms to execute")
            emitter.emitSuccessOnActive(mixes)
        }
    }

    fun searchMixesByTagsAndName(
        searchConfigMap: Map<CategoryType, List<Tag>>,
        name: String
    ): Single<List<Mix>> {
        val beforeExecution = Calendar.getInstance().timeInMillis
        // Each category query runs on subscription and is zipped, so an error from any one of them
        // fails the whole search.
        return Single.zip(
            searchByCategory(CategoryType.Genre, searchConfigMap),
            searchByCategory(CategoryType.Bpm, searchConfigMap),
            searchByCategory(CategoryType.Mood, searchConfigMap),
            { tagMixes, bpmMixes, moodMixes ->
                val afterExecution = Calendar.getInstance().timeInMillis
                Timber.i("searchMixesAppend took a total of ${afterExecution - beforeExecution} ms to execute")
                // Only mixes returned by every category with selected tags are kept, each once.
                // The match is a case-insensitive substring test on the mix's own title (not the
                // tag-derived one shown) or any artist, and an empty name keeps every mix.
                val selected = listOf(
                    CategoryType.Genre to tagMixes,
                    CategoryType.Bpm to bpmMixes,
                    CategoryType.Mood to moodMixes
                ).filter { !searchConfigMap[it.first].isNullOrEmpty() }.map { it.second }
                // With no category selected, the list of selected results is empty, so nothing is
                // returned whatever the name. distinct depends on Mix equality.
                selected.flatten().distinct().filter { mix -> selected.all { it.contains(mix) } }.filter {
                    // first throws if a result's id is not in the singleton's mixes list, and the
                    // zip then emits that exception as an error.
                    RmrSearchQueries.getInstance().mixes.first { mix -> mix.getId() == it.id }.getTitle().lowercase()
                        .contains(name.lowercase()) || it.artists.any { artist ->
                        artist.lowercase().contains(
                            name.lowercase()
                        )
                    }
                }
            }
        )
    }

    private fun searchByCategory(
        categoryType: CategoryType,
        searchConfigMap: Map<CategoryType, List<Tag>>
    ): Single<List<Mix>> {
        // Builds Mix models the same way as searchMixesByTags, artists included, so the name
        // filter in searchMixesByTagsAndName can match them.
        return Single.create { emitter ->
            val mixes: List<Mix> = RmrSearchQueries.getInstance()
                .searchMixesByCategory(categoryType, searchConfigMap)
                .map {
                    Mix(
                        it.getId(),
                        if (it.getMixTags().isEmpty()) it.getGenre()
                            .joinToString() else MixToResultParser.getMixItemTitle(it.getMixTags()),
                        it.getBpm(),
                        it.getArt(),
                        it.getTrackListing().map { track -> track.getTrackArtist() }
                    )
                }
            emitter.emitSuccessOnActive(mixes)
        }
    }

}
