/*
 * Shows one month of challenge workouts as a row that holds its own nested RecyclerView. The full
 * bind sets the month, year and total, then builds a new NestedWorkoutAdapter from the month's
 * workouts and this row's position. The short bind only updates the total and redraws the existing
 * nested adapter. deleteItem hands the removal to that nested adapter, so the full bind must run
 * first.
 */
package com.cytelix.achievements.presentation.current.challenge

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.achievements.databinding.AchievementsCurrentChallengeItemBinding
import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.domain.entities.challenge.MonthChallengeWorkoutAchievements
import com.cytelix.achievements.presentation.current.NestedItemClickListener
import com.cytelix.achievements.presentation.current.NestedWorkoutAdapter

class CurrentChallengeWorkoutAchievementViewHolder(private val binding: AchievementsCurrentChallengeItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Stays null until the first full bind, so deleteItem does nothing before then.
     */
    private var adapter: NestedWorkoutAdapter? = null
    private var item: MonthChallengeWorkoutAchievements? = null

    fun bind(
        item: MonthChallengeWorkoutAchievements,
        clickListener: NestedItemClickListener<Workout>,
        itemPosition: Int
    ) {
        this.item = item

        binding.month.text = item.month
        binding.year.text = item.year
        // A totalWorkouts of 5 shows as "5 Workouts".
        binding.totalChallenges.text = "${item.totalWorkouts} Workouts"
        binding.rvWorkouts.layoutManager = LinearLayoutManager(binding.rvWorkouts.context)
        adapter = NestedWorkoutAdapter(
            item.workouts,
            clickListener,
            itemPosition
        )
        binding.rvWorkouts.adapter = adapter
    }

    fun bind(item: MonthChallengeWorkoutAchievements) {
        this.item = item
        binding.totalChallenges.text = "${item.totalWorkouts} Workouts"
        // No new adapter is created here, so the nested list keeps the list it was built with in
        // the full bind.
        binding.rvWorkouts.adapter?.notifyDataSetChanged()
    }

    fun deleteItem(position: Int) {
        // Acts only after some month has been bound to this row.
        item?.let {
            adapter?.deleteItem(position)
        }
    }
}
