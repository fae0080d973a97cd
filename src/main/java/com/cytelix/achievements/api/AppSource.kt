package com.cytelix.achievements.api

/**
 * The host app a workout comes from; its name is what is stored remotely.
 */
enum class AppSource(val type: AppType) {
    C25K(AppType.RUNS),
    C10K(AppType.RUNS),
    C13K(AppType.RUNS),
    C26K(AppType.RUNS),
    SQUATS(AppType.CHALLENGE),
    PUSHUPS(AppType.CHALLENGE),
    SITUPS(AppType.CHALLENGE),
    PULLUPS(AppType.CHALLENGE),
    SEVEN_MINUTES(AppType.SEVEN_MINUTES),
    RUNSPACE(AppType.RUNSPACE)
}
