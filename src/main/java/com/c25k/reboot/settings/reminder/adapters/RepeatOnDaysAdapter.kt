/*
 * Shows each DayOfWeek of the given list as a selectable item and lets taps toggle it.
 * onCreateViewHolder inflates one ItemDayOfWeekBinding per holder, and onBindViewHolder passes the
 * day at that position to RepeatViewHolder.bind, which sets the text, colour and selection. A tap
 * flips the active flag on the list's own DayOfWeek object, so the caller reads the chosen days
 * from dataSet rather than from the views.
 */
package com.c25k.reboot.settings.reminder.adapters

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.c25k.reboot.databinding.ItemDayOfWeekBinding
import com.c25k.reboot.settings.reminder.entities.DayOfWeek
import com.c25k.reboot.utils.SharedPreferencesUtils

class RepeatOnDaysAdapter(val dataSet: List<DayOfWeek>) :
    RecyclerView.Adapter<RepeatOnDaysAdapter.RepeatViewHolder>() {


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RepeatViewHolder {
        val binding = ItemDayOfWeekBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RepeatViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RepeatViewHolder, position: Int) {
        holder.bind(dataSet[position])
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    class RepeatViewHolder(private val itemBinding: ItemDayOfWeekBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        @SuppressLint("ClickableViewAccessibility")
        fun bind(item: DayOfWeek) {
            val skinType =
                SharedPreferencesUtils.getInstance().get("SKIN_TYPE", "LIGHT")
            // Only a stored DARK value changes the colour; any other value, including the LIGHT
            // default, keeps the layout's own colour.
            if (skinType == "DARK") {
                itemBinding.tvTitle.setTextColor(Color.WHITE)
            }
            itemBinding.tvTitle.text = item.initial
            itemBinding.ivDay.isSelected = item.active
            itemBinding.root.setOnClickListener {
                item.active = !item.active
                itemBinding.ivDay.isSelected = item.active
            }
        }
    }
}
