/*
 * Pairs a mutable local and a mutable remote list of shared workouts, both starting empty.
 */
package com.c25k.reboot.sync.domain.entities

data class ListDiffer (
    val localList: MutableList<SharedWorkoutData> = mutableListOf(),
    val remoteList: MutableList<SharedWorkoutData> = mutableListOf()
)
