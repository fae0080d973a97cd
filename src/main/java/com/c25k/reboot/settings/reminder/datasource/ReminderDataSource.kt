/*
 * Keeps reminder settings in shared preferences: an on/off status, a time and a list of days, each
 * under its own key. The time and days are stored as JSON strings that the caller serialises
 * before calling the setters. getReminderTime parses the time back and falls back to DEFAULT_TIME,
 * while reading the days is left to subclasses.
 */
package com.c25k.reboot.settings.reminder.datasource

import com.c25k.reboot.settings.reminder.entities.DayOfWeek
import com.c25k.reboot.settings.reminder.entities.DayTime
import com.c25k.reboot.settings.reminder.entities.ReminderTime
import com.c25k.reboot.utils.SharedPreferencesUtils
import com.google.common.reflect.TypeToken
import com.google.gson.Gson

abstract class ReminderDataSource {

    private val REMINDER_TIME = "REMINDER_TIME"
    protected val REMINDER_DAYS = "REMINDER_DAYS"

    protected val DEFAULT_TIME = ReminderTime("10", "00", DayTime.AM)

    /**
     * Stays false until setReminderStatus has stored a value.
     */
    fun isReminderEnabled() = SharedPreferencesUtils.getInstance().get("REMINDER_STATUS", false)

    fun setReminderStatus(status: Boolean) {
        SharedPreferencesUtils.getInstance().set("REMINDER_STATUS", status)
    }

    fun getReminderTime(): ReminderTime {
        val reminderTimeJson = SharedPreferencesUtils.getInstance().get(REMINDER_TIME, null)
        if (reminderTimeJson != null) {
            val bookMarkType = object : TypeToken<ReminderTime>() {}.type
            return Gson().fromJson(reminderTimeJson, bookMarkType)
        }
        return DEFAULT_TIME
    }

    fun setReminderTime(time: String) {
        SharedPreferencesUtils.getInstance().set(REMINDER_TIME, time)
    }

    abstract fun getReminderDays(): List<DayOfWeek>

    fun setReminderDays(days: String) {
        SharedPreferencesUtils.getInstance().set(REMINDER_DAYS, days)
    }
}
