/*
 * A sealed value type whose only case holds an on/off flag.
 */
package com.cytelix.achievements.api

sealed class FeatureValue {
    data class Enabled(val value: Boolean) : FeatureValue()
}
