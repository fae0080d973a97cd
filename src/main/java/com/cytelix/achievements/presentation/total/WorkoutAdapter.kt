/*
 * Binds a mixed list of workout kinds to their matching view holders, while list storage, view
 * types and holder creation come from BaseWorkoutAdapter. Each row gets the shared clickListener
 * and its position, which the fragment receives back in onDeleteItem.
 */
package com.cytelix.achievements.presentation.total

import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.domain.entities.challenge.ChallengeWorkout
import com.cytelix.achievements.domain.entities.runs.RunWorkout
import com.cytelix.achievements.domain.entities.runspace.RunspaceWorkout
import com.cytelix.achievements.domain.entities.sevenminutes.SevenMinutesWorkout
import com.cytelix.achievements.presentation.base.BaseWorkoutAdapter
import com.cytelix.achievements.presentation.base.BaseWorkoutAdapter.BaseWorkoutViewHolder
import com.cytelix.achievements.presentation.current.challenge.ChallengeWorkoutViewHolder
import com.cytelix.achievements.presentation.current.runs.RunWorkoutViewHolder
import com.cytelix.achievements.presentation.current.runspace.RunspaceWorkoutViewHolder
import com.cytelix.achievements.presentation.current.sevenminutes.SevenMinutesWorkoutViewHolder

open class WorkoutAdapter(
    workouts: MutableList<Workout>,
    open val clickListener: ItemClickListener<Workout>
) : BaseWorkoutAdapter<BaseWorkoutViewHolder>(workouts) {

    /**
     * The holder and item casts hold only if the base class creates a holder of the kind matching
     * the view type at that position. A mismatch throws ClassCastException, and any view type
     * other than 1 to 4 leaves the holder unbound.
     */
    override fun onBindViewHolder(holder: BaseWorkoutViewHolder, position: Int) {
        // View types: 1 run, 2 challenge, 3 seven minutes, 4 runspace
        when(getItemViewType(position)) {
            1 -> {
                (holder as RunWorkoutViewHolder).bind(list[position] as RunWorkout, clickListener, position)
            }
            2 -> {
                (holder as ChallengeWorkoutViewHolder).bind(list[position] as ChallengeWorkout,clickListener, position)
            }
            3 -> {
                (holder as SevenMinutesWorkoutViewHolder).bind(list[position] as SevenMinutesWorkout, clickListener, position)
            }
            4 -> {
                (holder as RunspaceWorkoutViewHolder).bind(list[position] as RunspaceWorkout, clickListener, position)
            }
        }
    }

}
