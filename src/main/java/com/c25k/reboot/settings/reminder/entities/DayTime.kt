/*
 * The AM or PM half of a reminder time; value matches the name.
 */
package com.c25k.reboot.settings.reminder.entities

enum class DayTime(val value: String) {
    AM("AM"),
    PM("PM")
}
