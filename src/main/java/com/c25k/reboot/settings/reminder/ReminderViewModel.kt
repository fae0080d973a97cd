/*
 * Holds the state of the reminder settings screen as LiveData: hour and minute pick lists,
 * weekdays, the selected positions, the day time and the on/off status. The stored reminder is
 * read once from CustomReminderDataSource when the view model is built. The get* methods post that
 * loaded data for the screen to observe, and the set/update methods post the user's choices.
 * createReminder and updateReminderStatus write back to the custom data source. Every update goes
 * through postValue, so observers receive it later on the main thread, not right away.
 */
package com.c25k.reboot.settings.reminder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.c25k.reboot.base.BaseViewModel
import com.c25k.reboot.settings.reminder.datasource.CustomReminderDataSource
import com.c25k.reboot.settings.reminder.datasource.DefaultReminderDataSource
import com.c25k.reboot.settings.reminder.entities.DayOfWeek
import com.c25k.reboot.settings.reminder.entities.DayTime
import com.c25k.reboot.settings.reminder.entities.ReminderTime
import com.c25k.reboot.settings.reminder.entities.Time
import com.google.gson.Gson

class ReminderViewModel : BaseViewModel() {

    /**
     * This is a twelve-hour clock, so the hour list runs from 1 to 12.
     */
    private val HOURS_IN_A_DAY = 12
    private val MINUTES_IN_HOUR = 60

    private val defaultReminderDataSource = DefaultReminderDataSource()
    private val customReminderDataSource = CustomReminderDataSource()

    /**
     * This is read only once, when the view model is built. Later saves through createReminder do
     * not change it, so the get*Position calls keep reporting the values that were loaded.
     */
    private val time: ReminderTime = customReminderDataSource.getReminderTime()


    private val _daysOfWeekLiveData = MutableLiveData<List<DayOfWeek>>()
    val daysOfWeekLiveData: LiveData<List<DayOfWeek>> = _daysOfWeekLiveData

    private val _hoursLiveData = MutableLiveData<List<Time>>()
    val hoursLiveData: LiveData<List<Time>> = _hoursLiveData

    private val _minutesLiveData = MutableLiveData<List<Time>>()
    val minutesLiveData: LiveData<List<Time>> = _minutesLiveData


    private val _selectedHourPosition = MutableLiveData<Int>()
    val selectedHourPosition: LiveData<Int> = _selectedHourPosition

    private val _selectedMinutePosition = MutableLiveData<Int>()
    val selectedMinutePosition: LiveData<Int> = _selectedMinutePosition

    /**
     * Starts with the stored day time, so its value is set before any update is posted.
     */
    private val _selectedDayTime = MutableLiveData<DayTime>(time.dayTime)
    val selectedDayTime: LiveData<DayTime> = _selectedDayTime

    private val _reminderStatus = MutableLiveData<Boolean>()
    val reminderStatus: LiveData<Boolean> = _reminderStatus


    fun getHours() {
        _hoursLiveData.postValue(createHoursLists())
    }

    fun getMinutes() {
        _minutesLiveData.postValue(createMinutesLists())
    }

    fun getDaysOfWeek(){
        val reminderDays = customReminderDataSource.getReminderDays()
        // When no custom days are stored, the default set is shown instead.
        if(reminderDays.isEmpty()){
            _daysOfWeekLiveData.postValue(defaultReminderDataSource.getReminderDays())
        } else {
            _daysOfWeekLiveData.postValue(reminderDays)
        }
    }

    fun getSelectedMinutePosition() {
        // The minute list starts at 0, so a stored minute maps straight to its position.
        _selectedMinutePosition.postValue(time.minute.toInt())
    }

    fun setSelectedMinutePosition(position: Int){
        _selectedMinutePosition.postValue(position)
    }

    fun getSelectedHourPosition() {
        // The hour list starts at 1, so a stored hour of 7 maps to position 6.
        _selectedHourPosition.postValue(time.hour.toInt() - 1)
    }

    fun setSelectedHourPosition(position: Int){
        _selectedHourPosition.postValue(position)
    }

    fun updateSelectedDayTime(value: DayTime){
        _selectedDayTime.postValue(value)
    }

    fun updateReminderStatus(value: Boolean) {
        // The status is saved before it is posted, so observers only see a status that is already
        // stored.
        customReminderDataSource.setReminderStatus(value)
        _reminderStatus.postValue(value)
    }

    fun createReminder(days: List<DayOfWeek>, hour: Time, minute: Time){
        // Nothing is saved while this holds no value. A value posted by updateSelectedDayTime
        // shows up here only after the main thread has delivered it.
        selectedDayTime.value?.let {
            val time = ReminderTime(hour = hour.showValue, minute = minute.showValue, dayTime = it)
            // Days and time are both stored as JSON strings made by Gson.
            customReminderDataSource.setReminderDays(Gson().toJson(days))
            customReminderDataSource.setReminderTime(Gson().toJson(time))
        }
    }

    fun getReminderStatus(){
        _reminderStatus.postValue(customReminderDataSource.isReminderEnabled())
    }

    /**
     * The hours on clock not in 24 Hours
     */
    private fun createHoursLists(): ArrayList<Time> {
        val hoursList = arrayListOf<Time>()

        for (i in 1..HOURS_IN_A_DAY) {
            // Single-digit values get a leading zero, so 7 shows as "07" while 12 stays "12". The
            // number stays unpadded in the second field.
            if (i.toString().length == 2) {
                hoursList.add(Time("$i", i))
            } else {
                hoursList.add(Time("0$i", i))
            }
        }

        return hoursList
    }

    private fun createMinutesLists(): ArrayList<Time> {
        val minutesList = arrayListOf<Time>()

        for (i in 0 until MINUTES_IN_HOUR) {
            // Same padding as for hours: 0 shows as "00" and 5 as "05", while 59 stays "59".
            if (i.toString().length == 2) {
                minutesList.add(Time("$i", i))
            } else {
                minutesList.add(Time("0$i", i))
            }
        }

        return minutesList
    }
}
