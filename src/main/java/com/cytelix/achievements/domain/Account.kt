/*
 * Handles Google sign-in and sign-out for the achievements library and starts or stops sync around
 * them. setupGoogleLogin subscribes to the login Single and starts sync on success. googleLogout
 * enables sync, signs out, then clears every registered cleaner, which includes this object's
 * pending subscriptions.
 */
package com.cytelix.achievements.domain

import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.data.user.login.AchievementGoogleLoginRepository
import com.cytelix.achievements.domain.interactors.Cleaner
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

object Account : Cleaner {

    /**
     * Null until the first subscription and again after clear.
     */
    private var subscriptions: CompositeDisposable? = null

    /**
     * Runs on first access to the object, so it registers with AchievementsCleaner only once.
     */
    init {
        AchievementsCleaner.addCleaner(this)
    }

    fun setupGoogleLogin(idToken: String) {
        addDisposable(
            AchievementGoogleLoginRepository
                .googleLoginWithTokenId(idToken)
                .subscribe(
                    {
                        onGoogleLoginSuccessfully()
                    },
                    {
                        Timber.i("Failed to setup user! Exception: $it")
                    }
                )
        )
    }

    fun googleLogout() {
        Achievements.achievementClient.enableSync()
        AchievementGoogleLoginRepository.googleLogout()
        // Runs last, so any login still in flight is disposed through clear.
        AchievementsCleaner.clear()
    }


    override fun clear() {
        subscriptions?.dispose()
        subscriptions = null
    }

    fun onGoogleLoginSuccessfully() {
        Timber.i("Google login successfully.")
        Achievements.achievementClient.initiateSync()
    }

    /**
     * After clear the composite is dropped rather than reused. A disposed CompositeDisposable
     * disposes anything added to it straight away, so a fresh one is built here.
     */
    private fun addDisposable(disposable: Disposable) {
        subscriptions?.let {
            it.add(disposable)
        } ?: run {
            subscriptions = CompositeDisposable().apply { add(disposable) }
        }
    }
}
