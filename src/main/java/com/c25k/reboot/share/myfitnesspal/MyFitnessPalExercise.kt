/*
 * Request body for the share call; Gson writes each property name unchanged as a JSON key, hence
 * the snake_case names.
 */
package com.c25k.reboot.share.myfitnesspal

data class MyFitnessPalExercise(
    val action: String = "log_cardio_exercise",
    val access_token: String,
    val app_id: String = "YOUR_APP_ID",
    val exercise_id: String,
    val duration: Int,
    val energy_expended: Int,
    val type: String = "exercise",
    val start_time: String,
    val status_update_message: String,
    val units: String = "US"
)
