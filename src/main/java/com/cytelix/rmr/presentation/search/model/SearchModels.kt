package com.cytelix.rmr.presentation.search.model

import java.io.Serializable

/**
 * Tag groups of the search screen. The lowercase name is the mix tag type; type is the title shown.
 */
enum class CategoryType(val type: String) {
    Genre("Genre"),
    Mood("Mood"),
    Bpm("BPM")
}

data class Tag(val name: String, val categoryType: CategoryType) : Serializable

sealed class SearchViewData {
    object SearchRmrLogoViewData : SearchViewData()
}

data class Category(val type: String, val tags: List<Tag>) : SearchViewData()

data class Mix(
    val id: Int,
    val title: String,
    val bpm: String,
    val art: String,
    val artists: List<String> = emptyList()
)
