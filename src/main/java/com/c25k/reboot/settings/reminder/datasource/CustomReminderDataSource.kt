/*
 * Reads the reminder days that were saved as JSON under REMINDER_DAYS, and returns an empty list
 * when nothing has been stored.
 */
package com.c25k.reboot.settings.reminder.datasource

import com.c25k.reboot.settings.reminder.entities.DayOfWeek
import com.c25k.reboot.utils.SharedPreferencesUtils
import com.google.common.reflect.TypeToken
import com.google.gson.Gson

class CustomReminderDataSource : ReminderDataSource() {

    override fun getReminderDays(): List<DayOfWeek> {
        val reminderDaysJson = SharedPreferencesUtils.getInstance().get(REMINDER_DAYS, null)
        if (reminderDaysJson != null) {
            // The TypeToken keeps the generic ArrayList<DayOfWeek> type, so Gson builds DayOfWeek
            // elements.
            val bookMarkType = object : TypeToken<ArrayList<DayOfWeek>>() {}.type
            return Gson().fromJson(reminderDaysJson, bookMarkType)
        }
        return emptyList()
    }

}
