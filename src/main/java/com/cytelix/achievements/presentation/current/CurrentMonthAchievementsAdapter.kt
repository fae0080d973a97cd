/*
 * Shows a list of monthly workout groups, each a run month or a challenge month, and slides each
 * row in. A matching view holder is built and bound for each kind. Items are copied when the
 * adapter is built, so later edits change only the adapter's own copies. deleteItem removes a
 * nested workout. If the month holds one workout, the whole month is removed. Otherwise it sends
 * the nested position as an Int payload and takes the workout off the month totals. The payload
 * branch of onBindViewHolder then rebinds the row and passes that position to the holder's
 * deleteItem.
 */
package com.cytelix.achievements.presentation.current

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.recyclerview.widget.RecyclerView

import com.cytelix.achievements.R
import com.cytelix.achievements.databinding.AchievementsCurrentChallengeItemBinding
import com.cytelix.achievements.databinding.AchievementsCurrentRunsItemBinding
import com.cytelix.achievements.domain.entities.MonthWorkoutAchievements
import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.domain.entities.challenge.ChallengeWorkout
import com.cytelix.achievements.domain.entities.challenge.MonthChallengeWorkoutAchievements
import com.cytelix.achievements.domain.entities.runs.MonthRunWorkoutAchievements
import com.cytelix.achievements.domain.entities.runs.RunWorkout
import com.cytelix.achievements.presentation.current.challenge.CurrentChallengeWorkoutAchievementViewHolder
import com.cytelix.achievements.presentation.current.runs.CurrentRunWorkoutAchievementViewHolder

class CurrentMonthAchievementsAdapter<T : MonthWorkoutAchievements>(
    achievements: List<T>, private val clickListener: NestedItemClickListener<Workout>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Items of any other kind give null from copyItem and are dropped here, so the list can be
     * shorter than achievements.
     */
    val list: MutableList<T> = achievements.mapNotNullTo(ArrayList()) { copyItem(it) }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The returned type decides which holder onCreateViewHolder inflates, and onBindViewHolder
     * uses it again to choose the cast.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val achievements = list[position]) {
            is MonthRunWorkoutAchievements -> TYPE_RUN
            is MonthChallengeWorkoutAchievements -> TYPE_CHALLENGE
            else -> TYPE_UNKNOWN
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_RUN -> {
                val binding = AchievementsCurrentRunsItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                CurrentRunWorkoutAchievementViewHolder(binding)
            }

            TYPE_CHALLENGE -> {
                val binding = AchievementsCurrentChallengeItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                CurrentChallengeWorkoutAchievementViewHolder(binding)
            }

            else -> throw IllegalStateException("Invalid type")
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        // With no payload, super falls through to the two-argument onBindViewHolder, which does
        // the full bind and starts the animation. Payloads that are not Int are ignored.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }

        // An Int payload is the position of the nested workout that was removed
        if (payloads[0] is Int) {
            when (val achievements = list[position]) {
                is MonthRunWorkoutAchievements -> {
                    (holder as CurrentRunWorkoutAchievementViewHolder).apply {
                        bind(achievements)
                        deleteItem(payloads[0] as Int)
                    }
                }

                is MonthChallengeWorkoutAchievements -> {
                    (holder as CurrentChallengeWorkoutAchievementViewHolder).apply {
                        bind(achievements)
                        deleteItem(payloads[0] as Int)
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_RUN -> (holder as CurrentRunWorkoutAchievementViewHolder).bind(
                list[position] as MonthRunWorkoutAchievements, clickListener, position
            )

            TYPE_CHALLENGE -> (holder as CurrentChallengeWorkoutAchievementViewHolder).bind(
                list[position] as MonthChallengeWorkoutAchievements, clickListener, position
            )
        }
        // Items slide in one after another, staggered by their position
        val animation: Animation = AnimationUtils.loadAnimation(holder.itemView.context, R.anim.slide_in)
        holder.itemView.animation = animation
        // With 300 ms per step, the row at position 3 starts after 900 ms.
        animation.startOffset = position * 300L
        animation.start()
    }

    /**
     * Callers pass the month position and the workout's position inside that month. These are the
     * two positions given to bind with the click listener.
     */
    fun deleteItem(parentPosition: Int, childPosition: Int) {
        if (list[parentPosition].totalWorkouts == 1) {
            list.removeAt(parentPosition)
            notifyItemRemoved(parentPosition)
            // This rebinds the months that moved up, so the position each one gives its click
            // listener matches its new index.
            notifyItemRangeChanged(parentPosition, list.size)
            return
        }
        // The notify only schedules the payload bind. updateMonthItem runs first and still finds
        // the workout at childPosition.
        notifyItemChanged(parentPosition, childPosition)
        updateMonthItem(parentPosition, childPosition)
    }

    /**
     * The copy gets its own mutable workouts list, so changes to totals and workouts do not touch
     * the caller's objects. The cast to T is unchecked.
     */
    private fun copyItem(item: T): T? = when (item) {
        is MonthRunWorkoutAchievements -> item.copy(workouts = item.workouts.toMutableList()) as T
        is MonthChallengeWorkoutAchievements -> item.copy(workouts = item.workouts.toMutableList()) as T
        else -> null
    }

    private fun updateMonthItem(parentPosition: Int, childPosition: Int) {
        when (getItemViewType(parentPosition)) {
            TYPE_RUN -> {
                updateRunMonthWorkout(parentPosition, childPosition)
            }

            TYPE_CHALLENGE -> {
                updateChallengeMonthWorkout(parentPosition, childPosition)
            }
        }
    }

    /**
     * Takes the workout's values off the month. For example, totals of 10.0 mi in 3 workouts,
     * minus a 2.5 mi run, give 7.5 mi in 2 workouts.
     */
    private fun updateRunMonthWorkout(parentPosition: Int, childPosition: Int) {
        (list[parentPosition] as MonthRunWorkoutAchievements).apply {
            val workout = workouts[childPosition] as RunWorkout
            totalDistance -= workout.distance
            totalCalories -= workout.calories
            totalWorkouts -= 1
        }
    }

    private fun updateChallengeMonthWorkout(parentPosition: Int, childPosition: Int) {
        (list[parentPosition] as MonthChallengeWorkoutAchievements).apply {
            val workout = workouts[childPosition] as ChallengeWorkout
            totalWorkouts -= 1
        }
    }

    companion object {
        private const val TYPE_UNKNOWN = 0
        private const val TYPE_RUN = 1
        private const val TYPE_CHALLENGE = 2
    }
}
