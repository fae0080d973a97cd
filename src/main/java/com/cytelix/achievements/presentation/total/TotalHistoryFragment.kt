/*
 * Shows the user's full workout history in a list with an animated total counter, switching
 * between the list and a login prompt as the base class reports the user's state. When the user is
 * ready, it asks TotalHistoryViewModel to fetch, observes its LiveData, and on each emission
 * builds a new WorkoutAdapter and counts the total up to the list size. Deletions come back
 * through ItemClickListener, are confirmed in a dialog, and are then removed through the view
 * model and from the adapter.
 */
package com.cytelix.achievements.presentation.total

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.cytelix.achievements.R
import com.cytelix.achievements.databinding.FragmentTotalHistoryBinding
import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.presentation.base.BaseSyncAchievementsFragment

class TotalHistoryFragment : BaseSyncAchievementsFragment(), ItemClickListener<Workout> {

    private lateinit var binding: FragmentTotalHistoryBinding

    val viewModel by viewModels<TotalHistoryViewModel>()
    /**
     * Null until the first history emission, and replaced with a fresh adapter on every later
     * emission.
     */
    private var adapter: WorkoutAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = FragmentTotalHistoryBinding.inflate(inflater,container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvLogin.setOnClickListener { onLoginRequested() }
    }

    override fun onUserReady() {

        animateTotalWorkoutsLabel()

        // Observing after the fetch request still works, because LiveData hands its latest value
        // to a newly added observer.
        viewModel.getTotalHistory()

        loadTotalHistory()

        binding.rvTotalHistory.visibility = View.VISIBLE
        binding.tvLogin.visibility = View.GONE
    }

    override fun onUserNotReady() {
        binding.rvTotalHistory.visibility = View.GONE
        binding.tvLogin.visibility = View.VISIBLE
        // Resets the counter to zero while the user is signed out.
        getTotalWorkoutsAnimation(0).start()
    }

    override fun onSyncStarted() {
        binding.rvTotalHistory.visibility = View.GONE
        getTotalWorkoutsAnimation(0).start()
    }

    override fun subscriptionSynchronized() {
        // Redraws the existing rows without fetching again; the safe call covers the case where no
        // list has loaded yet.
        adapter?.notifyDataSetChanged()
    }

    private fun loadTotalHistory() {
        viewModel.totalHistoryLiveData.observe(this.viewLifecycleOwner, { response ->
            binding.rvTotalHistory.layoutManager = LinearLayoutManager(context)
            // A mutable copy is needed because the adapter removes rows in place when a workout is
            // deleted.
            adapter = WorkoutAdapter(response.filterNotNull().toMutableList(), this)
            binding.rvTotalHistory.adapter = adapter

            getTotalWorkoutsAnimation(response.size).start()
        })
    }

    /*
    Counter animation
     */
    private fun getTotalWorkoutsAnimation(number: Int): Animator {
        // With a single value the animator ends at number, and each frame writes the current
        // integer into the counter text, so 12 workouts show the count rising to 12.
        val total = ValueAnimator.ofInt(number)
        total.addUpdateListener {
            binding.totalWorkoutsCounter.text = it.animatedValue.toString()
        }
        return total
    }

    private fun animateTotalWorkoutsLabel() {
        val anim = AnimationUtils.loadAnimation(context, R.anim.fade_in)
        binding.totalWorkoutsLabel.startAnimation(anim)
    }

    override fun onDeleteItem(workout: Workout, position: Int) {
        // Runs only after the user confirms. The delete is started asynchronously and the row is
        // removed at once, without waiting for the result. The counter then shows the new item
        // count, so 5 rows become 4.
        displayRemoveAchievementDialog({
            viewModel.deleteAchievement(workout)
            adapter!!.deleteItem(position)
            binding.totalWorkoutsCounter.text = adapter!!.itemCount.toString()
        })
    }

    override fun onShowPromoScreen() {
        showPromoScreen()
    }

}
