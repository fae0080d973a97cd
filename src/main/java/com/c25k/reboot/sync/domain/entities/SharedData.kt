/*
 * Serializable snapshot that pairs a list of shared workouts with one time value.
 */
package com.c25k.reboot.sync.domain.entities

import java.io.Serializable

data class SharedData(
    val list: List<SharedWorkoutData>,
    val time: Long
) : Serializable
