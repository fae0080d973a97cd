/*
 * The distance unit the host app reports through getDistanceUnit.
 */
package com.cytelix.achievements.presentation

enum class DistanceUnit {
    MILES,
    KILOMETERS
}
