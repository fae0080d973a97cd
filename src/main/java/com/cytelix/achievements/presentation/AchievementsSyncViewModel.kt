/*
 * Clears every stored achievement for the running app and reports progress through LiveData. The
 * remover use case is picked from the configured app type when the view model is built.
 * syncAchievements posts STARTED, runs the removal on the IO scheduler, then on the main thread
 * resets achievements through the achievement client before posting DONE.
 */
package com.cytelix.achievements.presentation

import androidx.lifecycle.MutableLiveData

import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.api.AppType
import com.cytelix.achievements.domain.UseCaseFactory
import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.domain.usecases.AchievementRemoverUseCase
import com.cytelix.achievements.presentation.base.BaseViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class AchievementsSyncViewModel : BaseViewModel() {

    enum class AchievementsSyncState {
        STARTED,
        DONE
    }

    /**
     * The when is an expression over the AppType enum, so adding a type without a branch here
     * stops compilation.
     */
    private val achievementRemoverUseCase: AchievementRemoverUseCase<Workout> = when (Achievements.config.appSource.type) {
        AppType.RUNS -> UseCaseFactory.getRunsAchievementRemover() as AchievementRemoverUseCase<Workout>
        AppType.CHALLENGE -> UseCaseFactory.getChallengeAchievementRemover() as AchievementRemoverUseCase<Workout>
        AppType.SEVEN_MINUTES -> UseCaseFactory.getSevenMinutesAchievementRemover() as AchievementRemoverUseCase<Workout>
        AppType.RUNSPACE -> UseCaseFactory.getRunspaceAchievementRemover() as AchievementRemoverUseCase<Workout>
    }

    val achievementsSyncStateLiveData = MutableLiveData<AchievementsSyncState>()

    fun syncAchievements() {
        // postValue lets this be called from any thread while observers still receive STARTED on
        // the main thread.
        achievementsSyncStateLiveData.postValue(AchievementsSyncState.STARTED)

        val disposable = achievementRemoverUseCase.removeAllAchievementsForCurrentApp()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.i("All achievements for current app are removed successfully.")
                // On success, DONE is posted only from inside the reset callback, so the state
                // changes after both removal and reset.
                Achievements.achievementClient.resetAchievements {
                    Timber.i("All achievements for current app are reset successfully.")
                    achievementsSyncStateLiveData.postValue(AchievementsSyncState.DONE)
                }
            }, {
                Timber.i("Error occurred while trying to remove & reset achievements for current app!. Exception: $it")
                // Failures also end in DONE, so the state alone does not tell success from
                // failure.
                achievementsSyncStateLiveData.postValue(AchievementsSyncState.DONE)
            })

        addDisposable(disposable)
    }
}
