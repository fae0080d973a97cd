/*
 * Provides a base view model that picks the achievements fetcher and remover for the configured
 * app type, then runs fetch, delete and program-size requests on the IO scheduler. Results come
 * back through the abstract callbacks onAchievementsForCurrentAppFetched and onAchievementDeleted,
 * which subclasses implement for their workout type T. Every subscription is passed to
 * addDisposable so the base class can release it with the others.
 */
package com.cytelix.achievements.presentation.base

import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.api.AppType
import com.cytelix.achievements.domain.UseCaseFactory
import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.domain.usecases.AchievementRemoverUseCase
import com.cytelix.achievements.domain.usecases.AchievementsFetcherUseCase
import com.cytelix.achievements.ext.emitSuccessOnActive

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import timber.log.Timber

/**
 * An abstract class responsible for exposing the basic actions for current app workouts, including
 * fetching the achievements for a current app.
 */
abstract class BaseCurrentWorkoutViewModel<T : Workout> : BaseViewModel() {

    /**
     * This is chosen once at construction from the configured app type and cast unchecked to T. T
     * must therefore be that app's workout type, or a ClassCastException appears when the items
     * are used.
     */
    protected val achievementsFetcherUseCase =
        when (Achievements.config.appSource.type) {
            AppType.RUNS -> UseCaseFactory.getRunsAchievementFetcherUseCase()
            AppType.CHALLENGE -> UseCaseFactory.getChallengeAchievementsFetcher()
            AppType.SEVEN_MINUTES -> UseCaseFactory.getSevenMinutesAchievementsFetcher()
            AppType.RUNSPACE -> UseCaseFactory.getRunspaceAchievementsFetcher()
        } as AchievementsFetcherUseCase<T>

    /**
     * This is selected the same way as the fetcher, so both use cases serve the same app type.
     */
    protected val achievementRemoverUseCase =
        when (Achievements.config.appSource.type) {
            AppType.RUNS -> UseCaseFactory.getRunsAchievementRemover()
            AppType.CHALLENGE -> UseCaseFactory.getChallengeAchievementRemover()
            AppType.SEVEN_MINUTES -> UseCaseFactory.getSevenMinutesAchievementRemover()
            AppType.RUNSPACE -> UseCaseFactory.getRunspaceAchievementRemover()
        } as AchievementRemoverUseCase<T>

    /**
     * Formats only the month, as its full name in the default locale, for example March for any
     * timestamp in March with an English locale.
     */
    protected fun getMonth(time: Long): String {
        val cal = Calendar.getInstance()
        val sdf = SimpleDateFormat("MMMM", Locale.getDefault())
        cal.timeInMillis = time
        return sdf.format(cal.time)
    }

    /**
     * Returns the calendar year of the timestamp, in the default time zone, as a plain number
     * string.
     */
    protected fun getYear(time: Long): String {
        val cal = Calendar.getInstance()
        cal.timeInMillis = time
        return cal.get(Calendar.YEAR).toString()
    }

    abstract fun onAchievementsForCurrentAppFetched(list: List<T?>)

    open fun getAchievementsForCurrentApp() {
        val disposable = achievementsFetcherUseCase.fetchAchievementsForCurrentApp(Achievements.config.appSource)
            .subscribeOn(Schedulers.io())
            .subscribe({
                Timber.i("Achievements for current app fetched successfully.")
                onAchievementsForCurrentAppFetched(it)
            }, {
                // postValue lets the error be published from the background thread this callback
                // may run on.
                _error.postValue(it)
                Timber.e("Error occurred while trying to fetch achievements for current app! Exception: $it")
            })

        addDisposable(disposable)
    }

    abstract fun onAchievementDeleted(workout: T)

    open fun deleteAchievement(workout: Workout) {
        val disposable = achievementRemoverUseCase.removeAchievement(workout as T)
            .subscribeOn(Schedulers.io())
            .subscribe({
                // The remover reports whether a removal happened, and a false result triggers no
                // callback.
                if (it) {
                    onAchievementDeleted(workout as T)
                }
            }, {
                Timber.e("Error occurred while trying to delete workout with id: ${workout.id}! Exception: $it")
            })
        addDisposable(disposable)
    }

    fun getProgramSize(programSizeReceived: ((Int) -> Unit)) {
        val disposable = Single.create<Int> {
            val programSize = Achievements.achievementClient.getProgramSize()
            it.emitSuccessOnActive(programSize)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.i("Program size received: $it")
                programSizeReceived(it)
            }, {
                Timber.i("Error occurred while trying to get the program size! Exception: $it")
                // Falling back to 0 gives callers a value on failure as well, delivered on the
                // main thread like a success.
                programSizeReceived(0)
            })

        addDisposable(disposable)
    }

    /**
     * By default every item in the list counts as completed, and subclasses override this when
     * only some do.
     */
    open fun getWorkoutsCompleted(list: List<T>) : Int {
        return list.size
    }
}
