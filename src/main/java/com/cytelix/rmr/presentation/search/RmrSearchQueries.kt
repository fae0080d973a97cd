/*
 * Answers mix searches over the repository's new releases through one shared instance, which init
 * must create before getInstance is called. Tags from all releases are collected once into a
 * cached list that later searches reuse, while the mix list is read from the repository on each
 * access. Category searches turn the selected tag names into mix ids and keep the mixes with those
 * ids. BPM is matched against each mix's bpmClass rather than its tags.
 */
package com.cytelix.rmr.presentation.search

import com.rockmyrun.sdk.models.Mix
import com.rockmyrun.sdk.models.MixTag
import com.cytelix.rmr.presentation.search.model.CategoryType
import com.cytelix.rmr.presentation.search.model.Tag
import com.cytelix.rmr.repositories.IMixSelectionRepository

class RmrSearchQueries private constructor(private val mixRepository: IMixSelectionRepository) {
    private val tags: MutableList<MixTag> = mutableListOf()

    companion object {
        @Volatile private var instance: RmrSearchQueries? = null

        // Throws IllegalAccessException until init has run.
        fun getInstance(): RmrSearchQueries =
                instance ?: throw IllegalAccessException("${this::class.simpleName} must be initialized first")

        fun init(mixRepository: IMixSelectionRepository) {
            // Later init calls keep the first repository.
            if (instance == null) instance = RmrSearchQueries(mixRepository)
        }
    }

    val allTags: List<MixTag>
        get() {
            // Locking on the list serializes the first fill. If the releases carry no tags, the
            // list stays empty and the fetch repeats on the next read.
            synchronized(tags) {
                if (tags.isEmpty()) {
                    val allTags = this.mixRepository.getNewReleases().map { it.mixTags }.flatten().toSet()
                    tags.addAll(allTags.toList())
                }
                return tags
            }
        }

    val mixes: List<Mix>
        get() =  mixRepository.getNewReleases()

    fun searchMixesByTitle(name: String): List<Mix> {
        // Matching is a case-insensitive substring test on any track artist or the title, so an
        // empty name matches every mix.
        val filterName = name.lowercase()
        return this.mixes.filter {
            it.trackListing.any { it.trackArtist.lowercase().contains(filterName) } ||
                    it.title.lowercase().contains(filterName)
        }
    }

    fun searchMixes(searchConfigMap: Map<CategoryType, List<Tag>>): List<Mix> {
        if (searchConfigMap.keys.isEmpty()) return emptyList()

        // A missing Genre or Mood key allows every tagged mix id, so a selection of Genre [Rock]
        // alone returns the mixes tagged Rock.
        var genreTagsIds: List<Long> = this.allTags.map { it.mixId }
        val genreTags = searchConfigMap[CategoryType.Genre]
        if (genreTags != null) {
            genreTagsIds = this.allTags.filter { genreTags.map { it.name }.contains(it.tag) }.map { it.mixId }
        }

        var moodTags: List<Long> = this.allTags.map { it.mixId }
        val moodSelectedTag = searchConfigMap[CategoryType.Mood]
        if (moodSelectedTag != null) {
            moodTags = this.allTags.filter { moodSelectedTag.map { it.name }.contains(it.tag) }.map { it.mixId }
        }

        // Keeps ids present in both lists, so mixes with no tags are never returned here, even
        // when only Bpm is selected.
        val tagsSet: Set<Long> = this.allTags.filter { it.mixId in genreTagsIds && it.mixId in moodTags }.map { it.mixId }.toSet()
        var mixArray: List<Mix> = this.mixes.filter { it.id.toLong() in tagsSet }

        if (searchConfigMap.containsKey(CategoryType.Bpm)) {
            val bpmSelectedTag = searchConfigMap[ CategoryType.Bpm]
            // Keeps mixes whose bpmClass equals one of the selected tag names.
            mixArray = mixArray.filter { bpmSelectedTag?.map { it.name }?.contains(it.bpmClass) == true }
        }

        return mixArray
    }

    fun searchMixesByCategory(categoryType: CategoryType, searchConfigMap: Map<CategoryType, List<Tag>>): List<Mix> {
        // A category with no selection returns nothing rather than all mixes.
        val category = searchConfigMap[categoryType] ?: return emptyList()

        if (categoryType == CategoryType.Bpm) {
            val bpmSelectedTag = searchConfigMap[ CategoryType.Bpm]
            return this.mixes.filter { bpmSelectedTag?.map { it.name }?.contains(it.bpmClass) == true }
        }

        val allCategoryTags: Set<Long> = this.allTags.filter { category.map { it.name }.contains(it.tag) }.map { it.mixId }.toSet()
        return this.mixes.filter { it.id.toLong() in allCategoryTags }
    }
}
