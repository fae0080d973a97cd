/*
 * Plain value holder for one exercise record, keeping calories and route as strings.
 */
package com.c25k.reboot.sync.domain.entities

data class RemoteExerciseData (
    val id: Int,
    val calories: String,
    val steps: Int,
    val route: String,
    val date: Long,
)
