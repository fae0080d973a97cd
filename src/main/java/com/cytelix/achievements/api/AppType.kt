/*
 * Kinds of host app; toWorkout uses them to choose each workout class.
 */
package com.cytelix.achievements.api

enum class AppType {
    RUNS,
    CHALLENGE,
    SEVEN_MINUTES,
    RUNSPACE
}
