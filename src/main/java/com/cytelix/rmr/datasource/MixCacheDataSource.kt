/*
 * Contract for storing and reading back the full and most-popular mix lists.
 */
package com.cytelix.rmr.datasource

import com.rockmyrun.sdk.models.Mix

interface MixCacheDataSource {
    fun saveAllMixes(allMixesList: List<Mix>)
    fun saveMostPopular(mostPopularList: List<Mix>)
    fun getAllMixes(): List<Mix>
    fun getMostPopular(): List<Mix>
}
