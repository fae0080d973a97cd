/*
 * Single entry point of the achievements library. init stores the Config, starts Firebase and
 * configures the client, and every other method delegates to AchievementsWrapper. init must run
 * first, because config and the achievementClient getter both read the stored Config.
 */
package com.cytelix.achievements.api

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.google.firebase.FirebaseApp
import com.cytelix.achievements.AchievementsWrapper
import com.cytelix.achievements.domain.entities.Workout

import timber.log.Timber

object Achievements {
    /**
     * Anyone can read this, but only init sets it. Reading it before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var config: Config
        private set

    fun init(context: Context, config: Config): Achievements {
        this.config = config
        FirebaseApp.initializeApp(context)
        Timber.i("Achievements initiated for app: ${this.config.appSource}")

        AchievementsWrapper.configureClient(context, this.config.client)

        return this
    }

    fun setupGoogleLogin(idToken: String) {
        AchievementsWrapper.setupGoogleLogin(idToken)
    }

    fun googleLogout() {
        AchievementsWrapper.googleLogout()
    }

    /**
     * Resolved on each access from the app source type and client in config, so this object caches
     * no client instance.
     */
    val achievementClient: BaseAchievementClient<out Workout>
        get() = AchievementsWrapper.getAchievementClient(config.appSource.type, config.client)

    fun <T : Workout> createAchievement(workout: T, listener: AchievementsListener<Boolean, Throwable>? = null) {
        AchievementsWrapper.createAchievement(workout, listener)
    }

    fun startAchievementsScreen(context: Context) {
        AchievementsWrapper.startAchievementsScreen(context)
    }

    fun startAchievementsScreenForResult(context: Context, launcher: ActivityResultLauncher<Intent>) {
        AchievementsWrapper.startAchievementsScreenForResult(context, launcher)
    }

    fun finishWithSuccess(activity: Activity) {
        AchievementsWrapper.finishWithSuccess(activity)
    }
}
