/*
 * Loads and deletes workouts for whichever app type the library is configured with, and exposes
 * the history as LiveData for the fragment. Both use cases are picked once, at construction, from
 * Achievements.config.appSource.type, so the config must be set before this view model is created.
 * Each call subscribes on the IO scheduler and registers its Disposable with addDisposable from
 * BaseViewModel. Results reach observers only through postValue.
 */
package com.cytelix.achievements.presentation.total

import androidx.lifecycle.MutableLiveData
import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.api.AppType
import com.cytelix.achievements.domain.UseCaseFactory
import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.domain.usecases.AchievementRemoverUseCase
import com.cytelix.achievements.domain.usecases.AchievementsFetcherUseCase
import com.cytelix.achievements.presentation.base.BaseViewModel
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class TotalHistoryViewModel : BaseViewModel() {

    /**
     * The when is an expression, so it must cover every AppType. The cast to the Workout type
     * parameter is unchecked and relies on each factory's fetcher producing Workout subtypes.
     */
    private val achievementsFetcherUseCase: AchievementsFetcherUseCase<Workout> =
        when(Achievements.config.appSource.type) {
            AppType.RUNS -> UseCaseFactory.getRunsAchievementFetcherUseCase()
            AppType.CHALLENGE -> UseCaseFactory.getChallengeAchievementsFetcher()
            AppType.SEVEN_MINUTES -> UseCaseFactory.getSevenMinutesAchievementsFetcher()
            AppType.RUNSPACE -> UseCaseFactory.getRunspaceAchievementsFetcher()
        } as AchievementsFetcherUseCase<Workout>

    private val achievementRemoverUseCase: AchievementRemoverUseCase<Workout> =
        when(Achievements.config.appSource.type) {
            AppType.RUNS -> UseCaseFactory.getRunsAchievementRemover()
            AppType.CHALLENGE -> UseCaseFactory.getChallengeAchievementRemover()
            AppType.SEVEN_MINUTES -> UseCaseFactory.getSevenMinutesAchievementRemover()
            AppType.RUNSPACE -> UseCaseFactory.getRunspaceAchievementRemover()
        } as AchievementRemoverUseCase<Workout>

    /**
     * Emits the history sorted newest first, and is fed only by getTotalHistory.
     */
    val totalHistoryLiveData: MutableLiveData<List<Workout>> = MutableLiveData()

    fun getTotalHistory() {
        val disposable = achievementsFetcherUseCase.run {
            fetchTotalAchievements()
                .subscribeOn(Schedulers.io())
                .subscribe({
                    Timber.i("Total history fetched successfully.")

                    val workoutsOrdered = it.filterNotNull()
                        .sortedByDescending { workout ->
                            workout.completedDateMillis
                        }

                    // postValue is required because no observeOn is applied, so this callback runs
                    // on an IO thread. For example, workouts completed at 300, 100 and 200 ms
                    // arrive ordered 300, 200, 100.
                    totalHistoryLiveData.postValue(workoutsOrdered)
                }, {
                    // Failures go to the shared error LiveData from BaseViewModel and leave
                    // totalHistoryLiveData unchanged.
                    _error.postValue(it)
                    Timber.i("Error occurred while trying to fetch total history! Exception: $it")
                })
        }
        addDisposable(disposable)
    }

    fun deleteAchievement(workout: Workout) {
        val disposable = achievementRemoverUseCase.run {
            removeAchievement(workout)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    Timber.i("Delete successfully for workout with id: ${workout.id}.")
                }, {
                    // A failed delete is only logged; nothing is posted, so the row the fragment
                    // already removed stays removed.
                    Timber.e("Error occurred while trying to delete workout with id: ${workout.id}!." +
                            " Exception: $it")
                })
        }
        addDisposable(disposable)
    }

}
