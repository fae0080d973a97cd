package com.cytelix.rmr.presentation.mixselection.entities

/**
 * One row of the mix selection list: a category of mixes or the "powered by" logo.
 */
sealed class MixSelectionViewData

/**
 * A row is identified by its category, so an update replaces the row of the same category.
 */
class CategoryViewData(val category: MixSelectionCategory, val items: List<MixSelectionItem>) : MixSelectionViewData() {
    override fun equals(other: Any?): Boolean = other is CategoryViewData && other.category == category
    override fun hashCode(): Int = category.hashCode()
}

class LogoViewData : MixSelectionViewData()
