/*
 * Holds one challenge workout for Firestore, adding week, day, exercise count and exercise name to
 * the shared fields it passes up to FirestoreWorkout.
 */
package com.cytelix.achievements.data.challenge.entities

import com.cytelix.achievements.api.AppSource
import com.cytelix.achievements.data.FirestoreWorkout

/**
 * Every parameter has a default, so on the JVM Kotlin also generates a no-argument constructor.
 */
data class ChallengeFirestoreWorkout(
    override val source: AppSource? = null,
    override val originalId: Int = -1,
    override val completedDateMillis: Long = -1,
    override val savedDateMillis: Long = -1,
    val week: Int = -1,
    val day: Int = -1,
    val numberOfExercises: Int = -1,
    val nameOfExercise: String = "",
) : FirestoreWorkout(source, originalId, completedDateMillis, savedDateMillis)
