/*
 * Turns a fixed list of mix selection items into rows: a MixItem becomes a mix row with a title
 * and remote art, and a BpmItem becomes a BPM row with a local gradient image. View type 0 means
 * mix and 1 means BPM. onBindViewHolder works out the type again from the item, so each cast
 * matches the holder that was created for it. Both kinds of row report clicks through the same
 * listener callback, passing the item's id.
 */
package com.cytelix.rmr.presentation.mixselection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.cytelix.rmr.R
import com.cytelix.rmr.databinding.RmrLibraryBpmItemBinding
import com.cytelix.rmr.databinding.RmrLibraryMixItemBinding
import com.cytelix.rmr.presentation.mixselection.entities.BpmItem
import com.cytelix.rmr.presentation.mixselection.entities.MixItem
import com.cytelix.rmr.presentation.mixselection.entities.MixSelectionItem
import com.cytelix.rmr.utils.setupImageUrl

/**
 * The list is kept as given. Nothing here changes it or signals a change.
 */
class MixSelectionItemAdapter(
	private val items: List<MixSelectionItem>, private val clickListener: MixSelectionClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return when (viewType) {
			0 -> MixListViewHolder(
				RmrLibraryMixItemBinding.inflate(
					LayoutInflater.from(parent.context), parent, false
				)
			)
			1 -> BpmListViewHolder(
				RmrLibraryBpmItemBinding.inflate(
					LayoutInflater.from(parent.context), parent, false
				)
			)
			else -> throw IllegalStateException("Invalid type")
		}
	}

	override fun getItemViewType(position: Int): Int {
		val item = items[position]
		// An item that is neither a MixItem nor a BpmItem gets type 2, which onCreateViewHolder
		// rejects with IllegalStateException.
		return if (item is MixItem) 0 else if (item is BpmItem) 1 else 2
	}

	override fun getItemCount(): Int {
		return items.size
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		when (getItemViewType(position)) {
			0 -> {
				val mixListViewHolder = holder as MixListViewHolder
				val mixItem = items[position] as MixItem
				mixListViewHolder.bind(mixItem, clickListener)
			}
			1 -> {
				val bpmListViewHolder = holder as BpmListViewHolder
				val bpmItem = items[position] as BpmItem
				bpmListViewHolder.bind(bpmItem, clickListener)
			}
		}
	}

	class MixListViewHolder(val binding: RmrLibraryMixItemBinding) :
		RecyclerView.ViewHolder(binding.root) {

		fun bind(item: MixItem, clickListener: MixSelectionClickListener) {
			binding.mixTitle.text = item.title

			// Glide loads the URL built from item.art, crops it to fill the view and fades it in.
			Glide.with(binding.root.context)
				.load(setupImageUrl(item.art))
				.centerCrop()
				.transition(DrawableTransitionOptions.withCrossFade())
				.into(binding.mixImage)

			binding.root.setOnClickListener { clickListener.onMixItemClicked(item.id) }
		}
	}

	class BpmListViewHolder(val binding: RmrLibraryBpmItemBinding) :
		RecyclerView.ViewHolder(binding.root) {

		fun bind(item: BpmItem, clickListener: MixSelectionClickListener) {
			binding.bpmClassText.text = item.bpmClass

			Glide.with(binding.root.context)
				.load(R.drawable.rmr_library_bpm_gradient_background)
				.centerCrop()
				.transition(DrawableTransitionOptions.withCrossFade())
				.into(binding.bpmImage)

			// BPM rows also report clicks through onMixItemClicked, passing the BPM item's id.
			binding.root.setOnClickListener { clickListener.onMixItemClicked(item.id) }
		}
	}

}
