/*
 * Holds the latest favorite add or remove as one pending event, which a later check delivers once
 * and then clears.
 */
package com.cytelix.rmr.utils

object FavoriteEventsProxy {

    private var event: FavoriteEvent? = null

    fun onFavoriteAdded(id: Int) {
        // Only the newest event is kept, so an unconsumed earlier event is overwritten.
        event = FavoriteEvent.Added(id)
    }

    fun onFavoriteRemoved(id: Int) {
        event = FavoriteEvent.Removed(id)
    }

    fun checkIfFavoritesUpdated(onFavoritesUpdated: (FavoriteEvent) -> Unit) {
        event?.let {
            onFavoritesUpdated(it)
            // Cleared after the callback, so a second check without a new event does nothing.
            event = null
        }
    }

    sealed class FavoriteEvent(val id : Int) {
        class Added(id: Int) : FavoriteEvent(id)
        class Removed(id: Int) : FavoriteEvent(id)
    }
}
