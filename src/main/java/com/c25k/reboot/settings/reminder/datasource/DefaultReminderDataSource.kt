/*
 * Supplies the built-in reminder: a fixed week with Monday, Wednesday and Friday active.
 * setDefaultReminder writes that week, DEFAULT_TIME and an enabled status into preferences as the
 * stored reminder.
 */
package com.c25k.reboot.settings.reminder.datasource

import com.c25k.reboot.settings.reminder.entities.DayOfWeek
import com.c25k.reboot.settings.reminder.entities.WeekDays
import com.google.gson.Gson

class DefaultReminderDataSource : ReminderDataSource() {

    fun setDefaultReminder() {
        //set time
        val defaultReminderTimeJson = Gson().toJson(DEFAULT_TIME)
        setReminderTime(defaultReminderTimeJson)
        //set days
        val defaultReminderDaysJson = Gson().toJson(getReminderDays())
        setReminderDays(defaultReminderDaysJson)
        //set status
        setReminderStatus(true)
    }

    override fun getReminderDays(): List<DayOfWeek> {
        val days = ArrayList<DayOfWeek>()
        //init default reminder days
        days.add(DayOfWeek(WeekDays.SUNDAY, WeekDays.SUNDAY.name.subSequence(0, 1).toString(), false))
        days.add(DayOfWeek(WeekDays.MONDAY, WeekDays.MONDAY.name.subSequence(0, 1).toString(), true))
        days.add(DayOfWeek(WeekDays.TUESDAY, WeekDays.TUESDAY.name.subSequence(0, 1).toString(), false))
        days.add(DayOfWeek(WeekDays.WEDNESDAY, WeekDays.WEDNESDAY.name.subSequence(0, 1).toString(), true))
        days.add(DayOfWeek(WeekDays.THURSDAY, WeekDays.THURSDAY.name.subSequence(0, 1).toString(), false))
        days.add(DayOfWeek(WeekDays.FRIDAY, WeekDays.FRIDAY.name.subSequence(0, 1).toString(), true))
        days.add(DayOfWeek(WeekDays.SATURDAY, WeekDays.SATURDAY.name.subSequence(0, 1).toString(), false))
        return days
    }
}
