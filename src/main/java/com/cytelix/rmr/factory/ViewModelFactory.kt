/*
 * Holds a ViewModel factory that builds the player ViewModel, giving it a repository that reads
 * the context through the given supplier.
 */
package com.cytelix.rmr.factory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cytelix.rmr.presentation.player.MixPlayerViewModel

object ViewModelFactory {

    class MixPlayerViewModelFactory(private val provideContext: () -> Context?) :
        ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored and a MixPlayerViewModel is always returned, so callers must
            // request only that class.
            @Suppress("UNCHECKED_CAST")
            return MixPlayerViewModel(
                RepositoryFactory.provideMixPlayerRepository(provideContext)
            ) as T
        }

    }

}
