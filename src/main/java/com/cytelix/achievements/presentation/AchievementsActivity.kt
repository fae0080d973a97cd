/*
 * Hosts the achievements screen. It inflates the layout, picks a navigation graph and a first-tab
 * label from the configured app type, and turns tab selections into navigation to fragment
 * destinations. The inherited login callbacks show or hide the header's sync and logged-in groups.
 * Pressing sync disables both sync controls and asks for confirmation. The sync view model's state
 * then spins the sync icon and, once done, shows a completion dialog and re-enables the controls.
 * The selected tab lives in a companion field so it can be restored on resume.
 */
package com.cytelix.achievements.presentation

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.tabs.TabLayout
import com.cytelix.achievements.R
import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.api.AppType
import com.cytelix.achievements.databinding.AchievementsHeaderBinding
import com.cytelix.achievements.databinding.ActivityAchievementsBinding
import com.cytelix.achievements.domain.FeatureChecker
import com.cytelix.achievements.presentation.AchievementsSyncViewModel.AchievementsSyncState
import com.cytelix.achievements.presentation.login.GoogleLoginActivity
import timber.log.Timber

class AchievementsActivity : GoogleLoginActivity() {

    companion object {
        /**
         * Checked in onActivityResult: a result with this code and RESULT_OK tells loginViewModel
         * that a subscription was created.
         */
        const val SUBSCRIPTION_REQUEST_CODE = 1
        /**
         * A companion var, so every instance of this activity in the process shares it. Tab
         * selection and onPause write it, and onResume reads it. It is not saved in the instance
         * state bundle, so it resets to 0 when the process dies.
         */
        var currentPage = 0
    }

    private lateinit var binding: ActivityAchievementsBinding
    private val achievementsSyncViewModel: AchievementsSyncViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAchievementsBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initObservers()
        loginUser()
        // The graph has to be set before the tab listener is added, because that listener
        // navigates through the same NavController.
        setupNavigationGraph()
        addTabLayoutListener()
        setFirstTabTitle()
        binding.header.ivClose.setOnClickListener { closeScreen() }
        binding.header.tvLoggedIn.setOnClickListener { displayLogoutDialog() }
        binding.header.ivSync.setOnClickListener {
            onSyncAchievementsClicked()
        }
        binding.header.tvSync.setOnClickListener {
            onSyncAchievementsClicked()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        closeScreen()
    }

    override fun onUserReady() {
        super.onUserReady()
        showSyncAchievementsGroup()
        showLoggedInGroup()
    }

    override fun onUserNotReady() {
        super.onUserNotReady()
        binding.header.groupSync.visibility = View.GONE
        hideLoggedInGroup()
    }

