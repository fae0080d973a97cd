/*
 * Reads feature switches from the global config at each call.
 */
package com.cytelix.achievements.domain

import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.api.Feature
import com.cytelix.achievements.api.FeatureValue

/**
 * A feature never set in the config is off.
 */
object FeatureChecker {
    fun isInitialSyncEnabled(): Boolean = isEnabled(Feature.INITIAL_SYNC)

    fun isResetFeatureEnabled(): Boolean = isEnabled(Feature.RESET_AND_SYNC)

    /**
     * A missing key or a value other than Enabled casts to null, and null == true is false.
     */
    private fun isEnabled(feature: Feature): Boolean =
        (Achievements.config.features[feature] as? FeatureValue.Enabled)?.value == true
}
