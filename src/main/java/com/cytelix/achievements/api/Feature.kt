/*
 * Enumerates the two features the library distinguishes, with no behaviour here.
 */
package com.cytelix.achievements.api

enum class Feature {
    INITIAL_SYNC,
    RESET_AND_SYNC
}
