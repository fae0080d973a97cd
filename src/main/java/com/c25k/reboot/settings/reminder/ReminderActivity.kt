/*
 * Runs the reminder settings screen. It inflates the binding and applies dark colours unless the
 * stored skin is "LIGHT". It then wires observers and asks the view model for the reminder status,
 * days of the week, hours and minutes. LiveData observers build the adapters, attach snap helpers
 * to the hour and minute wheels, and scroll the wheels to positions the view model publishes.
 * Arrow and AM/PM clicks go back to the view model instead of changing views directly. When the
 * screen is destroyed, the snapped hour, snapped minute and day list are saved through the view
 * model and SettingsHelper.
 */
package com.c25k.reboot.settings.reminder

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.c25k.reboot.R
import com.c25k.reboot.RunningApp
import com.c25k.reboot.databinding.ActivityReminderBinding
import com.c25k.reboot.settings.reminder.adapters.RepeatOnDaysAdapter
import com.c25k.reboot.settings.reminder.adapters.TimeAdapter
import com.c25k.reboot.settings.reminder.entities.DayTime
import com.c25k.reboot.settings.reminder.entities.Time
import com.c25k.reboot.settings.utils.SettingsHelper
import com.c25k.reboot.utils.SharedPreferencesUtils

class ReminderActivity : AppCompatActivity() {

