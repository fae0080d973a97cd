/*
 * Turns SDK mixes into MixItem entries of id, title and artwork, in input order. The title joins
 * genre and subgenre tag names, or the mix's genre list when it has no tags.
 */
package com.cytelix.rmr.usecases.mixselection

import com.rockmyrun.sdk.models.Mix
import com.rockmyrun.sdk.models.MixTag
import com.cytelix.rmr.presentation.mixselection.entities.MixItem

object MixParser {

    fun parse(mixes: List<Mix>): List<MixItem> {
        val result = mutableListOf<MixItem>()
        mixes.forEach {
            result.add(parse(it))
        }
        return result
    }

    fun parse(mix: Mix): MixItem {
        val id = mix.id
        val title: String
        if (mix.mixTags.isEmpty()) {
            title = mix.genre.joinToString()
        }
        else {
            title = getMixItemTitle(mix.mixTags)
        }
        val imageUrl = mix.art

        return MixItem(id, title, imageUrl)
    }

    /**
     * Tags with no genre or subgenre type give an empty title; tags rock/genre, fast/mood,
     * indie/subgenre give "rock, indie".
     */
    private fun getMixItemTitle(mixTags: List<MixTag>): String {
        return mixTags
            .filter { isGenreTag(it.tagType) }
            .map { it.tag }
            .joinToString()
    }

    private fun isGenreTag(tagType: String): Boolean = tagType == "genre" || tagType == "subgenre"
}
