/*
 * A singleton facade that forwards each call to Account, AchievementCreator, AchievementsCleaner
 * or the client itself, and starts AchievementsActivity. configureClient has to run for a client
 * before the cleaner knows about it, because that is where the client is configured and
 * registered. getAchievementClient returns the client it was given, unchanged.
 */
package com.cytelix.achievements

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.cytelix.achievements.api.AchievementsListener
import com.cytelix.achievements.api.AppType
import com.cytelix.achievements.api.BaseAchievementClient
import com.cytelix.achievements.domain.AchievementCreator
import com.cytelix.achievements.domain.Account
import com.cytelix.achievements.domain.AchievementsCleaner
import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.presentation.AchievementsActivity

/**
 * What the public Achievements calls do.
 */
object AchievementsWrapper {

    fun configureClient(context: Context, client: BaseAchievementClient<out Workout>) {
        // Passes the application context instead of the given one, so an activity passed here is
        // not what the client receives.
        client.configure(context.applicationContext)
        AchievementsCleaner.addCleaner(client)
    }

    fun setupGoogleLogin(idToken: String) {
        Account.setupGoogleLogin(idToken)
    }

    fun googleLogout() {
        Account.googleLogout()
    }

    fun onGoogleLoginSuccessfully() {
        Account.onGoogleLoginSuccessfully()
    }

    fun getAchievementClient(appType: AppType, client: BaseAchievementClient<out Workout>): BaseAchievementClient<out Workout> =
        client

    fun <T : Workout> createAchievement(workout: T, listener: AchievementsListener<Boolean, Throwable>?) {
        AchievementCreator.createAchievement(workout, listener)
    }

    fun startAchievementsScreen(context: Context) {
        val intent = Intent(context, AchievementsActivity::class.java)
        // Starting an activity from a non-activity context, such as a service or the application,
        // needs FLAG_ACTIVITY_NEW_TASK; an activity context starts the screen in its own task.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    fun startAchievementsScreenForResult(context: Context, launcher: ActivityResultLauncher<Intent>) {
        // The result comes back to the callback the caller registered with the launcher.
        launcher.launch(Intent(context, AchievementsActivity::class.java))
    }

    /**
     * Does nothing unless the activity is an AchievementsActivity.
     */
    fun finishWithSuccess(activity: Activity) {
        (activity as? AchievementsActivity)?.finishWithSuccess()
    }
}
