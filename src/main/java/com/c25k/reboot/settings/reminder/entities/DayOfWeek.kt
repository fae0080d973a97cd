/*
 * A weekday with its display initial; active is a var so adapter taps can toggle it.
 */
package com.c25k.reboot.settings.reminder.entities

data class DayOfWeek(val title: WeekDays, val initial: String, var active: Boolean)
