/*
 * Binds one seven-minutes workout row: bindInternal fills the source icon, exercise name and
 * formatted completion date, then each bind overload points the more icon at a delete callback.
 * One overload serves flat lists with a single position, the other nested lists with parent and
 * child positions.
 */
package com.cytelix.achievements.presentation.current.sevenminutes

import com.cytelix.achievements.databinding.AchievementsSevenMinuteWorkoutItemBinding
import com.cytelix.achievements.domain.entities.sevenminutes.SevenMinutesWorkout
import com.cytelix.achievements.presentation.base.BaseWorkoutAdapter
import com.cytelix.achievements.presentation.current.NestedItemClickListener
import com.cytelix.achievements.presentation.current.WorkoutDataFormatter
import com.cytelix.achievements.presentation.total.ItemClickListener

class SevenMinutesWorkoutViewHolder(
    val binding: AchievementsSevenMinuteWorkoutItemBinding,
)  : BaseWorkoutAdapter.BaseWorkoutViewHolder(binding.root) {

    fun bind(
        item: SevenMinutesWorkout,
        clickListener: ItemClickListener<SevenMinutesWorkout>,
        position: Int,
    ) {
        bindInternal(item)
        // The listener captures the item and position from this bind, so a recycled holder reports
        // the values of its latest bind.
        binding.moreIcon.setOnClickListener { clickListener.onDeleteItem(item, position) }
    }

    fun bind(
        item: SevenMinutesWorkout,
        clickListener: NestedItemClickListener<SevenMinutesWorkout>,
        parentPosition: Int,
        childPosition: Int,
    ) {
        bindInternal(item)

        // Both positions are handed back so the listener can find the child inside its parent
        // group.
        binding.moreIcon.setOnClickListener {
            clickListener.onDeleteItem(
                item,
                parentPosition,
                childPosition,
            )
        }
    }

    private fun bindInternal(item: SevenMinutesWorkout) {
        loadAppSourceIcon(binding.appSource, item.source)
        binding.name.text = item.exerciseName
        binding.completedDate.text = WorkoutDataFormatter.toCompletionDate(
            item.completedDateMillis
        )
    }
}
