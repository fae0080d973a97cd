/*
 * Binds the workouts of one month inside a month row. Each holder is cast to the class that
 * matches the workout's subtype. Each holder also gets parentPosition and its own position, so a
 * click names both the month and the workout. Workouts of other subtypes are left unbound.
 */
package com.cytelix.achievements.presentation.current

import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.domain.entities.challenge.ChallengeWorkout
import com.cytelix.achievements.domain.entities.runs.RunWorkout
import com.cytelix.achievements.presentation.base.BaseWorkoutAdapter
import com.cytelix.achievements.presentation.base.BaseWorkoutAdapter.BaseWorkoutViewHolder
import com.cytelix.achievements.presentation.current.challenge.ChallengeWorkoutViewHolder
import com.cytelix.achievements.presentation.current.runs.RunWorkoutViewHolder

internal class NestedWorkoutAdapter(
    workouts: List<Workout>,
    private val clickListener: NestedItemClickListener<Workout>,
    private val parentPosition: Int
) : BaseWorkoutAdapter<BaseWorkoutViewHolder>(workouts)  {

    override fun onBindViewHolder(holder: BaseWorkoutViewHolder, position: Int) {
        // The holder must already be of the class that matches this workout, or the cast throws
        // ClassCastException.
        when (list[position]) {
            is RunWorkout -> {
                (holder as RunWorkoutViewHolder).bind(list[position] as RunWorkout,
                    clickListener, parentPosition, position)
            }
            is ChallengeWorkout -> {
                (holder as ChallengeWorkoutViewHolder).bind(list[position] as ChallengeWorkout,
                    clickListener, parentPosition, position)
            }
        }
    }
}
