/*
 * Builds the repositories for mix selection and the player, each from inputs given by the caller.
 */
package com.cytelix.rmr.factory

import android.content.Context
import com.cytelix.rmr.datasource.MixCacheDataSource
import com.cytelix.rmr.datasource.MixRemoteDataSource
import com.cytelix.rmr.presentation.player.MixPlayerRepository
import com.cytelix.rmr.repositories.IMixSelectionRepository
import com.cytelix.rmr.repositories.MixSelectionRepository

object RepositoryFactory {

    fun provideMixSelectionRepository(
        cacheDataSource: MixCacheDataSource,
        rmrDataSource: MixRemoteDataSource
    ): IMixSelectionRepository {
        // Goes through getInstance rather than a constructor, so whether each call gets a new
        // object depends on MixSelectionRepository.
        return MixSelectionRepository.getInstance(cacheDataSource, rmrDataSource)
    }

    /**
     * Builds a new MixPlayerRepository on every call.
     */
    fun provideMixPlayerRepository(provideContext: () -> Context?): MixPlayerRepository {
        return MixPlayerRepository(provideContext)
    }

}
