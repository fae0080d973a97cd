/*
 * Base for fragments that list the current workout's achievements. Once the user is ready it asks
 * the view model to load them. Delete taps from both nested and flat lists go through a
 * confirmation dialog first.
 */
package com.cytelix.achievements.presentation.base

import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.presentation.current.NestedItemClickListener
import com.cytelix.achievements.presentation.total.ItemClickListener

import timber.log.Timber

abstract class BaseCurrentWorkoutAchievementsFragment<T : Workout, VM : BaseCurrentWorkoutViewModel<T>> :
    BaseSyncAchievementsFragment(), NestedItemClickListener<Workout>, ItemClickListener<Workout> {

    /**
     * Supplied by subclasses; it must be usable by the time onUserReady runs.
     */
    abstract val viewModel: VM

    override fun onUserReady() {
        viewModel.getAchievementsForCurrentApp()
    }

    /**
     * Both deleteItem overloads only log here; subclasses override them to remove the item.
     */
    open fun deleteItem(workout: Workout, parentPosition: Int, childPosition: Int) {
        Timber.i("Delete item with NestedItemClickListener.")
    }

    open fun deleteItem(workout: Workout, position: Int) {
        Timber.i("Delete item with ItemClickListener.")
    }

    override fun onDeleteItem(workout: Workout, parentPosition: Int, childPosition: Int) {
        // No onCancel is passed, so declining leaves the item untouched.
        displayRemoveAchievementDialog(onSuccess = {
            deleteItem(workout, parentPosition, childPosition)
        })
    }

    override fun onDeleteItem(workout: Workout, position: Int) {
        displayRemoveAchievementDialog(onSuccess = {
            deleteItem(workout, position)
        })
    }

    override fun onShowPromoScreen() {
        showPromoScreen()
    }
}
