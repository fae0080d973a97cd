/*
 * Binds one run to a list row, either in a flat list or nested inside a parent list. Both bind
 * overloads fill the row through bindInternal and then attach the delete and promo click handlers.
 * They differ only in which listener gets called and with which positions. Statistics are shown
 * only when the achievement client reports a subscription; otherwise a locked group takes their
 * place.
 */
package com.cytelix.achievements.presentation.current.runs

import android.view.View
import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.databinding.AchievementsRunWorkoutItemBinding
import com.cytelix.achievements.domain.entities.runs.RunWorkout
import com.cytelix.achievements.presentation.base.BaseWorkoutAdapter
import com.cytelix.achievements.presentation.current.NestedItemClickListener
import com.cytelix.achievements.presentation.current.WorkoutDataFormatter
import com.cytelix.achievements.presentation.total.ItemClickListener

internal class RunWorkoutViewHolder(
    private val binding: AchievementsRunWorkoutItemBinding
) : BaseWorkoutAdapter.BaseWorkoutViewHolder(binding.root) {

    fun bind(item: RunWorkout, clickListener: ItemClickListener<RunWorkout>, position: Int) {
        bindInternal(item)

        // The item and position are captured at bind time; since a row is rebound on reuse, each
        // bind replaces the previous handler.
        binding.moreIcon.setOnClickListener {
            clickListener.onDeleteItem(item, position)
        }

        binding.lockIcon.setOnClickListener {
            clickListener.onShowPromoScreen()
        }
    }

    fun bind(
        item: RunWorkout,
        clickListener: NestedItemClickListener<RunWorkout>,
        parentPosition: Int,
        childPosition: Int
    ) {
        bindInternal(item)

        // Passes both the parent and child positions so the nested listener can locate the run
        // inside its parent item.
        binding.moreIcon.setOnClickListener {
            clickListener.onDeleteItem(item, parentPosition, childPosition)
        }

        binding.lockIcon.setOnClickListener {
            clickListener.onShowPromoScreen()
        }
    }

    private fun bindInternal(item: RunWorkout) {
        binding.apply {
            loadAppSourceIcon(appSource, item.source)

            // Checked on every bind, so a subscription change shows up when rows are rebound.
            if (Achievements.achievementClient.hasSubscription()) {
                showStatistics(item)
            } else {
                hideStatistics()
            }

            week.text = root.context.run { WorkoutDataFormatter.toWeek(this, item.week) }
            day.text = root.context.run { WorkoutDataFormatter.toDay(this, item.day) }

            completedDate.text = WorkoutDataFormatter.toCompletionDate(item.completedDateMillis)
        }
    }

    private fun showStatistics(runWorkout: RunWorkout) {
        binding.apply {
            // The two groups are toggled together so exactly one of the statistics and the locked
            // placeholder is visible.
            statsGroup.visibility = View.VISIBLE
            lockedStatsGroup.visibility = View.GONE
            distance.text = root.context.run { WorkoutDataFormatter.toDistance(this, runWorkout.distance) }
            calories.text = root.context.run { WorkoutDataFormatter.toCalories(this, runWorkout.calories) }
        }
    }

    private fun hideStatistics() {
        binding.statsGroup.visibility = View.GONE
        binding.lockedStatsGroup.visibility = View.VISIBLE
    }
}