    private lateinit var binding: ActivityReminderBinding
    private val viewModel: ReminderViewModel by viewModels()
    private var daysAdapter: RepeatOnDaysAdapter? = null
    private var hoursAdapter: TimeAdapter? = null
    private var minutesAdapter: TimeAdapter? = null
    /**
     * Each layout manager is paired with its snap helper. findSnapView only finds the centred item
     * if the helper is attached to the RecyclerView that uses the same manager, so each pair must
     * stay with its own wheel.
     */
    private val hoursLinearLayoutManager = LinearLayoutManager(this)
    private val minutesLinearLayoutManager = LinearLayoutManager(this)
    private val hoursSnapHelper = LinearSnapHelper()
    private val minutesSnapHelper = LinearSnapHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReminderBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        setupSkinData(binding)
        // Observers and layout managers are in place before the view model fetches below are
        // triggered.
        observeData()
        setupTimeLayout()
        setupClickListeners()
        viewModel.getReminderStatus()
        viewModel.getDaysOfWeek()
        viewModel.getHours()
        viewModel.getMinutes()
    }

    private fun setupTimeLayout(){
        val timeLayout = binding.timeLayout

        timeLayout.rvHours.layoutManager = hoursLinearLayoutManager
        timeLayout.rvMinutes.layoutManager = minutesLinearLayoutManager
    }

    override fun onDestroy() {
        // Persist the user's entry when the screen is left, once all pickers are loaded
        if(daysAdapter!= null && minutesAdapter!= null && hoursAdapter!= null){
            createReminder()
        }
        super.onDestroy()
    }

    private fun createReminder(){
        // The non-null assertions here and in getSelectedHour and getSelectedMinute depend on the
        // adapter check in onDestroy. The days list is copied with toList before it is handed on.
        val daysOfWeek = daysAdapter!!.dataSet.toList()
        viewModel.createReminder(daysOfWeek, getSelectedHour(), getSelectedMinute())
        SettingsHelper.setReminder(this)
    }

    private fun getSelectedMinute(): Time{
        // If no minute view is snapped, index 0 of the minutes data set is used.
        val minutePosition = getSelectedMinutePosition() ?: 0
        return minutesAdapter!!.dataSet[minutePosition]
    }

    private fun getSelectedHour(): Time{
        // If no hour view is snapped, index 9 is used, so the hours data set needs at least ten
        // entries or this lookup throws.
        val hourPosition = getSelectedHourPosition() ?: 9
        return hoursAdapter!!.dataSet[hourPosition]
    }

    private fun setupClickListeners() {
        binding.imgViewBack.setOnClickListener {
            finish()
        }
        // This also fires when the reminderStatus observer sets isChecked to a different value,
        // which sends that same value back to updateReminderStatus.
        binding.layoutAlarmStatus.switchAlarm.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateReminderStatus(isChecked)
        }
        val timeLayout = binding.timeLayout
        timeLayout.timeAM.setOnClickListener {
            viewModel.updateSelectedDayTime(DayTime.AM)
        }
        timeLayout.timePM.setOnClickListener {
            viewModel.updateSelectedDayTime(DayTime.PM)
        }
    }

    /**
     * Both arrows only ask the view model for a new position, and the selectedMinutePosition
     * observer does the scrolling. Positions are clamped to the data set: with 12 entries,
     * position 11 is last, so the down arrow does nothing there, and the up arrow does nothing at
     * 0. These listeners are set again on each minutes emission and replace the earlier ones.
     */
    private fun setMinuteArrowClickListeners() {
        findViewById<ImageView>(R.id.upArrowMinute).setOnClickListener {
            val minutePosition = getSelectedMinutePosition()
            if(minutePosition!= null && minutePosition > 0){
                viewModel.setSelectedMinutePosition(minutePosition - 1)
            }
        }
        findViewById<ImageView>(R.id.downArrowMinute).setOnClickListener{
            val minutePosition = getSelectedMinutePosition()
            if(minutePosition!= null && minutePosition < minutesAdapter!!.dataSet.size - 1 ){
                viewModel.setSelectedMinutePosition(minutePosition + 1)
            }
        }
    }

    /**
     * Works like the minute arrows, clamped to the hours data set and routed through
     * selectedHourPosition.
     */
    private fun setHourArrowClickListeners(){
        findViewById<ImageView>(R.id.upArrowHour).setOnClickListener {
            val hourPosition = getSelectedHourPosition()
            if(hourPosition!= null && hourPosition > 0){
                viewModel.setSelectedHourPosition(hourPosition - 1)
            }
        }
        findViewById<ImageView>(R.id.downArrowHour).setOnClickListener{
            val hourPosition = getSelectedHourPosition()
            if(hourPosition!= null && hourPosition < hoursAdapter!!.dataSet.size - 1 ){
                viewModel.setSelectedHourPosition(hourPosition + 1)
            }
        }
    }


    /**
     * Returns null when no item is snapped or the snapped view has no holder in rvHours. Otherwise
     * it returns the adapter position of the item the snap helper treats as centred.
     */
    private fun getSelectedHourPosition(): Int? {
        val selectedHourView = hoursSnapHelper.findSnapView(hoursLinearLayoutManager)
        if (selectedHourView != null) {
            return findViewById<RecyclerView>(R.id.rvHours).findContainingViewHolder(selectedHourView)?.adapterPosition
        }
        return null
    }

    private fun getSelectedMinutePosition(): Int? {
        val selectedMinuteView = minutesSnapHelper.findSnapView(minutesLinearLayoutManager)
        if (selectedMinuteView != null) {
            return findViewById<RecyclerView>(R.id.rvMinutes).findContainingViewHolder(selectedMinuteView)?.adapterPosition
        }
        return null
    }

    private fun observeData(){
        viewModel.reminderStatus.observe(this){
            binding.layoutAlarmStatus.switchAlarm.isChecked = it
        }
        viewModel.selectedDayTime.observe(this) {
            if (it == DayTime.PM) {
                setCurrentDayTimePM()

            } else {
                setCurrentDayTimeAM()
            }
        }
        viewModel.hoursLiveData.observe(this) {
            // Each emission replaces the adapter. Attaching the same snap helper again to the same
            // RecyclerView is accepted by LinearSnapHelper.
            hoursAdapter = TimeAdapter(it)
            val rvHours = binding.timeLayout.rvHours
            rvHours.apply {
                adapter = hoursAdapter
            }
            hoursSnapHelper.attachToRecyclerView(rvHours)

            // Posting defers the work until after the RecyclerView has taken the new adapter. The
            // view model's stored hour position then returns through the selectedHourPosition
            // observer, and only after that are the arrow buttons enabled.
            rvHours.post {
                viewModel.getSelectedHourPosition()
                setHourArrowClickListeners()
            }
        }

        viewModel.minutesLiveData.observe(this) {
            minutesAdapter = TimeAdapter(it)
            binding.timeLayout.rvMinutes.apply {
                adapter = minutesAdapter
            }
            minutesSnapHelper.attachToRecyclerView(binding.timeLayout.rvMinutes)
            // Same deferral as for the hours: restore the stored minute position, then enable the
            // arrows.
            binding.timeLayout.rvMinutes.post {
                viewModel.getSelectedMinutePosition()
                setMinuteArrowClickListeners()
            }
        }

        // This observer is the only path that moves the hour wheel programmatically, whether the
        // position comes from the initial restore or from an arrow click.
        viewModel.selectedHourPosition.observe(this) { position ->
            binding.timeLayout.rvHours.smoothScrollToPosition(position)
        }

        viewModel.selectedMinutePosition.observe(this) { position ->
            binding.timeLayout.rvMinutes.smoothScrollToPosition(position)
        }

        viewModel.daysOfWeekLiveData.observe(this) {
            // The adapter keeps the list it is given, and createReminder later reads the days from
            // this adapter's dataSet.
            daysAdapter = RepeatOnDaysAdapter(it)
            binding.repeatOnDaysLayout.rvDaysOfWeek.apply {
                adapter = daysAdapter
            }
        }
    }

    /**
     * Any stored skin value other than "LIGHT" counts as dark mode. In light mode nothing is
     * changed and the layout's own colours stay in effect.
     */
    private fun setupSkinData(binding: ActivityReminderBinding) {
        val prefSkin = SharedPreferencesUtils.getInstance().get("SKIN_TYPE", "LIGHT")
        val isDarkModeEnable = prefSkin != "LIGHT"
        if(isDarkModeEnable){
            binding.root.setBackgroundColor(RunningApp.getApp().skinData.backgroundColor)
            val dayPickerView = binding.repeatOnDaysLayout.tvRepeatOn
            dayPickerView.setBackgroundColor(Color.DKGRAY)
            binding.tvReminder.setTextColor(Color.WHITE)

            // set time bg
            val timeLayout = binding.timeLayout
            timeLayout.hourBackground.background = getDrawableResource(R.drawable.rounded_reminder_time_background_dark)
            timeLayout.minuteBackground.background = getDrawableResource(R.drawable.rounded_reminder_time_background_dark)

            timeLayout.rvHours.foreground = getDrawableResource(R.drawable.reminder_time_background_dark)
            timeLayout.rvMinutes.foreground = getDrawableResource(R.drawable.reminder_time_background_dark)
            timeLayout.tvSetTime.setTextColor(Color.WHITE)

            val alarmLayout = binding.layoutAlarmStatus
            alarmLayout.tvTurnAlarm.setTextColor(Color.WHITE)
            alarmLayout.reminderDescription.setTextColor(Color.WHITE)

            binding.repeatOnDaysLayout.tvRepeatOn.setTextColor(Color.WHITE)

        }
    }
    /**
     * Marks AM as selected with the pink border and white text, and gives PM the white border and
     * the reminder time colour. The selectedDayTime observer calls this for every value except PM.
     */
    private fun setCurrentDayTimeAM() {
        val timeAM = binding.timeLayout.timeAM
        timeAM.background = getDrawableResource(R.drawable.reminder_rounded_border_pink)
        timeAM.setTextColor(Color.WHITE)

        val timePM = binding.timeLayout.timePM
        timePM.background = getDrawableResource(R.drawable.reminder_rounded_border_white)
        timePM.setTextColor(ContextCompat.getColor( this, R.color.reminder_time_color))
    }

    /**
     * Mirror of setCurrentDayTimeAM with PM selected and AM given the unselected style.
     */
    private fun setCurrentDayTimePM() {
        val timePM = binding.timeLayout.timePM
        timePM.background = getDrawableResource(R.drawable.reminder_rounded_border_pink)
        timePM.setTextColor(Color.WHITE)

        val timeAM = binding.timeLayout.timeAM
        timeAM.background = getDrawableResource(R.drawable.reminder_rounded_border_white)
        timeAM.setTextColor(ContextCompat.getColor( this, R.color.reminder_time_color))
    }

    /**
     * The nullable Drawable is assigned straight to view backgrounds and foregrounds.
     */
    private fun getDrawableResource(id: Int): Drawable? = ContextCompat.getDrawable(this, id)
}
