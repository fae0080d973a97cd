package com.cytelix.rmr.presentation.mixselection.entities

/**
 * The rows of the mix selection, in their order. The name is the row title and the key the result
 * screen routes on.
 */
enum class MixSelectionCategory(val categoryName: String) {
    FAVORITES("Favorites"),
    RECENTLY_PLAYED("Recently played"),
    NEW_RELEASES("New releases"),
    MOST_POPULAR("Most popular"),
    POPULAR_BY_BPM("Popular by BPM"),
    POPULAR_IN_DANCE("Popular in Dance"),
    POPULAR_IN_ROCK("Popular in Rock"),
    POPULAR_IN_POP("Popular in Pop"),
    POPULAR_IN_HIPHOP("Popular in Hip Hop")
}

/**
 * Genres with their own row; the genre is the exact text of the mixes' genre tag.
 */
enum class MixSelectionGenre(val genre: String) {
    DANCE("Dance"),
    ROCK("Rock"),
    POP("Pop"),
    HIPHOP("Hip Hop")
}
