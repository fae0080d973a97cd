/*
 * Keeps both mix lists in plain in-memory lists.
 */
package com.cytelix.rmr.datasource

import com.rockmyrun.sdk.models.Mix

class MixMemoryDataSource : MixCacheDataSource {

    private val allMixList: MutableList<Mix> = mutableListOf()
    private val mostPopular: MutableList<Mix> = mutableListOf()

    override fun saveAllMixes(allMixesList: List<Mix>) {
        // Appends rather than replaces, so saving twice keeps both batches, duplicates included.
        this.allMixList.addAll(allMixesList)
    }

    override fun saveMostPopular(mostPopularList: List<Mix>) {
        this.mostPopular.addAll(mostPopularList)
    }

    override fun getAllMixes(): List<Mix> {
        // Returns the live backing list, so later saves show up in it.
        return this.allMixList
    }

    override fun getMostPopular(): List<Mix> {
        return this.mostPopular
    }

}
