/*
 * Shows the current month's runspace workout achievements as a list, with a panel of run, calorie
 * and distance totals. The base CurrentAchievementsFragment calls the sync and user hooks and
 * passes adapters to loadAchievements, and this class shows or hides the login prompt and the list
 * to match. Totals flow from the view model's progressDataLiveData into the counter views, and
 * initProgressView animates the same counters from workoutProgressData. The binding is set in
 * onCreateView and must exist before any other method here touches it.
 */
package com.cytelix.achievements.presentation.current.runspace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.progressindicator.LinearProgressIndicator
import com.cytelix.achievements.R
import com.cytelix.achievements.databinding.FragmentCurrentRunspaceWorkoutAchievementsBinding
import com.cytelix.achievements.domain.entities.runs.MonthRunWorkoutAchievements
import com.cytelix.achievements.domain.entities.runspace.RunspaceWorkout
import com.cytelix.achievements.presentation.current.CurrentAchievementsAdapter
import com.cytelix.achievements.presentation.current.CurrentAchievementsFragment
import com.cytelix.achievements.presentation.current.CurrentMonthAchievementsAdapter

class CurrentRunspaceWorkoutAchievementsFragment : CurrentAchievementsFragment<
        RunspaceWorkout,
        CurrentRunspaceWorkoutAchievementsViewModel,
        MonthRunWorkoutAchievements>() {

    override val viewModel: CurrentRunspaceWorkoutAchievementsViewModel by viewModels()
    /**
     * Reading this before onCreateView assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentCurrentRunspaceWorkoutAchievementsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentCurrentRunspaceWorkoutAchievementsBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvLogin.setOnClickListener {
            onLoginRequested()
        }

        // The running progress bar and its two icons are hidden on every view creation, so only
        // the totals stay visible.
        hideRunningProgress()
        observeData()
    }

    private fun observeData() {
        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and
        // never writes to a stale binding. Each emission overwrites all four counters, and the
        // total distance fills two of them.
        viewModel.progressDataLiveData.observe(viewLifecycleOwner) { progressData ->
            binding.progressView.findViewById<TextView>(R.id.totalRunsCounter).text =
                progressData.totalRuns.toString()

            // "%.2f" uses the default locale, so 12.5 becomes "12.50" or "12,50" depending on the
            // device.
            binding.progressView.findViewById<TextView>(R.id.totalCalsCounter).text =
                String.format("%.2f", progressData.totalCalories)

            binding.progressView.findViewById<TextView>(R.id.totalDistanceCounter).text =
                String.format("%.2f", progressData.totalDistance)

            binding.progressView.findViewById<TextView>(R.id.distanceCounter).text =
                String.format("%.2f", progressData.totalDistance)
        }
    }

    private fun hideRunningProgress() {
        binding.progressView.findViewById<LinearProgressIndicator>(R.id.runningProgress).visibility =
            View.GONE
        binding.progressView.findViewById<ImageView>(R.id.finishIcon).visibility =
            View.GONE
        binding.progressView.findViewById<ImageView>(R.id.runningIcon).visibility =
            View.GONE
    }

    override fun onSyncStarted() {
        // The totals are reset and the list is hidden during a sync. The list reappears only when
        // a loadAchievements overload runs.
        viewModel.resetProgressViewData()
        binding.rvAchievements.visibility = View.GONE
    }

    override fun onUserReady() {
        // The base handling runs first, and then the login prompt is hidden.
        super.onUserReady()
        binding.tvLogin.visibility = View.GONE
    }

    override fun onUserNotReady() {
        viewModel.resetProgressViewData()
        binding.tvLogin.visibility = View.VISIBLE
        binding.rvAchievements.visibility = View.GONE
    }

    override fun loadAchievements(adapter: CurrentAchievementsAdapter) {
        // Each call installs a fresh layout manager and adapter, replacing any earlier ones.
        binding.rvAchievements.layoutManager = LinearLayoutManager(activity)
        binding.rvAchievements.adapter = adapter
        binding.rvAchievements.visibility = View.VISIBLE
    }

    override fun loadAchievements(adapter: CurrentMonthAchievementsAdapter<MonthRunWorkoutAchievements>) {
        binding.rvAchievements.layoutManager = LinearLayoutManager(context)
        binding.rvAchievements.adapter = adapter
        binding.rvAchievements.visibility = View.VISIBLE
    }

    /**
     * Returns early when the fragment has no view or its counter views are missing, so the
     * requireView calls below cannot fail.
     */
    override fun initProgressView(workoutsCompleted: Int, programSize: Int) {
        // Only animate once the counters are present in the fragment's view
        if (view?.findViewById<TextView>(R.id.totalCalsCounter) == null ||
            view?.findViewById<TextView>(R.id.totalDistanceCounter) == null ||
            view?.findViewById<TextView>(R.id.totalCalsCounter) == null
        ) {
            return
        }

        // Each counter animates toward the view model's workoutProgressData, with distance and
        // calories converted to Float for the animation.
        val animationSet = binding.progressView.getAnimationSet(
            0,
            binding.progressView.getCounterAnimation(
                requireView().findViewById(R.id.totalRunsCounter),
                viewModel.workoutProgressData.totalRuns
            ),
            binding.progressView.getCounterAnimation(
                requireView().findViewById(R.id.totalDistanceCounter),
                viewModel.workoutProgressData.totalDistance.toFloat()
            ),
            binding.progressView.getCounterAnimation(
                requireView().findViewById(R.id.totalCalsCounter),
                viewModel.workoutProgressData.totalCalories.toFloat()
            )
        )

        animationSet.start()
    }
}
