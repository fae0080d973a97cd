package com.cytelix.achievements.presentation.current

/**
 * Row actions of a list nested in a month row.
 */
interface NestedItemClickListener<in T> {
    fun onDeleteItem(workout: T, parentPosition: Int, childPosition: Int)
    fun onShowPromoScreen()
}
