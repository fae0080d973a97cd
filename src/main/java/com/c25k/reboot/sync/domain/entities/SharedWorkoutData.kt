/*
 * Serializable record of one workout: its steps, calories, distance, heart rate, route points and
 * completion time in milliseconds.
 */
package com.c25k.reboot.sync.domain.entities

import java.io.Serializable

data class SharedWorkoutData(
    val id: Int,
    val madeSteps: Int,
    val calories: Double,
    val distance: Double,
    val heartBpm: Int,
    val coordinates: List<SharedLatLng>,
    val completedDateMillis: Long
) : Serializable
