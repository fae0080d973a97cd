/*
 * Fills one challenge workout row with its source app icon, week, day, completion date and
 * exercise count, and wires the row's more icon to a delete callback. Both bind overloads share
 * bindInternal for the display work and differ only in how the row is reported for deletion: by a
 * single flat position, or by a parent position plus a child position for rows shown inside a
 * nested list.
 */
package com.cytelix.achievements.presentation.current.challenge

import com.cytelix.achievements.databinding.AchievementsChallengeWorkoutItemBinding
import com.cytelix.achievements.domain.entities.challenge.ChallengeWorkout
import com.cytelix.achievements.presentation.base.BaseWorkoutAdapter
import com.cytelix.achievements.presentation.current.NestedItemClickListener
import com.cytelix.achievements.presentation.current.WorkoutDataFormatter
import com.cytelix.achievements.presentation.total.ItemClickListener

class ChallengeWorkoutViewHolder(val binding: AchievementsChallengeWorkoutItemBinding) :
    BaseWorkoutAdapter.BaseWorkoutViewHolder(binding.root) {

    fun bind(item: ChallengeWorkout, clickListener: ItemClickListener<ChallengeWorkout>, position: Int) {
        bindInternal(item)
        binding.moreIcon.setOnClickListener {
            // The position is fixed when the lambda is created, so the callback reports the index
            // this row had at its latest bind.
            clickListener.onDeleteItem(item, position)
        }
    }

    fun bind(
        item: ChallengeWorkout,
        clickListener: NestedItemClickListener<ChallengeWorkout>,
        parentPosition: Int,
        childPosition: Int
    ) {
        bindInternal(item)

        binding.moreIcon.setOnClickListener {
            // Both indices are fixed when the lambda is created and are forwarded unchanged, so
            // the listener can find the outer group and then the row inside it.
            clickListener.onDeleteItem(item, parentPosition, childPosition)
        }
    }

    private fun bindInternal(item: ChallengeWorkout) {
        loadAppSourceIcon(binding.appSource, item.source)

        binding.week.text = WorkoutDataFormatter.toWeek(binding.root.context, item.week)
        binding.day.text = WorkoutDataFormatter.toDay(binding.root.context, item.day)
        binding.completedDate.text = WorkoutDataFormatter.toCompletionDate(item.completedDateMillis)
        binding.numberOfExercises.text = getNumberOfExercisesFormatted(item.numberOfExercises, item.nameOfExercise)
    }

    private fun getNumberOfExercisesFormatted(numberOfExercises: Int, nameOfExercise: String): String {
        // The count comes first, then a space, then the name, so 12 and "Squats" give "12 Squats".
        return "$numberOfExercises $nameOfExercise"
    }
}
