package com.cytelix.achievements.data

import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.cytelix.achievements.api.AppSource
import com.cytelix.achievements.api.AppType
import com.cytelix.achievements.data.user.login.AchievementGoogleLoginRepository
import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.domain.entities.challenge.ChallengeWorkout
import com.cytelix.achievements.domain.entities.runs.RunWorkout
import com.cytelix.achievements.domain.entities.runspace.RunspaceWorkout
import com.cytelix.achievements.domain.entities.sevenminutes.SevenMinutesWorkout
import com.cytelix.achievements.ext.emitErrorOnActive
import com.cytelix.achievements.ext.emitSuccessOnActive
import com.cytelix.achievements.domain.interactors.AchievementRepository
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Keeps the signed-in user's workouts in Firestore under users/{uid}/achievements, one document
 * per workout, named by its source, id and completion time.
 */
class AchievementFirestoreRepository<T : Workout> : AchievementRepository<T> {

    private val db: FirebaseFirestore = FirebaseFirestore.getInstance()

    /**
     * Writes in parallel through merge, so the Single gives true only when every write succeeds
     * and fails on the first error. An empty list gives true at once, and saving a workout again
     * with the same source, id and completion time overwrites its document.
     */
    override fun saveAchievements(workouts: List<T>): Single<Boolean> =
        getAchievementsCollection().flatMap { collection ->
            Completable.merge(workouts.map { collection.document(documentId(it)).set(toDocument(it)).toCompletable() })
                .toSingleDefault(true)
        }

    /**
     * Documents are matched on the stored source name, and any that toWorkout cannot read stay in
     * the list as nulls; the cast to T is unchecked because of erasure.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getAchievements(appSource: AppSource): Single<List<T?>> =
        getAchievementsCollection().flatMap { collection ->
            collection.get().toSingle().map { snapshot ->
                snapshot.documents.filter { it.data?.get(SOURCE) == appSource.name }.map { toWorkout(it) as T? }
            }
        }

    override fun getAllAchievements(): Single<List<Workout?>> =
        getAchievementsCollection().flatMap { collection ->
            collection.get().toSingle().map { snapshot -> snapshot.documents.map { toWorkout(it) } }
        }

    /**
     * Deletes by the id documentId builds, so the workout must carry the same source, id and
     * completion time it was saved with.
     */
    override fun removeAchievement(workout: T): Single<Boolean> =
        getAchievementsCollection().flatMap { collection ->
            collection.document(documentId(workout)).delete().toCompletable().toSingleDefault(true)
        }

    override fun removeAchievements(appSource: AppSource): Single<Boolean> =
        getAchievementsCollection().flatMap { collection ->
            collection.get().toSingle().flatMap { snapshot ->
                val documents = snapshot.documents.filter { it.data?.get(SOURCE) == appSource.name }
                // Deletes by each snapshot's own id, so matching documents are removed whatever
                // their ids look like; no match gives true at once.
                Completable.merge(documents.map { collection.document(it.id).delete().toCompletable() })
                    .toSingleDefault(true)
            }
        }

    /**
     * Single.create runs this block for each subscriber, so the uid is read on every subscription,
     * and a null uid becomes an error signal rather than an exception thrown at the caller.
     */
    private fun getAchievementsCollection(): Single<CollectionReference> =
        Single.create { emitter ->
            AchievementGoogleLoginRepository.getAuthUid()?.let {
                emitter.emitSuccessOnActive(db.collection("$USERS/$it/$ACHIEVEMENTS"))
            } ?: emitter.emitErrorOnActive(IllegalStateException("A user has to be authenticated!"))
        }

    /**
     * For example, source C25K, id 3 and completion time 1000 give C25K_3_1000; a null source puts
     * the text null in its place.
     */
    private fun documentId(workout: Workout) =
        "${workout.source?.name}_${workout.id}_${workout.completedDateMillis}"

    private fun toDocument(workout: Workout): Map<String, Any?> {
        val document = mutableMapOf<String, Any?>(
            SOURCE to workout.source?.name,
            "originalId" to workout.id,
            "completedDateMillis" to workout.completedDateMillis,
            "savedDateMillis" to workout.savedDateMillis
        )
        // Only the fields of the matching concrete type are added; any other Workout subtype is
        // saved with the common fields alone.
        when (workout) {
            is RunWorkout -> document.putAll(mapOf("week" to workout.week, "day" to workout.day,
                "distance" to workout.distance, "calories" to workout.calories))
            is ChallengeWorkout -> document.putAll(mapOf("week" to workout.week, "day" to workout.day,
                "numberOfExercises" to workout.numberOfExercises, "nameOfExercise" to workout.nameOfExercise))
            is SevenMinutesWorkout -> document["exerciseName"] = workout.exerciseName
            is RunspaceWorkout -> document.putAll(mapOf("workoutName" to workout.workoutName,
                "distance" to workout.distance, "calories" to workout.calories))
        }
        return document
    }

    /**
     * A document whose source is unknown gives null.
     */
    private fun toWorkout(document: DocumentSnapshot): Workout? {
        val data = document.data ?: return null
        val source = AppSource.values().firstOrNull { it.name == data[SOURCE] } ?: return null
        // Missing or non-numeric fields read as -1 for ints and longs, 0.0 for doubles and an
        // empty string for text; Firestore returns whole numbers as Long, so each one goes through
        // Number.
        fun int(key: String) = (data[key] as? Number)?.toInt() ?: -1
        fun long(key: String) = (data[key] as? Number)?.toLong() ?: -1L
        fun double(key: String) = (data[key] as? Number)?.toDouble() ?: 0.0
        fun string(key: String) = data[key] as? String ?: ""
        val id = int("originalId")
        val completed = long("completedDateMillis")
        val saved = long("savedDateMillis")
        // The source's AppType picks the class, so a C10K document becomes a RunWorkout and a
        // SQUATS document a ChallengeWorkout.
        return when (source.type) {
            AppType.RUNS -> RunWorkout(source, id, completed, saved, int("week"), int("day"),
                double("distance"), double("calories"))
            AppType.CHALLENGE -> ChallengeWorkout(source, id, completed, saved, int("week"), int("day"),
                int("numberOfExercises"), string("nameOfExercise"))
            AppType.SEVEN_MINUTES -> SevenMinutesWorkout(source, id, completed, saved, string("exerciseName"))
            AppType.RUNSPACE -> RunspaceWorkout(source, id, completed, saved, string("workoutName"),
                double("distance"), double("calories"))
        }
    }

    private fun <R> Task<R>.toSingle(): Single<R> = Single.create { emitter ->
        addOnSuccessListener { emitter.emitSuccessOnActive(it) }
        addOnFailureListener { emitter.emitErrorOnActive(it) }
    }

    /**
     * The Completable form of the Task bridge, for calls whose value is not needed; a result that
     * arrives after disposal is dropped.
     */
    private fun <R> Task<R>.toCompletable(): Completable = Completable.create { emitter ->
        addOnSuccessListener { if (!emitter.isDisposed) emitter.onComplete() }
        addOnFailureListener { if (!emitter.isDisposed) emitter.onError(it) }
    }

    /**
     * Path and field names shared by writes, reads and filters; changing SOURCE would stop
     * documents already stored from matching.
     */
    private companion object {
        const val USERS = "users"
        const val ACHIEVEMENTS = "achievements"
        const val SOURCE = "source"
    }
}
