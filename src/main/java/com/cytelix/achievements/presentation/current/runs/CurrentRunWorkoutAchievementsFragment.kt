/*
 * Shows the current month's run achievements under an animated progress header. When the view
 * model publishes progress data, the header counters are filled and the progress value is
 * requested, which runs a progress bar and running icon animation, then the counter animations,
 * and only then shows the achievements list. Login and sync states hide the list and reset the
 * header data. Visibility of the list depends on the steps of this chain finishing.
 */
package com.cytelix.achievements.presentation.current.runs

import android.animation.Animator
import android.animation.AnimatorSet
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
import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.databinding.FragmentCurrentRunsAchievementsBinding
import com.cytelix.achievements.domain.entities.runs.MonthRunWorkoutAchievements
import com.cytelix.achievements.domain.entities.runs.RunWorkout
import com.cytelix.achievements.presentation.current.CurrentAchievementsAdapter
import com.cytelix.achievements.presentation.current.CurrentAchievementsFragment
import com.cytelix.achievements.presentation.current.CurrentMonthAchievementsAdapter

class CurrentRunWorkoutAchievementsFragment :
    CurrentAchievementsFragment<RunWorkout, CurrentRunWorkoutAchievementsViewModel, MonthRunWorkoutAchievements>() {

    override val viewModel by viewModels<CurrentRunWorkoutAchievementsViewModel>()
    private lateinit var binding: FragmentCurrentRunsAchievementsBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCurrentRunsAchievementsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each new emission fills the counters and then starts the animation chain again.
        viewModel.progressDataLiveData.observe(viewLifecycleOwner) {
            with(binding.runningProgressView) {
                findViewById<TextView>(R.id.totalRunsCounter).text = it.totalRuns.toString()
                findViewById<TextView>(R.id.totalCalsCounter).text =
                    String.format("%.2f", it.totalCalories)
                findViewById<TextView>(R.id.totalDistanceCounter).text =
                    String.format("%.2f", it.totalDistance)
                // The distance counter shows the same total distance as the total distance
                // counter.
                findViewById<TextView>(R.id.distanceCounter).text = String.format("%.2f", it.totalDistance)
            }
            viewModel.getProgress { progress -> startProgressAnimations(progress) }
        }

        // When the config disables the progress view it is only hidden, and the observer above
        // still fills its counters.
        if (!Achievements.config.visualSettings.progressViewConfig.enable)
            binding.runningProgressView.visibility = View.GONE

        // Set before the base setup runs, so the login link works however the base class reports
        // the user state.
        binding.tvLogin.setOnClickListener { onLoginRequested() }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onUserReady() {
        super.onUserReady()
        binding.tvLogin.visibility = View.GONE
    }

    /**
     * Without a user the list stays hidden and only the login link shows.
     */
    override fun onUserNotReady() {
        viewModel.resetProgressViewData()
        binding.tvLogin.visibility = View.VISIBLE
        binding.rvAchievements.visibility = View.GONE
    }

    /**
     * Hides the list during sync; it is shown again only by `startProgressAnimations`.
     */
    override fun onSyncStarted() {
        viewModel.resetProgressViewData()
        binding.rvAchievements.visibility = View.GONE
    }

    override fun loadAchievements(adapter: CurrentAchievementsAdapter) {
        binding.rvAchievements.layoutManager = LinearLayoutManager(context)
        binding.rvAchievements.adapter = adapter
    }

    override fun loadAchievements(adapter: CurrentMonthAchievementsAdapter<MonthRunWorkoutAchievements>) {
        binding.rvAchievements.layoutManager = LinearLayoutManager(context)
        binding.rvAchievements.adapter = adapter
    }

    /**
     * Both arguments are ignored; the header starts with the distance counter animation.
     */
    override fun initProgressView(workoutsCompleted: Int, programSize: Int) {
        startTotalDistanceAnimation()
    }

    private fun startTotalDistanceAnimation() {
        binding.runningProgressView.run {
            getCounterAnimation(
                view?.findViewById(R.id.distanceCounter)!!,
                viewModel.runWorkoutProgressData.totalDistance.toFloat()
            ).apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    // Progress is requested only after the distance counter finishes, so the bar
                    // starts once the count is done.
                    override fun onAnimationEnd(animation: Animator) {
                        viewModel.getProgress { progress -> startProgressAnimations(progress) }
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })
                start()
            }
        }
    }

    private fun startProgressAnimations(progress: Int) {
        // With zero progress nothing animates, so the list is made visible at once.
        if (progress == 0) {
            binding.rvAchievements.visibility = View.VISIBLE
            return
        }

        getProgressAnimationSet(progress).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                // The counters animate and the list appears only after the bar and icon reach
                // their end.
                override fun onAnimationEnd(animation: Animator) {
                    startCounterAnimations()
                    binding.rvAchievements.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    private fun startCounterAnimations() {
        // Returns early when the fragment's view or a counter it checks is missing, for example
        // once the view is gone.
        if (view?.findViewById<View>(R.id.totalCalsCounter) == null ||
            view?.findViewById<View>(R.id.totalDistanceCounter) == null ||
            view?.findViewById<View>(R.id.totalCalsCounter) == null
        )
            return

        binding.runningProgressView.run {
            // The three counters count up together from the view model's totals, with no delay.
            getAnimationSet(
                0L,
                getCounterAnimation(
                    this@CurrentRunWorkoutAchievementsFragment.view?.findViewById(R.id.totalRunsCounter)!!,
                    viewModel.runWorkoutProgressData.totalRuns
                ),
                getCounterAnimation(
                    this@CurrentRunWorkoutAchievementsFragment.view?.findViewById(R.id.totalDistanceCounter)!!,
                    viewModel.runWorkoutProgressData.totalDistance.toFloat()
                ),
                getCounterAnimation(
                    this@CurrentRunWorkoutAchievementsFragment.view?.findViewById(R.id.totalCalsCounter)!!,
                    viewModel.runWorkoutProgressData.totalCalories.toFloat()
                )
            ).start()
        }
    }

    private fun getProgressAnimationSet(progress: Int): AnimatorSet {
        // Combines the bar fill to `progress` and the icon move, after the view model's
        // `animationDelay`.
        return binding.runningProgressView.getAnimationSet(
            viewModel.animationDelay,
            binding.runningProgressView.getRunningProgressAnimation(progress),
            binding.runningProgressView.getRunningIconAnimation(
                getRunningIconDistance(progress)
            )
        )
    }

    // Offset of the running icon: its centre follows the progress end,
    // clamped to the start and end of the progress bar
    private fun getRunningIconDistance(progress: Int): Float {
        // The widths are read from the laid-out views; before layout they are zero and the icon
        // offset is 0.
        val progressView: LinearProgressIndicator =
            binding.runningProgressView.findViewById(R.id.runningProgress)

        val progressWidth = progressView.width
        val runningIconWidth: Int =
            binding.runningProgressView.findViewById<ImageView>(R.id.runningIcon).width

        // Integer math: with a 400 px bar and 50 progress the distance is 200; with a 40 px icon
        // the centre is 20, so the offset is 180.
        val distance = progressWidth * progress / 100
        val runningIconCenter = runningIconWidth / 2

        return when {
            // With progress 3 the distance is 12, which is less than the centre of 20, so the icon
            // stays at 0.
            distance < runningIconCenter -> 0f
            // At 100 the icon's right edge meets the bar end: 400 minus 40 is 360.
            progress == 100 -> (progressWidth - runningIconWidth).toFloat()
            else -> (distance - runningIconCenter).toFloat()
        }
    }
}
