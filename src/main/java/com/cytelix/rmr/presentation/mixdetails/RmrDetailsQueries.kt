/*
 * Adapts the Rocker SDK's callbacks, which may pass null, to listeners that always receive
 * non-null values. It also keeps favorites in two places, the SDK account and a local
 * shared-preferences playlist, writing the local copy before each server call.
 */
package com.cytelix.rmr.presentation.mixdetails

import com.rockmyrun.sdk.Rocker
import com.rockmyrun.sdk.api.RockerCallback
import com.rockmyrun.sdk.models.Mix
import com.cytelix.rmr.utils.UserPlaylistSharedPref
import okhttp3.ResponseBody

class RmrDetailsQueries {

    private val rocker = Rocker.getInstance()

    fun getMixDetails(id: Int, listener: MixDetailsListener) {
        rocker.getMix(id, object : RockerCallback<Mix> {

            // A null mix is turned into a "Mix not found" error, so MixDetailsListener.onSuccess
            // never receives null.
            override fun onSuccess(mix: Mix?) {
                if (mix == null) {
                    listener.onError(Exception("Mix not found"))
                } else {
                    listener.onSuccess(mix)
                }
            }

            override fun onError(error: Throwable?) {
                listener.onError(error ?: Exception("Something went wrong"))
            }
        })
    }

    /**
     * Returns true if either the SDK's user favorites or the local playlist holds the id, so a mix
     * saved only locally still counts as a favorite.
     */
    fun checkIfFavorite(mixId: Int): Boolean {
        if (rocker.userFavorites.map { it.id }.contains(mixId)) return true

        return UserPlaylistSharedPref.getFavoritePlaylist().any { it.id == mixId }
    }

    fun addToFavorites(mix: Mix, listener: FavoritesListener) {
        // The local save happens before the server call and is not undone if that call fails.
        UserPlaylistSharedPref.saveMixToFavorites(mix)

        rocker.addMixToFavorites(rocker.activeUser.userId, mix.id, object : RockerCallback<ResponseBody> {
            // The response body is ignored; any successful reply counts as success.
            override fun onSuccess(responseBody: ResponseBody?) {
                listener.onSuccess()
            }

            override fun onError(error: Throwable?) {
                listener.onError(error ?: Exception("Something went wrong"))
            }
        })

    }

    fun removeFromFavorites(mix: Mix, listener: FavoritesListener) {
        // This local removal also runs before the server call and stays if the call fails.
        UserPlaylistSharedPref.removeMixFromFavorites(mix)

        rocker.removeMixFromFavorites(rocker.activeUser.userId, mix.id, object : RockerCallback<ResponseBody> {
            override fun onSuccess(responseBody: ResponseBody?) {
                listener.onSuccess()
            }

            override fun onError(error: Throwable?) {
                listener.onError(error ?: Exception("Something went wrong"))
            }
        })

    }

    interface MixDetailsListener {
        fun onError(error: Throwable)
        fun onSuccess(mix: Mix)
    }

    interface FavoritesListener {
        fun onSuccess()
        fun onError(error: Throwable)
    }
}
