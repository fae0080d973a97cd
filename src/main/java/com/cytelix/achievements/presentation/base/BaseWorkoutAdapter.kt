/*
 * Base RecyclerView adapter that keeps its own mutable copy of a workout list and maps each
 * workout subtype to a view type and a matching view holder. getItemViewType picks the number, and
 * onCreateViewHolder inflates the binding for that number and casts the holder to VH. deleteItem
 * removes from the copy and notifies the RecyclerView. Every holder can load an app source icon
 * through the shared helper in BaseWorkoutViewHolder.
 */
package com.cytelix.achievements.presentation.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cytelix.achievements.api.AppSource
import com.cytelix.achievements.databinding.AchievementsChallengeWorkoutItemBinding
import com.cytelix.achievements.databinding.AchievementsRunWorkoutItemBinding
import com.cytelix.achievements.databinding.AchievementsRunspaceWorkoutItemBinding
import com.cytelix.achievements.databinding.AchievementsSevenMinuteWorkoutItemBinding
import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.domain.entities.challenge.ChallengeWorkout
import com.cytelix.achievements.domain.entities.runs.RunWorkout
import com.cytelix.achievements.domain.entities.runspace.RunspaceWorkout
import com.cytelix.achievements.domain.entities.sevenminutes.SevenMinutesWorkout
import com.cytelix.achievements.presentation.current.WorkoutDataFormatter
import com.cytelix.achievements.presentation.current.challenge.ChallengeWorkoutViewHolder
import com.cytelix.achievements.presentation.current.runs.RunWorkoutViewHolder
import com.cytelix.achievements.presentation.current.runspace.RunspaceWorkoutViewHolder
import com.cytelix.achievements.presentation.current.sevenminutes.SevenMinutesWorkoutViewHolder

abstract class BaseWorkoutAdapter<VH : BaseWorkoutAdapter.BaseWorkoutViewHolder>(
    workouts: List<Workout>
) : RecyclerView.Adapter<VH>() {

    /**
     * Filled by addAll in init, so later removals change only this adapter's list, not the list
     * passed to the constructor.
     */
    private val workoutList: MutableList<Workout> = mutableListOf()

    init {
        workoutList.addAll(workouts)
    }

    /**
     * Read-only view over workoutList that reflects every removal made through deleteItem.
     */
    val list: List<Workout>
        get() = workoutList

    // View types: 1 run, 2 challenge, 3 seven minutes, 4 runspace, 0 unknown
    override fun getItemViewType(position: Int): Int = when (list[position]) {
        is RunWorkout -> 1
        is ChallengeWorkout -> 2
        is SevenMinutesWorkout -> 3
        is RunspaceWorkout -> 4
        else -> 0
    }

    /**
     * Each branch's holder is cast to VH without a check, so VH must fit every holder built here;
     * view type 0, a workout of no listed subtype, reaches the else branch and throws
     * IllegalStateException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = when (viewType) {
        1 ->
            RunWorkoutViewHolder(
                AchievementsRunWorkoutItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

        2 ->
            ChallengeWorkoutViewHolder(
                AchievementsChallengeWorkoutItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

        4 ->
            RunspaceWorkoutViewHolder(
                AchievementsRunspaceWorkoutItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

        3 ->
            SevenMinutesWorkoutViewHolder(
                AchievementsSevenMinuteWorkoutItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

        else -> error("Invalid type")
    } as VH

    override fun getItemCount(): Int = list.size

    /**
     * position must lie in 0 until list.size, or removeAt throws; for example, removing position 2
     * from five items leaves four, and the range notification asks rows from position 2 onward to
     * rebind.
     */
    open fun deleteItem(position: Int) {
        workoutList.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, list.size)
    }

    abstract class BaseWorkoutViewHolder(
        val view: View
    ) : RecyclerView.ViewHolder(view) {

        /**
         * The choice of icon is left to WorkoutDataFormatter.getAppSourceIcon, which receives
         * appSource even when it is null.
         */
        protected fun loadAppSourceIcon(imageView: ImageView, appSource: AppSource?) {
            Glide.with(view.context).load(WorkoutDataFormatter.getAppSourceIcon(appSource)).into(imageView)
        }
    }
}
