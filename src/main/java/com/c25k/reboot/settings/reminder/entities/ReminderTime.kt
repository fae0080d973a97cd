/*
 * A reminder clock time; hour and minute are strings, for example "10" and "00".
 */
package com.c25k.reboot.settings.reminder.entities

data class ReminderTime(val hour: String, val minute: String, val dayTime: DayTime)