    override fun onResume() {
        super.onResume()
        // getTabAt returns null for an out-of-range index; selectedTabPosition gives -1 when no
        // tab is selected, so getTabAt(-1) is null and nothing is reselected. With a saved value
        // of 1, tab 1 is selected and the listener navigates to the total history destination. If
        // that tab is already selected, TabLayout reports a reselect instead, which only logs.
        val tabToSelect = binding.tabLayout.getTabAt(currentPage)
        if (tabToSelect != null) {
            binding.tabLayout.selectTab(tabToSelect)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stores the tab position so the next onResume can reselect it.
        currentPage = binding.tabLayout.selectedTabPosition
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SUBSCRIPTION_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                loginViewModel.subscriptionCreated()
            }
        }
    }

    private fun setupNavigationGraph() {
        // This when is used as an expression, so it must cover every AppType; adding a type
        // without a graph here fails to compile.
        val navigationAchievements =
            when (Achievements.config.appSource.type) {
                AppType.RUNS -> R.navigation.navigation_achievements_runs
                AppType.CHALLENGE -> R.navigation.navigation_achievements_challenge
                AppType.SEVEN_MINUTES -> R.navigation.navigation_achievements_seven_minutes
                AppType.RUNSPACE -> R.navigation.navigation_achievements_runspace
            }
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
        val navController = navHostFragment.navController
        navController.setGraph(navigationAchievements)
    }

    private fun addTabLayoutListener() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                Timber.d("TabLayout selected, tab= $tab")
                currentPage = tab.position
                // Tab 0 goes to the current-workout destination for the app type, and tab 1 goes
                // to total history. Any other position only updates currentPage.
                when (tab.position) {
                    0 ->
                        when (Achievements.config.appSource.type) {
                            AppType.RUNS -> navigate(R.id.currentRunWorkoutAchievementsFragment)
                            AppType.CHALLENGE -> navigate(R.id.currentChallengeWorkoutAchievementsFragment)
                            AppType.SEVEN_MINUTES -> navigate(R.id.currentSevenMinutesWorkoutAchievementsFragment)
                            AppType.RUNSPACE -> navigate(R.id.currentRunspaceWorkoutAchievementsFragment)
                        }
                    1 -> navigate(R.id.totalHistoryFragment)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                Timber.d("TabLayout unselected, tab= $tab")
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                Timber.d("TabLayout reselected, tab= $tab")
            }
        })
    }

    private fun navigate(@IdRes destinationId: Int) {
        // Looks up the NavController from the container view that holds the NavHostFragment
        // configured in setupNavigationGraph.
        binding.fragmentContainerView.findNavController().navigate(destinationId)
    }

    private fun showSyncAchievementsGroup() {
        // While the reset feature is disabled, the sync group keeps whatever visibility it had, so
        // a signed-in user may never see sync.
        if (FeatureChecker.isResetFeatureEnabled()) {
            binding.header.groupSync.visibility = View.VISIBLE
        }
    }

    private fun showLoggedInGroup() {
        binding.header.groupLoggedIn.visibility = View.VISIBLE
    }

    private fun hideLoggedInGroup() {
        binding.header.groupLoggedIn.visibility = View.GONE
    }

    private fun setFirstTabTitle() {
        // Runspace shares the runs label, and seven-minutes shares the workouts label with
        // challenge.
        when (Achievements.config.appSource.type) {
            AppType.RUNSPACE,
            AppType.RUNS -> binding.tabLayout.getTabAt(0)?.text =
                getString(R.string.tab_layout_title_runs)

            AppType.CHALLENGE,
            AppType.SEVEN_MINUTES -> binding.tabLayout.getTabAt(0)?.text =
                getString(R.string.tab_layout_title_workouts)
        }
    }

    private fun initObservers() {
        // Observed with the activity as lifecycle owner, so updates arrive only while it is
        // started. Any state other than STARTED or DONE is just logged.
        achievementsSyncViewModel.achievementsSyncStateLiveData.observe(this) { state ->
            when (state) {
                AchievementsSyncState.STARTED -> onSyncStarted(binding.header)
                AchievementsSyncState.DONE -> {
                    displaySyncDoneDialog()
                    onSyncDone(binding.header)
                }

                else -> Timber.i("No state set.")
            }
        }
    }

    private fun onSyncStarted(header: AchievementsHeaderBinding) {
        val rotate = AnimationUtils.loadAnimation(this, R.anim.rotate_sync)
        // Set to repeat forever, so the icon keeps spinning until onSyncDone clears the animation.
        rotate.repeatCount = Animation.INFINITE
        header.ivSync.startAnimation(rotate)
        header.tvSync.setTextColor(getTextColor(R.color.sync_achievements_transparent_color))
    }

    private fun onSyncDone(header: AchievementsHeaderBinding) {
        // Undoes onSyncAchievementsClicked and onSyncStarted. It runs both when a sync finishes
        // and when the start dialog is cancelled.
        header.ivSync.isEnabled = true
        header.ivSync.clearAnimation()
        header.tvSync.isEnabled = true
        header.tvSync.setTextColor(Color.WHITE)
    }

    private fun onSyncAchievementsClicked() {
        // The controls are disabled before the dialog opens, so repeated taps cannot queue several
        // dialogs or syncs.
        binding.header.ivSync.isEnabled = false
        binding.header.tvSync.isEnabled = false
        displayStartSyncDialog()
    }

    private fun getTextColor(@ColorRes colorRes: Int): Int {
        // Before API 23 there is no theme-aware lookup, so the deprecated Resources.getColor is
        // used instead.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ContextCompat.getColor(this, colorRes)
        } else {
            @Suppress("DEPRECATION")
            resources.getColor(colorRes)
        }
    }

    private fun displayStartSyncDialog() {
        val builder = AlertDialog.Builder(this)
        builder.run {
            setTitle(getText(R.string.achievements_sync_title_warning))
            setMessage(getText(R.string.achievements_sync_message))
            // Without a cancel option, the user must press one of the buttons. Only the negative
            // button or a DONE state re-enables the sync controls.
            setCancelable(false)
            setPositiveButton(
                getText(R.string.achievements_sync_ok),
            ) { _, _ ->
                achievementsSyncViewModel.syncAchievements()
            }
            setNegativeButton(
                getText(R.string.achievements_cancel),
            ) { _, _ ->
                onSyncDone(binding.header)
            }
            create()
            show()
        }
    }

    private fun displaySyncDoneDialog() {
        val builder = AlertDialog.Builder(this)
        builder.run {
            setTitle(getText(R.string.achievements_sync_title_done))
            setMessage(getText(R.string.achievements_sync_done_message))
            setCancelable(false)
            // The empty click handler leaves the button to simply dismiss the dialog.
            setPositiveButton(
                getText(R.string.text_ok),
            ) { _, _ ->
            }
            create()
            show()
        }
    }

    fun finishWithSuccess() {
        // Hands RESULT_OK with an empty intent back to whichever activity started this one for a
        // result.
        setResult(RESULT_OK, Intent())
        finish()
    }
}
