/*
 * Lists Time entries as text rows in a RecyclerView: one TimeItemBinding is inflated per holder,
 * and bind writes the entry's showValue into tvTime. Only showValue is shown; the numeric value
 * stays in dataSet for whoever reads it. The item count is the list size, so an empty list shows
 * no rows.
 */
package com.c25k.reboot.settings.reminder.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.c25k.reboot.databinding.TimeItemBinding
import com.c25k.reboot.settings.reminder.entities.Time

class TimeAdapter(val dataSet: List<Time>) :
    RecyclerView.Adapter<TimeAdapter.TimeViewHolder>() {


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TimeViewHolder {
        val binding = TimeItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TimeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TimeViewHolder, position: Int) {
        holder.bind(dataSet[position])
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    class TimeViewHolder(private val itemBinding: TimeItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(item: Time) {
            itemBinding.tvTime.text = item.showValue
        }
    }
}
