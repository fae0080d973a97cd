/*
 * Once the user is ready, observes the view model's two LiveData outputs and builds a flat adapter
 * or a month-grouped adapter from each emission. Each adapter goes to the subclass, which then
 * fetches the program size so the progress view can be drawn. Deletions and subscription changes
 * act only on adapters that already exist, checked through isInitialized, because
 * CurrentAchievementsItemsViewModel posts only to the LiveData matching the configured
 * organisation type.
 */
package com.cytelix.achievements.presentation.current

import com.cytelix.achievements.domain.entities.MonthWorkoutAchievements
import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.presentation.base.BaseCurrentWorkoutAchievementsFragment
import com.cytelix.achievements.presentation.total.ItemClickListener

abstract class CurrentAchievementsFragment<T : Workout,
        VM : CurrentAchievementsItemsViewModel<T, MT>,
        MT : MonthWorkoutAchievements> : BaseCurrentWorkoutAchievementsFragment<T, VM>() {

    /**
     * Assigned only inside the observers, so these lateinit fields stay uninitialized in the
     * organisation mode that is not in use.
     */
    private lateinit var defaultAchievementsAdapter: CurrentAchievementsAdapter
    private lateinit var monthAchievementsAdapter: CurrentMonthAchievementsAdapter<MT>

    override fun onUserReady() {
        super.onUserReady()
        loadAchievements()
    }

    private fun loadAchievements() {

        // Each emission replaces the adapter with a new one built from a mutable copy; the
        // fragment casts itself to ItemClickListener, so a subclass that does not implement it
        // throws ClassCastException here.
        viewModel.defaultAchievementsLiveData.observe(viewLifecycleOwner) {
                defaultAchievementsAdapter = CurrentAchievementsAdapter(it.toMutableList(), this as ItemClickListener<Workout>)
                loadAchievements(defaultAchievementsAdapter)
                // The completed count comes from the same emitted list and is applied only after
                // the program size arrives through the callback.
                viewModel.getProgramSize { programSize ->
                    initProgressView(viewModel.getWorkoutsCompleted(it), programSize)
                }
            }

        viewModel.monthAchievementsLiveData.observe(viewLifecycleOwner) {
                // Here the fragment must also implement NestedItemClickListener, or the cast
                // throws.
                monthAchievementsAdapter = CurrentMonthAchievementsAdapter(it.first, this as NestedItemClickListener<Workout>)
                loadAchievements(monthAchievementsAdapter)
                // Completions are counted from the flat list in second, not from the grouped
                // months in first.
                viewModel.getProgramSize { programSize ->
                    initProgressView(viewModel.getWorkoutsCompleted(it.second), programSize)
                }
            }
    }

    abstract fun loadAchievements(adapter: CurrentAchievementsAdapter)

    abstract fun loadAchievements(adapter: CurrentMonthAchievementsAdapter<MT>)

    abstract fun initProgressView(workoutsCompleted: Int, programSize: Int)

    /**
     * Removes the row from the adapter before asking the view model to delete, and does nothing
     * while no flat adapter exists.
     */
    override fun deleteItem(workout: Workout, position: Int) {
        super.deleteItem(workout, position)
        if (::defaultAchievementsAdapter.isInitialized) {
            defaultAchievementsAdapter.deleteItem(position)
            viewModel.deleteAchievement(workout)
        }
    }

    /**
     * Month mode addresses a row by its month group and its index inside that group.
     */
    override fun deleteItem(workout: Workout, parentPosition: Int, childPosition: Int) {
        if (::monthAchievementsAdapter.isInitialized) {
            monthAchievementsAdapter.deleteItem(parentPosition, childPosition)
            viewModel.deleteAchievement(workout)
        }
    }

    /**
     * notifyDataSetChanged rebinds every row so items can reflect the new subscription state.
     */
    override fun subscriptionSynchronized() {
        if (::defaultAchievementsAdapter.isInitialized) defaultAchievementsAdapter.notifyDataSetChanged()
        if (::monthAchievementsAdapter.isInitialized) monthAchievementsAdapter.notifyDataSetChanged()
    }
}
