package com.cytelix.achievements.presentation.total

/**
 * Row actions of a flat list.
 */
interface ItemClickListener<in T> {
    fun onDeleteItem(workout: T, position: Int)
    fun onShowPromoScreen()
}
