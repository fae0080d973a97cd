/*
 * Ties a fragment's view to the LoginViewModel it shares with its activity. Once the view exists,
 * it observes userReady and subscription and routes them to three abstract hooks. onResume calls
 * subscriptionSynchronized again whenever the achievement client reports a subscription.
 */
package com.cytelix.achievements.presentation.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.presentation.AchievementsActivity
import com.cytelix.achievements.presentation.login.LoginViewModel
import timber.log.Timber

abstract class BaseUserFragment : BaseLifecycleLoggerFragment() {

    /**
     * The activityViewModels delegate makes the hosting activity own this view model, so this
     * fragment sees the same login state as the activity and its other fragments.
     */
    protected val loginViewModel: LoginViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops callbacks once the view is destroyed; true calls
        // onUserReady, false calls onUserNotReady.
        loginViewModel.userReady.observe(viewLifecycleOwner) {
            if (it) {
                Timber.i("User is ready.")
                onUserReady()
            } else {
                onUserNotReady()
            }
        }
        loginViewModel.subscription.observe(viewLifecycleOwner) { subscriptionSynchronized() }
    }

    abstract fun onUserReady()
    abstract fun onUserNotReady()
    abstract fun subscriptionSynchronized()

    override fun onResume() {
        super.onResume()
        if (Achievements.achievementClient.hasSubscription()) subscriptionSynchronized()
    }

    /**
     * Because of the as? cast, nothing happens when the host is not an AchievementsActivity.
     */
    fun onLoginRequested() {
        (activity as? AchievementsActivity)?.onLoginRequested()
    }

    fun showPromoScreen() {
        Achievements.achievementClient.showPromoScreen(activity, 1)
    }
}
