/*
 * Contract for result lists as Singles, either favorites or the mixes for a named category.
 */
package com.cytelix.rmr.usecases.mixselection

import com.cytelix.rmr.presentation.result.ResultMusicDataClass

import io.reactivex.Single

interface IResultUseCase {

    fun getFavoritesResult(): Single<List<ResultMusicDataClass>>

    fun getMixResult(category: String): Single<List<ResultMusicDataClass>>
}
