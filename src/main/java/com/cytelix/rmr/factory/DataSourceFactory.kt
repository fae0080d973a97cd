/*
 * Builds the mix data sources and returns them as their interface types: an in-memory cache, and a
 * remote source that receives a context supplier.
 */
package com.cytelix.rmr.factory

import android.content.Context
import com.cytelix.rmr.datasource.MixCacheDataSource
import com.cytelix.rmr.datasource.MixMemoryDataSource
import com.cytelix.rmr.datasource.MixRemoteDataSource
import com.cytelix.rmr.datasource.MixRmrDataSource

object DataSourceFactory {

    fun provideMixCacheDataSource(): MixCacheDataSource {
        return MixMemoryDataSource()
    }

    /**
     * The supplier is passed on as is, so the source gets its context later, possibly null.
     */
    fun provideMixRmrDataSource(provideContext: () -> Context?): MixRemoteDataSource {
        return MixRmrDataSource(provideContext)
    }

}
