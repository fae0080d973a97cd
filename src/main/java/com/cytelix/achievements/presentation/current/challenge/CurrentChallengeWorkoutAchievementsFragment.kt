/*
 * Shows the signed-in user's current challenge workouts, grouped by month, together with an
 * animated progress view. The base fragment drives the screen through callbacks: onUserReady
 * starts the initial progress animation and hides the login prompt. onUserNotReady and
 * onSyncStarted reset the progress data and hide the list. The loadAchievements overloads attach
 * whichever adapter is supplied and show the list again. Progress figures move through the view
 * model's challengeProgressData, which initProgressView writes before it asks the view model for
 * progress.
 */
package com.cytelix.achievements.presentation.current.challenge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import com.cytelix.achievements.R
import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.databinding.FragmentCurrentChallengeAchievementsBinding
import com.cytelix.achievements.domain.entities.challenge.ChallengeWorkout
import com.cytelix.achievements.domain.entities.challenge.MonthChallengeWorkoutAchievements
import com.cytelix.achievements.presentation.current.CurrentAchievementsAdapter
import com.cytelix.achievements.presentation.current.CurrentAchievementsFragment
import com.cytelix.achievements.presentation.current.CurrentMonthAchievementsAdapter
import com.cytelix.achievements.presentation.current.workouts.WorkoutsProgressView

class CurrentChallengeWorkoutAchievementsFragment :
        CurrentAchievementsFragment<
                ChallengeWorkout,
                CurrentChallengeWorkoutAchievementsViewModel,
                MonthChallengeWorkoutAchievements>() {

    private lateinit var binding: FragmentCurrentChallengeAchievementsBinding

    /**
     * The view model is created lazily on first access and is stored in this fragment's own
     * ViewModelStore, so it lives only as long as the fragment.
     */
    private val viewModelDelegate = createViewModelLazy(
            CurrentChallengeWorkoutAchievementsViewModel::class,
            ViewModelStoreProducer { this }
    )

    override val viewModel: CurrentChallengeWorkoutAchievementsViewModel
        get() = viewModelDelegate.value

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The binding must be assigned here, because the lateinit property throws if onViewCreated
        // reads it earlier.
        binding = FragmentCurrentChallengeAchievementsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.tvLogin.setOnClickListener {
            onLoginRequested()
        }

        // The progress view stays visible unless the global config turns it off. The super call
        // comes after the login listener and this check.
        if (!Achievements.config.visualSettings.progressViewConfig.enable) {
            binding.challengeProgressView.visibility = View.GONE
        }

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onUserReady() {
        super.onUserReady()
        // programSize arrives through the callback and sets the starting point of the initial
        // animation on the progress view, which is found by id in the fragment's view.
        viewModel.getProgramSize { programSize ->
            view!!.findViewById<WorkoutsProgressView>(R.id.challengeProgressView)
                    .playInitialAnimation(programSize)
        }
        binding.tvLogin.visibility = View.GONE
    }

    override fun onUserNotReady() {
        viewModel.resetProgressViewData()
        binding.tvLogin.visibility = View.VISIBLE
        binding.rvAchievements.visibility = View.GONE
    }

    override fun onSyncStarted() {
        viewModel.resetProgressViewData()
        // The list stays hidden until loadAchievements attaches an adapter and initRecyclerView
        // makes it visible again.
        binding.rvAchievements.visibility = View.GONE
    }

    override fun loadAchievements(adapter: CurrentAchievementsAdapter) {
        initRecyclerView()
        binding.rvAchievements.adapter = adapter
    }

    override fun loadAchievements(adapter: CurrentMonthAchievementsAdapter<MonthChallengeWorkoutAchievements>) {
        initRecyclerView()
        binding.rvAchievements.adapter = adapter
    }

    private fun initRecyclerView() {
        // A new layout manager is set every time an adapter is loaded.
        binding.rvAchievements.layoutManager = LinearLayoutManager(activity)
        binding.rvAchievements.visibility = View.VISIBLE
    }

    override fun initProgressView(workoutsCompleted: Int, programSize: Int) {
        // The completed count is stored in the shared progress data before getProgress runs. The
        // callback then passes its result, with that same count, to the progress animation.
        viewModel.challengeProgressData.totalWorkouts = workoutsCompleted
        viewModel.getProgress {
            binding.challengeProgressView.playProgressAnimation(
                    it,
                    workoutsCompleted
            )
        }
    }
}
