/*
 * Adapts locally stored Realm Exercise records into RunWorkout values for the achievements
 * library, and hands it subscription, unit and promo-screen hooks. Each Realm read opens a default
 * instance and closes it through use, so every record is converted inside that block. Calories and
 * distance come from AchievementsCalculator, which reads the current height and weight settings.
 */
package com.c25k.reboot.achievements.client

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.c25k.reboot.billing.SubscriptionSharingManager
import com.c25k.reboot.database.ExerciseManager
import com.c25k.reboot.database.models.Exercise
import com.c25k.reboot.subscription.SubscriptionActivity
import com.c25k.reboot.subscription.unlocking.AppUnlockStateProvider
import com.c25k.reboot.utils.SharedPreferencesUtils
import com.cytelix.achievements.api.BaseAchievementClient
import com.cytelix.achievements.domain.entities.runs.RunWorkout
import com.cytelix.achievements.presentation.DistanceUnit

import io.realm.Realm
import io.realm.RealmResults

import java.util.Date

import timber.log.Timber

class RunAchievementClient(private val provideContext: () -> Context) : BaseAchievementClient<RunWorkout>() {

    /**
     * Converts inside use because Realm objects can't be read once the instance is closed. Records
     * whose completionDate is 0 are left out. Any exception is logged and yields an empty list
     * rather than propagating.
     */
    override fun fetchAchievements(): List<RunWorkout> {
        try {
            return Realm.getDefaultInstance().use { realm ->
                fetchAllAchievements(realm).filter {
                    it.completionDate != 0L
                }.map {
                    parse(it)
                }
            }
        } catch (ex: Exception) {
            Timber.e("Error occurred while getting achievements from local db. Exception: $ex")
            return emptyList()
        }
    }

    /**
     * Counts every exercise, including those with completionDate 0 that fetchAchievements drops.
     */
    override fun getProgramSize(): Int = Realm.getDefaultInstance().use { fetchAllAchievements(it).size }

    /**
     * The context is obtained from provideContext at call time. completedListener receives true
     * when a valid subscription is detected; the no-subscription path only logs.
     */
    override fun syncSubscription(completedListener: (subscriptionExists: Boolean) -> Unit) {
        SubscriptionSharingManager()
                .startVerification(
                        provideContext(),
                        object : SubscriptionSharingManager.SubscriptionDetectionListener {
                            override fun validSubscriptionDetected(showAlert: Boolean) {
                                Timber.i("Exist valid purchase.")
                                completedListener(true)
                            }

                            override fun noSubscriptionDetected() {
                                Timber.i("Not exist valid purchase.")
                            }
                        }
                )
    }

    /**
     * The "units" preference defaults to true, which means miles.
     */
    override fun getDistanceUnit() = when (SharedPreferencesUtils.getInstance().get("units", true)) {
            true -> DistanceUnit.MILES
            false -> DistanceUnit.KILOMETERS
    }

    private fun fetchAllAchievements(realm: Realm): RealmResults<Exercise> = ExerciseManager.getAllExercises(realm)

    /**
     * Distance and calories are derived from the step count alone. Date().time passes the current
     * time in milliseconds as the fourth argument.
     */
    fun parse(exercise: Exercise): RunWorkout {
        val appSource = AchievementsInfo.getAppSource()
        val calories = AchievementsCalculator.getCalories(exercise.steps.toDouble())
        val distance = AchievementsCalculator.getDistance(exercise.steps.toDouble()).toDouble()
        return RunWorkout(appSource, exercise.id, exercise.completionDate, Date().time, exercise.week, exercise.day, distance, calories)
    }

    /**
     * Reads the achievementsStats flag from the current unlock state.
     */
    override fun hasSubscription(): Boolean {
        return AppUnlockStateProvider.provideState().achievementsStats
    }

    /**
     * With a null activity nothing starts; the result comes back to the activity's
     * onActivityResult under subscriptionRequestCode.
     */
    override fun showPromoScreen(activity: Activity?, subscriptionRequestCode: Int) {
        activity?.startActivityForResult(Intent(activity, SubscriptionActivity::class.java), subscriptionRequestCode)
    }
}
