/*
 * Contract for building the mix-selection categories as Singles, either the full set or favorites
 * or recently played alone.
 */
package com.cytelix.rmr.usecases.mixselection

import com.cytelix.rmr.presentation.mixselection.entities.CategoryViewData

import io.reactivex.Single

interface IMixSelectionUseCase {

    fun getMixSelectionItems(): Single<List<CategoryViewData>>

    fun getFavoriteMixes(): Single<CategoryViewData>

    fun getRecentlyPlayedMixes(): Single<CategoryViewData>
}
