/*
 * Opens the mix screens from a caller's activity or context: dialogs are shown through the
 * activity's fragment manager, mix details start a new activity, and the player is left to
 * MixPlayerManager. Each method does nothing when its activity or context is null.
 */
package com.cytelix.rmr.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.cytelix.rmr.presentation.favorites.FavoritesDialogFragment
import com.cytelix.rmr.presentation.information.InformationDialogFragment
import com.cytelix.rmr.presentation.mixdetails.MixDetailsActivity
import com.cytelix.rmr.presentation.player.MixPlayerManager
import com.cytelix.rmr.presentation.result.ResultDialogFragment
import com.cytelix.rmr.presentation.search.SearchDialogFragment

object RmrNavigation {

    fun navigateToInformation(fragmentActivity: FragmentActivity?) {
        fragmentActivity?.let {
            // The empty tag means these dialogs can't be found again by tag, and repeated calls
            // stack more copies.
            InformationDialogFragment.newInstance().show(
                fragmentActivity.supportFragmentManager,
                ""
            )
        }
    }

    fun navigateToSearch(fragmentActivity: FragmentActivity?) {
        fragmentActivity?.let {
            SearchDialogFragment.newInstance().show(fragmentActivity.supportFragmentManager, "")
        }
    }

    fun navigateToFavorites(fragmentActivity: FragmentActivity?) {
        fragmentActivity?.let {
            FavoritesDialogFragment.newInstance().show(fragmentActivity.supportFragmentManager, "")
        }
    }

    fun navigateToResult(fragmentActivity: FragmentActivity?, categoryName: String) {
        fragmentActivity?.let {
            // The result dialog gets the category through its arguments, under the key
            // categoryName.
            var bundle = Bundle()
            var fragmentDialog = ResultDialogFragment.newInstance()
            bundle.putString("categoryName", categoryName)
            fragmentDialog.setArguments(bundle)
            fragmentDialog.show(fragmentActivity.supportFragmentManager, "")
        }
    }

    /**
     * The details screen gets the mix through the Intent extra mix_id.
     */
    fun navigateToMixDetails(context: Context?, mixId: Int) {
        context?.let {
            val intent = Intent(it, MixDetailsActivity::class.java)
            intent.putExtra("mix_id", mixId)
            // Starts the activity from the given context, whatever kind of context it is.
            it.startActivity(intent)
        }
    }

    fun displayMusicPlayer(fragmentActivity: FragmentActivity?) {
        fragmentActivity?.let {
            // Showing and placing the player is left entirely to MixPlayerManager.
            MixPlayerManager.displayMixPlayer(fragmentActivity)
        }
    }

}
