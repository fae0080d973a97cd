/*
 * Lays out the mix selection screen as a vertical list whose rows are either a mix category or a
 * logo. getItemViewType picks the row type and onCreateViewHolder picks the matching holder. Each
 * category row builds its own horizontal list with MixSelectionItemAdapter and forwards clicks to
 * the shared listener. Rows change only through setItems, addItem and updateItem, and each of
 * these notifies RecyclerView.
 */
package com.cytelix.rmr.presentation.mixselection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.rmr.databinding.RmrLibraryLogoItemBinding
import com.cytelix.rmr.databinding.RmrLibraryMixCategoryItemBinding
import com.cytelix.rmr.presentation.mixselection.entities.CategoryViewData
import com.cytelix.rmr.presentation.mixselection.entities.LogoViewData
import com.cytelix.rmr.presentation.mixselection.entities.MixSelectionCategory
import com.cytelix.rmr.presentation.mixselection.entities.MixSelectionViewData

class MixSelectionAdapter(private val clickListener: MixSelectionClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in display order; being private, they change only through the methods below, so each
     * change comes with a notify call.
     */
    private val items = mutableListOf<MixSelectionViewData>()

    class CategoryItemViewHolder(val binding: RmrLibraryMixCategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CategoryViewData, clickListener: MixSelectionClickListener) {
            binding.categoryTitle.text = item.category.categoryName
            binding.rvMixes.layoutManager =
                LinearLayoutManager(
                    binding.root.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )

            binding.seeAllText.setOnClickListener {
                clickListener.onSeeMoreClicked(item.category)
            }
            // Categories are matched by name, so the popular-by-BPM row hides its see-all link.
            // The else branch resets visibility because a recycled holder may still be GONE from
            // an earlier row.
            if (item.category.categoryName == MixSelectionCategory.POPULAR_BY_BPM.categoryName) {
                binding.seeAllText.visibility = View.GONE
            } else {
                binding.seeAllText.visibility = View.VISIBLE
            }
            binding.rvMixes.adapter = MixSelectionItemAdapter(item.items, clickListener)
        }
    }

    class LogoItemViewHolder(val binding: RmrLibraryLogoItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = RmrLibraryMixCategoryItemBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                CategoryItemViewHolder(binding)
            }
            1 -> {
                val binding = RmrLibraryLogoItemBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                LogoItemViewHolder(binding)
            }
            else -> throw IllegalStateException("Invalid type")
        }
    }

    fun setItems(list: List<MixSelectionViewData>) {
        items.clear()
        notifyDataSetChanged()
        items.addAll(list)
        notifyItemRangeChanged(0, items.size)
    }

    fun addItem(item: MixSelectionViewData) {
        val initialSize = items.size
        items.add(item)
        notifyItemInserted(initialSize)
    }

    /**
     * Looks the row up by equals. A present category with no mixes is removed, a present one is
     * replaced in place, and one not found is inserted at position 0, even when it is empty.
     */
    fun updateItem(item: CategoryViewData) {
        val index = items.indexOf(item)
        if (item.items.isEmpty() && index != -1) {
            items.remove(item)
            notifyItemRemoved(index)
        } else {
            if (index != -1) {
                items[index] = item
                notifyItemChanged(index)
            } else {
                items.add(0, item)
                notifyItemInserted(0)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // Logo rows have nothing to bind, so only type 0 is handled.
            0 -> (holder as CategoryItemViewHolder).bind(items[position] as CategoryViewData, clickListener)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when needs no else, so these are the only two row kinds; 0 and 1 must match the
        // branches in onCreateViewHolder.
        return when (items[position]) {
            is CategoryViewData -> 0
            is LogoViewData -> 1
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
