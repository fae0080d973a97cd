/*
 * Shows one month of run achievements in a list row: the month and year labels, three summary
 * totals and a nested list of that month's workouts. The full `bind` sets up the nested list and
 * keeps its adapter, while the light `bind` and `deleteItem` work through that stored adapter.
 * Both `bind` overloads store the item before `bindStatistics` reads it.
 */
package com.cytelix.achievements.presentation.current.runs

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.achievements.databinding.AchievementsCurrentRunsItemBinding
import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.domain.entities.runs.MonthRunWorkoutAchievements
import com.cytelix.achievements.presentation.current.NestedItemClickListener
import com.cytelix.achievements.presentation.current.NestedWorkoutAdapter
import com.cytelix.achievements.presentation.current.WorkoutDataFormatter

class CurrentRunWorkoutAchievementViewHolder(private val binding: AchievementsCurrentRunsItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private var item: MonthRunWorkoutAchievements? = null

    /**
     * Set only by the full bind, so `deleteItem` does nothing before the first full bind.
     */
    private var adapter: NestedWorkoutAdapter? = null

    fun bind(
        item: MonthRunWorkoutAchievements,
        clickListener: NestedItemClickListener<Workout>,
        itemPosition: Int
    ) {
        this.item = item
        binding.month.text = item.month
        binding.year.text = item.year

        bindStatistics()

        with(binding.rvWorkouts) {
            layoutManager = LinearLayoutManager(context)
            adapter = NestedWorkoutAdapter(item.workouts, clickListener, itemPosition)
            // Inside `with`, `adapter` means the RecyclerView's adapter, so the adapter just
            // assigned is copied into the holder's own field.
            this@CurrentRunWorkoutAchievementViewHolder.adapter = adapter as NestedWorkoutAdapter
        }
    }

    /**
     * Redraws the nested rows with the adapter built in the full bind, which keeps the workouts
     * list it was built with.
     */
    fun bind(item: MonthRunWorkoutAchievements) {
        this.item = item
        bindStatistics()
        binding.rvWorkouts.adapter?.notifyDataSetChanged()
    }

    /**
     * Runs only when both an adapter and an item are present.
     */
    fun deleteItem(position: Int) {
        adapter?.run {
            item?.let {
                this.deleteItem(position)
            }
        }
    }

    private fun bindStatistics() {
        item?.let { item ->
            val context = binding.root.context
            binding.totalRuns.text = WorkoutDataFormatter.toRun(context, item.totalWorkouts)
            binding.totalDistance.text = WorkoutDataFormatter.toDistance(context, item.totalDistance)
            binding.totalCals.text = WorkoutDataFormatter.toCalories(context, item.totalCalories)
        }
    }
}
