/*
 * Persists a recent-mixes list and a favorites list as Gson JSON strings in private
 * SharedPreferences. init must run before any other call, because it sets the lateinit preferences
 * and the shared editor. Each save reads the whole list, changes it in memory and writes it back
 * synchronously with commit.
 */
package com.cytelix.rmr.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rockmyrun.sdk.models.Mix

object UserPlaylistSharedPref {

    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var sharedPreferencesEditor: SharedPreferences.Editor

    private const val RECENT_LIST = "zen_music_mixes"
    private const val RECENT_LIST_MAX_SIZE = 20
    private const val FAVORITE_LIST = "zen_music_favorite_mixes"

    fun init(context: Context) {
        sharedPreferences = context.getSharedPreferences("shared_pref_utils", Context.MODE_PRIVATE)
        sharedPreferencesEditor = sharedPreferences.edit()
    }

    // recent playlist
    fun saveRecentPlaylist(mix: Mix) {
        // This is a move-to-front: any entry with the same id is removed and the size cap applied
        // before the mix is inserted at index 0.
        val recentPlaylist = getRecentPlaylistToSave(mix)
        recentPlaylist.add(0, mix)

        val json = Gson().toJson(recentPlaylist)
        sharedPreferencesEditor.putString(RECENT_LIST, json)
        sharedPreferencesEditor.commit()
    }

    private fun getRecentPlaylistToSave(mix: Mix): ArrayList<Mix> {
        val recentPlaylist = getRecentPlaylist()
        recentPlaylist.find { it.id == mix.id }?.let { recentPlaylist.remove(it) }
        // With 20 stored mixes and a new id, the oldest is dropped to 19, then the insert brings
        // the list back to 20.
        if (recentPlaylist.size == RECENT_LIST_MAX_SIZE) recentPlaylist.removeLast()
        return recentPlaylist
    }

    fun getRecentPlaylist(): ArrayList<Mix> {
        // A missing key gives an empty list instead of null.
        val string = sharedPreferences.getString(RECENT_LIST, null)
            ?: return ArrayList()

        val playlist: ArrayList<Mix> = Gson().fromJson(
            string,
            object : TypeToken<ArrayList<Mix>>() {}.type
        )
        return playlist
    }

    //favorite playlist
    fun saveMixToFavorites(mix: Mix) {
        val favoritePlaylist = getFavoritePlaylist()

        // This toggles membership. contains and remove use Mix equality, not id matching as the
        // recent list does.
        if (favoritePlaylist.contains(mix)) {
            favoritePlaylist.remove(mix)
        } else {
            favoritePlaylist.add(mix)
        }

        val json = Gson().toJson(favoritePlaylist)
        sharedPreferencesEditor.putString(FAVORITE_LIST, json)
        sharedPreferencesEditor.commit()
    }

    /**
     * An absent mix leaves the list unchanged, but the list is still rewritten.
     */
    fun removeMixFromFavorites(mix: Mix) {
        val favoritePlaylist = getFavoritePlaylist()

        if (favoritePlaylist.contains(mix)) {
            favoritePlaylist.remove(mix)
        } else {
            favoritePlaylist.remove(mix)
        }

        val json = Gson().toJson(favoritePlaylist)
        sharedPreferencesEditor.putString(FAVORITE_LIST, json)
        sharedPreferencesEditor.commit()
    }

    fun isInFavorites(mix: Mix): Boolean {
        // Each check reads and parses the stored JSON again.
        val favoritePlaylist = getFavoritePlaylist()
        return favoritePlaylist.contains(mix)
    }

    fun getFavoritePlaylist(): ArrayList<Mix> {
        val string = sharedPreferences.getString(FAVORITE_LIST, null)
            ?: return ArrayList()

        val playlist: ArrayList<Mix> = Gson().fromJson(
            string,
            object : TypeToken<ArrayList<Mix>>() {}.type
        )
        return playlist
    }
}
