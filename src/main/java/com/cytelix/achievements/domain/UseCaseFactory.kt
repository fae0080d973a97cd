/*
 * Hands out achievement use cases that fetch, create or remove achievements for one of four
 * workout kinds. The kind comes from an AppType passed in or read from Achievements.config. Each
 * generic getter switches on that type, calls the matching typed getter and casts the result to
 * the caller's type U. Every typed getter builds a new use case around one of four repositories.
 * Each repository is made on first use and then shared by all later use cases for that workout
 * kind.
 */
package com.cytelix.achievements.domain

import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.api.AppType
import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.domain.entities.challenge.ChallengeWorkout
import com.cytelix.achievements.domain.entities.runs.RunWorkout
import com.cytelix.achievements.domain.entities.runspace.RunspaceWorkout
import com.cytelix.achievements.domain.entities.sevenminutes.SevenMinutesWorkout
import com.cytelix.achievements.domain.interactors.AchievementCreator
import com.cytelix.achievements.domain.interactors.AchievementRemover
import com.cytelix.achievements.domain.interactors.AchievementRepository
import com.cytelix.achievements.domain.interactors.AchievementsFetcher
import com.cytelix.achievements.domain.usecases.AchievementCreatorUseCase
import com.cytelix.achievements.domain.usecases.AchievementRemoverUseCase
import com.cytelix.achievements.domain.usecases.AchievementsFetcherUseCase

object UseCaseFactory {

    /**
     * Each repository is built by AchievementRepositoryFactory only when a use case of its kind is
     * first requested. The default lazy delegate is synchronized, so concurrent first calls still
     * create one instance per kind.
     */
    private val runsRepository: AchievementRepository<RunWorkout> by lazy { AchievementRepositoryFactory.createRunsRepository() }
    private val challengeRepository: AchievementRepository<ChallengeWorkout> by lazy { AchievementRepositoryFactory.createChallengeRepository() }
    private val sevenMinutesRepository: AchievementRepository<SevenMinutesWorkout> by lazy { AchievementRepositoryFactory.createSevenMinutesRepository() }
    private val runspaceRepository: AchievementRepository<RunspaceWorkout> by lazy { AchievementRepositoryFactory.createRunspaceRepository() }

    /**
     * The when has no else branch, so it compiles only while it covers every AppType value; a new
     * value needs a branch here and in the other five dispatchers. The caller must choose T and U
     * to match the chosen app type: if the returned object is not an instance of U's class, the
     * cast throws ClassCastException.
     */
    inline fun <reified T : Workout, reified U : AchievementsFetcher<T>> getAchievementFetcher(appType: AppType): U =
        when (appType) {
            AppType.RUNS -> getRunsAchievementFetcherUseCase()
            AppType.CHALLENGE -> getChallengeAchievementsFetcher()
            AppType.SEVEN_MINUTES -> getSevenMinutesAchievementsFetcher()
            AppType.RUNSPACE -> getRunspaceAchievementsFetcher()
        } as U

    /**
     * Both overloads go through public typed getters rather than the repositories, because a
     * public inline function cannot reference private members such as runsRepository.
     */
    inline fun <reified T : Workout, reified U : AchievementCreator<T>> getAchievementCreator(appType: AppType): U =
        when (appType) {
            AppType.RUNS -> getRunsAchievementCreatorUseCase()
            AppType.CHALLENGE -> getChallengeAchievementCreatorUseCase()
            AppType.SEVEN_MINUTES -> getSevenMinutesAchievementCreatorUseCase()
            AppType.RUNSPACE -> getRunspaceAchievementCreatorUseCase()
        } as U

    /**
     * Each call returns a fresh AchievementRemoverUseCase, while the repository beneath it is the
     * shared one for that kind.
     */
    inline fun <reified T : Workout, reified U : AchievementRemover<T>> getAchievementRemover(appType: AppType): U =
        when (appType) {
            AppType.RUNS -> getRunsAchievementRemover()
            AppType.CHALLENGE -> getChallengeAchievementRemover()
            AppType.SEVEN_MINUTES -> getSevenMinutesAchievementRemover()
            AppType.RUNSPACE -> getRunspaceAchievementRemover()
        } as U

