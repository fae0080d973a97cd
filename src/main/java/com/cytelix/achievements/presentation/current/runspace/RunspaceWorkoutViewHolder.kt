/*
 * Fills one Runspace workout row with its source icon, name, completion date, and distance and
 * calories as formatted by WorkoutDataFormatter. Both bind overloads share bindInternal for the
 * visible content. They differ only in what the more icon reports on delete: the flat-list version
 * passes one position, while the nested version passes the parent and child positions so the
 * listener can find the item inside its group.
 */
package com.cytelix.achievements.presentation.current.runspace

import android.view.View
import com.cytelix.achievements.databinding.AchievementsRunspaceWorkoutItemBinding
import com.cytelix.achievements.domain.entities.runspace.RunspaceWorkout
import com.cytelix.achievements.presentation.base.BaseWorkoutAdapter
import com.cytelix.achievements.presentation.current.NestedItemClickListener
import com.cytelix.achievements.presentation.current.WorkoutDataFormatter
import com.cytelix.achievements.presentation.total.ItemClickListener

internal class RunspaceWorkoutViewHolder(
    val binding: AchievementsRunspaceWorkoutItemBinding
) : BaseWorkoutAdapter.BaseWorkoutViewHolder(binding.root) {
    fun bind(
        item: RunspaceWorkout,
        clickListener: ItemClickListener<RunspaceWorkout>,
        position: Int
    ) {
        bindInternal(item)

        // The listener is set again on each bind, so a recycled holder reports the item and
        // position it was last bound to.
        binding.moreIcon.setOnClickListener {
            clickListener.onDeleteItem(
                item,
                position
            )
        }
    }

    fun bind(
        item: RunspaceWorkout,
        clickListener: NestedItemClickListener<RunspaceWorkout>,
        parentPosition: Int,
        childPosition: Int
    ) {
        bindInternal(item)

        binding.moreIcon.setOnClickListener {
            clickListener.onDeleteItem(
                item,
                parentPosition,
                childPosition
            )
        }
    }

    private fun bindInternal(itemInfo: RunspaceWorkout) {
        val appSource = binding.appSource
        // The source icon is loaded into the appSource view by the base holder's
        // loadAppSourceIcon.
        loadAppSourceIcon(appSource, itemInfo.source)

        showStatistics(itemInfo)
        binding.workoutName.text = itemInfo.workoutName
        binding.completedDate.text =
            WorkoutDataFormatter.toCompletionDate(itemInfo.completedDateMillis)
    }

    private fun showStatistics(runWorkout: RunspaceWorkout) {
        with(binding) {
            // The stats group is made visible on every bind, so any row bound here always shows
            // distance and calories.
            statsGroup.visibility = View.VISIBLE
            distance.text = WorkoutDataFormatter.toDistance(
                root.context, runWorkout.distance
            )

            calories.text =
                WorkoutDataFormatter.toCalories(root.context, runWorkout.calories)
        }
    }
}
