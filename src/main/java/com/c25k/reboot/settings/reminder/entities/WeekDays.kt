package com.c25k.reboot.settings.reminder.entities

/**
 * value is the matching Calendar.DAY_OF_WEEK (SUNDAY = 1 … SATURDAY = 7).
 */
enum class WeekDays(val value: Int) {
    SUNDAY(1), MONDAY(2), TUESDAY(3), WEDNESDAY(4), THURSDAY(5), FRIDAY(6), SATURDAY(7)
}