    // The parameterless variants use the app type from the configured app source.
    inline fun <reified T : Workout, reified U : AchievementsFetcher<T>> getAchievementFetcher(): U {
        // The app type is read again on every call, so a changed configuration affects only use
        // cases obtained afterwards; ones already handed out keep their repository.
        return when (Achievements.config.appSource.type) {
            AppType.RUNS -> getRunsAchievementFetcherUseCase()
            AppType.CHALLENGE -> getChallengeAchievementsFetcher()
            AppType.SEVEN_MINUTES -> getSevenMinutesAchievementsFetcher()
            AppType.RUNSPACE -> getRunspaceAchievementsFetcher()
        } as U
    }

    /**
     * Dispatch is the same as the explicit-type creator overload above, with the branch chosen
     * from configuration instead.
     */
    inline fun <reified T : Workout, reified U : AchievementCreator<T>> getAchievementCreator(): U {
        return when (Achievements.config.appSource.type) {
            AppType.RUNS -> getRunsAchievementCreatorUseCase()
            AppType.CHALLENGE -> getChallengeAchievementCreatorUseCase()
            AppType.SEVEN_MINUTES -> getSevenMinutesAchievementCreatorUseCase()
            AppType.RUNSPACE -> getRunspaceAchievementCreatorUseCase()
        } as U
    }

    inline fun <reified T : Workout, reified U : AchievementRemover<T>> getAchievementRemover(): U {
        return when (Achievements.config.appSource.type) {
            AppType.RUNS -> getRunsAchievementRemover()
            AppType.CHALLENGE -> getChallengeAchievementRemover()
            AppType.SEVEN_MINUTES -> getSevenMinutesAchievementRemover()
            AppType.RUNSPACE -> getRunspaceAchievementRemover()
        } as U
    }

    /**
     * A new use case is constructed on each call, so use cases share no state of their own;
     * reading runsRepository here is what triggers its creation on the first call.
     */
    fun getRunsAchievementFetcherUseCase(): AchievementsFetcherUseCase<RunWorkout> {
        return AchievementsFetcherUseCase<RunWorkout>(runsRepository)
    }

    fun getRunsAchievementCreatorUseCase(): AchievementCreator<RunWorkout> {
        return AchievementCreatorUseCase<RunWorkout>(runsRepository)
    }

    fun getRunsAchievementRemover(): AchievementRemover<RunWorkout> {
        return AchievementRemoverUseCase<RunWorkout>(runsRepository)
    }

    /**
     * The fetcher getters declare the concrete AchievementsFetcherUseCase type, whereas creator
     * and remover getters declare only their interfaces. That changes which U a caller can name
     * without a cast failing.
     */
    fun getChallengeAchievementsFetcher(): AchievementsFetcherUseCase<ChallengeWorkout> {
        return AchievementsFetcherUseCase<ChallengeWorkout>(challengeRepository)
    }

    fun getChallengeAchievementCreatorUseCase(): AchievementCreator<ChallengeWorkout> {
        return AchievementCreatorUseCase<ChallengeWorkout>(challengeRepository)
    }

    fun getChallengeAchievementRemover(): AchievementRemover<ChallengeWorkout> {
        return AchievementRemoverUseCase<ChallengeWorkout>(challengeRepository)
    }

    /**
     * The seven-minutes getters follow the same pattern, and the first one called creates
     * sevenMinutesRepository.
     */
    fun getSevenMinutesAchievementsFetcher(): AchievementsFetcherUseCase<SevenMinutesWorkout> {
        return AchievementsFetcherUseCase<SevenMinutesWorkout>(sevenMinutesRepository)
    }

    fun getSevenMinutesAchievementCreatorUseCase(): AchievementCreator<SevenMinutesWorkout> {
        return AchievementCreatorUseCase<SevenMinutesWorkout>(sevenMinutesRepository)
    }

    fun getSevenMinutesAchievementRemover(): AchievementRemover<SevenMinutesWorkout> {
        return AchievementRemoverUseCase<SevenMinutesWorkout>(sevenMinutesRepository)
    }

    fun getRunspaceAchievementsFetcher(): AchievementsFetcherUseCase<RunspaceWorkout> {
        return AchievementsFetcherUseCase<RunspaceWorkout>(runspaceRepository)
    }

    fun getRunspaceAchievementCreatorUseCase(): AchievementCreator<RunspaceWorkout> {
        return AchievementCreatorUseCase<RunspaceWorkout>(runspaceRepository)
    }

    /**
     * All three Runspace use cases wrap the same runspaceRepository instance, just as each other
     * kind shares one repository across its fetcher, creator and remover.
     */
    fun getRunspaceAchievementRemover(): AchievementRemover<RunspaceWorkout> {
        return AchievementRemoverUseCase<RunspaceWorkout>(runspaceRepository)
    }
}
