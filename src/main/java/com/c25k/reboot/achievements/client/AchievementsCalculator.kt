/*
 * Turns a step count into distance and calories, using the height and weight read from
 * SharedPreferencesUtils on every call, so changed settings take effect at once; both public
 * results are built on calculateDistance.
 */
package com.c25k.reboot.achievements.client

import com.c25k.reboot.utils.SharedPreferencesUtils

import java.math.BigDecimal

object AchievementsCalculator {
    private val COEF = 0.499
    private const val CALORIES_FIRST_FACTOR = 100000
    private val CALORIES_THIRD_FACTOR: Double = 1.2345679012345678

    fun getCalories(steps: Double): Double {
        // Distance is divided by 100000, then multiplied by weight and the third factor, e.g.
        // 84830 / 100000 = 0.8483, times weight 70 = 59.38, times 1.2346 ≈ 73.3.
        val result = calculateDistance(steps) / CALORIES_FIRST_FACTOR * SharedPreferencesUtils.getInstance().getHeightWeightSettings().getWeight() * CALORIES_THIRD_FACTOR
        return result
    }

    /**
     * Example: 1000 steps at height 170 give 84830, / 100 = 848.3, times 0.000621371 ≈ 0.527.
     */
    fun getDistance(steps: Double): Float {
        // 0.000621371 miles per meter
        return calculateDistance(steps) / 100 * 0.000621371f
    }

    /**
     * Steps times height times COEF, e.g. 1000 × (170 × 0.499) = 84830; BigDecimal does the
     * multiplication before the result is narrowed to Float.
     */
    private fun calculateDistance(steps: Double): Float {
        val height = SharedPreferencesUtils.getInstance().getHeightWeightSettings().getHeight()
        val distance = BigDecimal.valueOf(steps).multiply(BigDecimal.valueOf(height * COEF.toFloat())).toFloat()
        return distance
    }
}
