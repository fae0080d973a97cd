/*
 * Reacts to the activity-wide sync state. A started sync calls onSyncStarted, and a finished sync
 * lets the login check choose between onUserReady and onUserNotReady.
 */
package com.cytelix.achievements.presentation.base

import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels

import com.cytelix.achievements.presentation.AchievementsSyncViewModel

abstract class BaseSyncAchievementsFragment : BaseAchievementsRemoverFragment() {

    /**
     * This is scoped to the host activity, so all of its fragments observe one sync state.
     */
    private val achievementsSyncViewModel by activityViewModels<AchievementsSyncViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // viewLifecycleOwner removes this observer when the view is destroyed, so recreating the
        // view does not register it twice.
        achievementsSyncViewModel.achievementsSyncStateLiveData.observe(viewLifecycleOwner) {
            when (it) {
                AchievementsSyncViewModel.AchievementsSyncState.STARTED -> onSyncStarted()
                AchievementsSyncViewModel.AchievementsSyncState.DONE -> {
                    if (loginViewModel.checkLogged()) {
                        onUserReady()
                    } else {
                        onUserNotReady()
                    }
                }
                else -> return@observe
            }
        }
    }

    abstract fun onSyncStarted()
}
