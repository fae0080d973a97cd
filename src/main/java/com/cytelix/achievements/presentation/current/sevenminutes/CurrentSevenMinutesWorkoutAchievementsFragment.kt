/*
 * Shows the current seven-minutes workout achievements screen and answers the base fragment's
 * callbacks for user ready, user not ready and sync started by switching between the login prompt,
 * the achievement list and the progress view. Both loadAchievements overloads attach the given
 * adapter to the same RecyclerView after giving it a linear layout and making it visible. Program
 * size and progress come from the view model through callbacks that drive the progress view's
 * animations.
 */
package com.cytelix.achievements.presentation.current.sevenminutes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.databinding.FragmentCurrentSevenMinuteAchievementsBinding
import com.cytelix.achievements.domain.entities.sevenminutes.MonthSevenMinutesWorkoutAchievements
import com.cytelix.achievements.domain.entities.sevenminutes.SevenMinutesWorkout
import com.cytelix.achievements.presentation.current.CurrentAchievementsAdapter
import com.cytelix.achievements.presentation.current.CurrentAchievementsFragment
import com.cytelix.achievements.presentation.current.CurrentMonthAchievementsAdapter

class CurrentSevenMinutesWorkoutAchievementsFragment :
    CurrentAchievementsFragment<
            SevenMinutesWorkout,
            CurrentSevenMinutesWorkoutAchievementsViewModel,
            MonthSevenMinutesWorkoutAchievements
            >() {

    private lateinit var binding: FragmentCurrentSevenMinuteAchievementsBinding
    override val viewModel: CurrentSevenMinutesWorkoutAchievementsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // false leaves attaching the root to the container to the fragment; every later method
        // reads the lateinit binding, so touching it before this assignment throws.
        binding = FragmentCurrentSevenMinuteAchievementsBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.tvLogin.setOnClickListener { onLoginRequested() }

        // Turning the progress view off in the shared config only removes it from layout; later
        // callbacks still call its animation methods.
        if (!Achievements.config.visualSettings.progressViewConfig.enable) {
            binding.progressView.visibility = View.GONE
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onUserReady() {
        super.onUserReady()
        // Program size arrives through a callback, so the initial animation runs whenever the view
        // model invokes it and may run after the login prompt below is hidden.
        viewModel.getProgramSize { programSize ->
            binding.progressView.playInitialAnimation(programSize)
        }
        binding.tvLogin.visibility = View.GONE
    }

    override fun onUserNotReady() {
        // Without a user, progress data is cleared and the list hidden, leaving the login prompt
        // as the only visible state.
        viewModel.resetProgressViewData()
        binding.tvLogin.visibility = View.VISIBLE
        binding.rvAchievements.visibility = View.GONE
    }

    override fun onSyncStarted() {
        // A sync clears the same progress data and hides the list; the list becomes visible again
        // only through initRecyclerView when an adapter is loaded.
        viewModel.resetProgressViewData()
        binding.rvAchievements.visibility = View.GONE
    }

    override fun loadAchievements(
        adapter: CurrentAchievementsAdapter,
    ) {
        initRecyclerView()
        binding.rvAchievements.adapter = adapter
    }

    override fun loadAchievements(adapter: CurrentMonthAchievementsAdapter<MonthSevenMinutesWorkoutAchievements>) {
        initRecyclerView()
        binding.rvAchievements.adapter = adapter
    }

    private fun initRecyclerView() {
        binding.rvAchievements.layoutManager = LinearLayoutManager(activity)
        binding.rvAchievements.visibility = View.VISIBLE
    }

    override fun initProgressView(workoutsCompleted: Int, programSize: Int) {
        // The completed count is stored as totalWorkouts before progress is requested; programSize
        // is not used in this method.
        viewModel.progressData.totalWorkouts = workoutsCompleted

        viewModel.getProgress { fullProgress ->
            binding.progressView.playProgressAnimation(
                fullProgress,
                workoutsCompleted,
            )
        }
    }
}
