/*
 * Converts stored Exercise records to SharedWorkoutData, shared data to RemoteExerciseData for
 * saving, and LatLng to SharedLatLng and back. Distance and calories come from the step count and
 * from the height and weight in SharedPreferencesUtils, so the same steps give new values after
 * those settings change. Routes travel as strings written and read by MapManager. The object also
 * holds the one-step id shift used at the sync boundary.
 */
package com.c25k.reboot.sync.domain.usecases

import com.c25k.reboot.database.models.Exercise
import com.c25k.reboot.map.MapManager
import com.c25k.reboot.sync.domain.entities.RemoteExerciseData
import com.c25k.reboot.sync.domain.entities.SharedLatLng
import com.c25k.reboot.sync.domain.entities.SharedWorkoutData
import com.c25k.reboot.utils.SharedPreferencesUtils
import com.google.android.gms.maps.model.LatLng

import kotlin.jvm.JvmStatic

object SyncWorkoutParser {
    /**
     * Null steps count as 0, which gives zero distance and calories.
     */
    fun parse(exercise: Exercise) = SharedWorkoutData(
        id = exercise.id,
        madeSteps = getSteps(exercise.steps),
        completedDateMillis = exercise.completionDate,
        calories = getCalories(getSteps(exercise.steps).toDouble()),
        coordinates = parseToSharedLatLng(getRoute(exercise.route)),
        distance = getDistance(getSteps(exercise.steps).toDouble()),
        // The phone records no heart rate.
        heartBpm = 0
    )

    @JvmStatic
    fun parseToSharedLatLng(locationsList: List<LatLng>) = locationsList.map { parse(it) }

    @JvmStatic
    fun parseToLatLng(locationsList: List<SharedLatLng>) = locationsList.map { parse(it) }

    fun parse(list: List<SharedWorkoutData>) =
        list.map { parse(it) }
    fun parse(shared: SharedWorkoutData) = RemoteExerciseData(
        id = shared.id,
        calories = shared.calories.toString(),
        steps = shared.madeSteps,
        route = shared.coordinates.parseLocationsToString(),
        date = shared.completedDateMillis
    )

    private fun List<SharedLatLng>.parseLocationsToString() =
        map { parse(it) }.getLocationsString()

    /**
     * The cast requires the mapped list to be an ArrayList. A null result from
     * prepareRouteLocations becomes an empty string.
     */
    private fun List<LatLng>.getLocationsString() = MapManager.prepareRouteLocations(this as ArrayList) ?: ""

    fun getRoute(routeString: String) = parse(routeString)

    private fun getSteps(steps: Int?) = steps ?: 0

    /**
     * calculateDistance returns centimeters, so dividing by 100 gives meters, which
     * DatabaseSynchronizer later turns into miles. With height 170, each step is 0.499 × 170 =
     * 84.83, so 1000 steps give 848.3.
     */
    fun getDistance(steps: Double) = calculateDistance(steps) / 100.0

    /**
     * Dividing centimeters by 100000 gives kilometers. For example, 84830 cm and weight 70 give
     * 0.8483 × 70 × 1.2345679 ≈ 73.3.
     */
    fun getCalories(steps: Double) = calculateDistance(steps) / 100_000 *
            SharedPreferencesUtils.getInstance().heightWeightSettings.weight *
            1.2345679012345678

    /**
     * Returns the distance in centimeters
     */
    private fun calculateDistance(steps: Double) =
        steps.toBigDecimal().multiply(
            (0.499f * SharedPreferencesUtils.getInstance().heightWeightSettings.height.toDouble())
                .toBigDecimal()
        ).toFloat()

    fun parse(routeString: String): List<LatLng> {
        return MapManager.getRouteLocations(routeString)
    }

    fun parse(it: LatLng) = SharedLatLng(it.latitude, it.longitude)

    fun parse(sharedLatLng: SharedLatLng) = LatLng(sharedLatLng.latitude, sharedLatLng.longitude)

    /**
     * Shift the workout id by one between the local and the shared numbering
     */
    fun upgradeId(shared: SharedWorkoutData) = shared.copy(id = shared.id + 1)
    /**
     * Inverse of upgradeId, so applying both returns the original id.
     */
    fun downgradeId(shared: SharedWorkoutData) = shared.copy(id = shared.id - 1)
}
