/*
 * Turns finished workouts into achievements using a creator use case picked once from the
 * configured app type. createAchievement runs that use case on the io scheduler and delivers its
 * Boolean result on the Android main thread. The result is logged and passed to an optional
 * listener. Subscriptions are collected in a lazily built composite, which AchievementsCleaner
 * disposes when it clears.
 */
package com.cytelix.achievements.domain

import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.api.AchievementsListener
import com.cytelix.achievements.api.AppType
import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.domain.interactors.Cleaner
import com.cytelix.achievements.domain.usecases.AchievementCreatorUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

object AchievementCreator : Cleaner {

    /**
     * Null until the first creation and again after clear.
     */
    private var subscriptions: CompositeDisposable? = null

    // Creator use case matching the configured app type, widened to the base workout type
    private val achievementCreatorUseCase: AchievementCreatorUseCase<Workout> =
        when (Achievements.config.appSource.type) {
            // Chosen while the object initializes, on first access, so Achievements.config must be
            // set before then. Later config changes do not switch the use case. As a when
            // expression with no else branch, it must cover every AppType value.
            AppType.RUNS -> UseCaseFactory.getRunsAchievementCreatorUseCase() as AchievementCreatorUseCase<Workout>
            AppType.CHALLENGE -> UseCaseFactory.getChallengeAchievementCreatorUseCase() as AchievementCreatorUseCase<Workout>
            AppType.SEVEN_MINUTES -> UseCaseFactory.getSevenMinutesAchievementCreatorUseCase() as AchievementCreatorUseCase<Workout>
            AppType.RUNSPACE -> UseCaseFactory.getRunspaceAchievementCreatorUseCase() as AchievementCreatorUseCase<Workout>
        }

    /**
     * Runs after the use case has been chosen, since property initializers and init blocks run in
     * declaration order.
     */
    init {
        AchievementsCleaner.addCleaner(this)
    }

    /**
     * The outcome is always logged. The listener may be null and then receives nothing.
     */
    fun <T : Workout> createAchievement(
        workout: T,
        listener: AchievementsListener<Boolean, Throwable>? = null
    ) {
        // Work runs on the io scheduler, while onSuccess and onFailure are invoked on the main
        // thread.
        addDisposable(
            achievementCreatorUseCase.createNewAchievement(workout)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        Timber.i("Achievement created successfully: $it")
                        listener?.onSuccess(it)
                    },
                    {
                        Timber.i("Failed to create Achievement! Exception: $it")
                        listener?.onFailure(it)
                    }
                )
        )
    }

    /**
     * Disposing stops delivery of pending results, so listeners of unfinished creations are never
     * called.
     */
    override fun clear() {
        subscriptions?.dispose()
        subscriptions = null
    }

    /**
     * A new composite is created after clear, because a disposed one would dispose each disposable
     * added to it at once.
     */
    private fun addDisposable(disposable: Disposable) {
        subscriptions?.let {
            it.add(disposable)
        } ?: run {
            subscriptions = CompositeDisposable().apply { add(disposable) }
        }
    }
}
