/*
 * Base client that copies locally known achievements to the remote store while sync is enabled.
 * syncAchievements zips the local list from fetchAchievements with the first remote list and keeps
 * the local items absent remotely. It hands them to the creator use case, and on success resets
 * the updater through disableSync. configure must run before any sync or status call because
 * achievementsUpdater is lateinit, and clear disposes running work.
 */
package com.cytelix.achievements.api

import android.content.Context

import com.cytelix.achievements.data.AchievementsUpdater
import com.cytelix.achievements.domain.FeatureChecker
import com.cytelix.achievements.domain.UseCaseFactory
import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.domain.interactors.AchievementClient
import com.cytelix.achievements.domain.interactors.AchievementsFetcher
import com.cytelix.achievements.domain.interactors.Cleaner
import com.cytelix.achievements.domain.usecases.AchievementCreatorUseCase
import com.cytelix.achievements.ext.emitSuccessOnActive

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

abstract class BaseAchievementClient<T: Workout> : AchievementClient<T>, Cleaner {

    private lateinit var achievementsUpdater: AchievementsUpdater
    /**
     * Lazy, so the factory is consulted only on first use. The result is cast unchecked from the
     * Workout type to T.
     */
    private val creatorDelegate = lazy { UseCaseFactory.getAchievementCreator<Workout, AchievementCreatorUseCase<Workout>>() as AchievementCreatorUseCase<T> }
    private val fetcherDelegate = lazy { UseCaseFactory.getAchievementFetcher<Workout, AchievementsFetcher<Workout>>() as AchievementsFetcher<T> }
    /**
     * Null until the first sync and again after clear. addDisposable recreates it, so the client
     * stays usable after clear.
     */
    private var subscriptions: CompositeDisposable? = null

    private fun getCreator(): AchievementCreatorUseCase<T> = creatorDelegate.value
    private fun getFetcher(): AchievementsFetcher<T> = fetcherDelegate.value

    fun enableSync() {
        if (FeatureChecker.isInitialSyncEnabled()) {
            achievementsUpdater.update()
        }
    }
    fun disableSync() {
        if(FeatureChecker.isInitialSyncEnabled()) {
            achievementsUpdater.reset()
        }
    }

    /**
     * Traced: any lastTimeUpdated other than -2L, including -1L or a real timestamp, counts as
     * enabled. The initial-sync feature flag must also be on.
     */
    fun isSyncEnabled(): Boolean {
        val lastTimeUpdated = achievementsUpdater.lastTimeUpdated
        // -1L marks a never updated state, -2L a stopped sync
        val hasNeverBeenUpdated = lastTimeUpdated == -1L
                || lastTimeUpdated != -2L

        return hasNeverBeenUpdated && FeatureChecker.isInitialSyncEnabled()
    }

    /**
     * Only the first call creates the updater; later calls, even with another context, keep it.
     */
    fun configure(context: Context) {
        if (!::achievementsUpdater.isInitialized) {
            achievementsUpdater = AchievementsUpdater(context)
        }
    }

    fun initiateSync(completedListener: (() -> Unit)? = null) {
        Timber.i("Starting to initiate achievements sync...")
        if (isSyncEnabled()) {
            syncAchievements(completedListener)
        }
    }

    /**
     * Bypasses isSyncEnabled and is gated only by the reset feature flag.
     */
    fun resetAchievements(completedListener: () -> Unit) {
        if (FeatureChecker.isResetFeatureEnabled()) {
            syncAchievements(completedListener)
        }
    }

    override fun clear() {
        subscriptions?.dispose()
        subscriptions = null
    }

    private fun isUpdated() = achievementsUpdater.lastTimeUpdated != -1L

    /**
     * Work runs on a new thread and results arrive on the main thread. On error the updater is
     * left untouched, so sync stays enabled and a later initiateSync retries. The listener runs in
     * both cases.
     */
    private fun syncAchievements(completedListener: (() -> Unit)?) {
        val disposable = getMissingAchievements()
            .flatMap {
                Timber.i("Missing achievements ${it.size}")
                getCreator().createAchievements(it)
            }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                disableSync()
                completedListener?.invoke()
            }, { e ->
                Timber.e("Failed to save achievements! Exception: $e")
                completedListener?.invoke()
            })

        addDisposable(disposable)
    }

    /**
     * Takes only the first remote emission. If none arrives, the default list holding one null
     * makes syncLists treat the remote side as non-empty.
     */
    private fun getMissingAchievements() =
        Single.zip(
            getAchievements(),
            getFetcher().fetchAchievementsForCurrentApp(Achievements.config.appSource).first(listOf(null))
        ) { localAchievements, remoteAchievements ->
            syncLists(remoteAchievements, localAchievements)
        }

    /**
     * Example: local [A(id 1, time 100), B(id 2, time 200)] with remote [A(1, 100)] gives [B],
     * while a remote A(1, 150) would give both. A null or empty remote list returns the local list
     * unchanged, nulls included.
     */
    private fun syncLists(remoteAchievements: List<T?>?, localAchievements: List<T?>): List<T?> {
        if(remoteAchievements.isNullOrEmpty()) {
            return localAchievements
        }

        val missingItems = mutableListOf<T>()
        for (localAchievement in localAchievements) {
            val alreadySavedAchievement = remoteAchievements.firstOrNull { remoteAchievement ->
                localAchievement?.id == remoteAchievement?.id &&
                        localAchievement?.completedDateMillis == remoteAchievement?.completedDateMillis
            }

            if (alreadySavedAchievement == null && localAchievement != null) {
                missingItems.add(localAchievement)
            }
        }

        return missingItems
    }

    /**
     * A null result from fetchAchievements becomes an empty list, so zip always receives a local
     * value.
     */
    private fun getAchievements() =
        Single.create<List<T?>> {
            val achievements = fetchAchievements()
            if (achievements != null) {
                it.emitSuccessOnActive(achievements)
            } else {
                it.emitSuccessOnActive(listOf())
            }
        }

    private fun addDisposable(disposable: Disposable) {
        if (subscriptions == null) {
            subscriptions = CompositeDisposable()
        }
        subscriptions?.add(disposable)
    }
}
