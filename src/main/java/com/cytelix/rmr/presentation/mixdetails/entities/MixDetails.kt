/*
 * Holds one mix's display details; isFavorite is the only mutable field and starts false.
 */
package com.cytelix.rmr.presentation.mixdetails.entities

data class MixDetails(
    val id: Int,
    val title: String,
    val art: String,
    val bpm: String,
    val description: String,
    val genres: List<String>,
    val featuredArtists: List<String>,
    var isFavorite: Boolean = false
)
