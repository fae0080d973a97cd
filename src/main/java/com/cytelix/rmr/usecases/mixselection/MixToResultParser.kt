/*
 * Converts SDK mixes and search-screen mixes into ResultMusicDataClass rows for the result list,
 * each holding id, art, a display title and a BPM label. The list overload hands each mix to the
 * single-mix parse, which builds the title from genre and subgenre tags or, when there are no
 * tags, from the mix's genre list.
 */
package com.cytelix.rmr.usecases.mixselection

import com.rockmyrun.sdk.models.Mix
import com.rockmyrun.sdk.models.MixTag
import com.cytelix.rmr.presentation.result.ResultMusicDataClass

object MixToResultParser {
    fun parse(mixes: List<Mix>): List<ResultMusicDataClass> {
        val mutableList = mutableListOf<ResultMusicDataClass>()
        for (mix in mixes) {
            // Output order matches input order, one row per mix.
            mutableList.add(parse(mix))
        }
        return mutableList
    }

    fun parse(mix: Mix): ResultMusicDataClass {
        val id = mix.id
        // Every "to" becomes "-", so "120to130" becomes "120-130 BPM".
        val bpm = mix.bpm.replace("to", "-") + " BPM"
        val mixItemTitle = if (mix.mixTags.isEmpty()) {
            // With no tags, genre names are joined with ", ".
            mix.genre.joinToString()
        } else {
            getMixItemTitle(mix.mixTags)
        }
        val art = mix.art
        return ResultMusicDataClass(id, art, mixItemTitle, bpm)
    }

    fun parseMix(mix: com.cytelix.rmr.presentation.search.model.Mix): ResultMusicDataClass {
        val id = mix.id
        // Search-screen mixes keep their own title instead of one built from tags.
        val bpm = mix.bpm.replace("to", "-") + " BPM"
        val mixItemTitle = mix.title
        val art = mix.art
        return ResultMusicDataClass(id, art, mixItemTitle, bpm)
    }

    fun getMixItemTitle(mixTags: ArrayList<MixTag>): String {
        val filteredMixTags = mixTags.filter {
            isGenreTag(it.tagType)
        }
        // Only tags that passed isGenreTag are joined, separated by ", ".
        return filteredMixTags.map { it.tag }.joinToString()
    }

    fun isGenreTag(tagType: String): Boolean {
        // The match is exact and case-sensitive, so "Genre" is not accepted.
        return tagType.equals("genre") || tagType.equals("subgenre")
    }
}
