/*
 * Holds one result card's ID, cover image URL, title and bpm text.
 */
package com.cytelix.rmr.presentation.result

data class ResultMusicDataClass(val ID: Int, val imageUrl: String, val title: String, val bpm: String): ResultMusicItem
