/*
 * Shows a fixed list of featured artist names in a RecyclerView. Each row inflates the
 * featured-artist item layout, and its view holder writes one name into the name text view. The
 * list is passed in at construction and never changed here, so the row count always equals its
 * size.
 */
package com.cytelix.rmr.presentation.mixdetails.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.rmr.databinding.RmrLibraryFeaturedArtistItemBinding

class FeaturedArtistsAdapter(
    private val items: List<String>
) : RecyclerView.Adapter<FeaturedArtistsAdapter.FeaturedArtisViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeaturedArtisViewHolder {
        // Passing false for attachToParent lets RecyclerView attach the row view itself.
        val binding = RmrLibraryFeaturedArtistItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return FeaturedArtisViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FeaturedArtisViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    class FeaturedArtisViewHolder(
        private val binding: RmrLibraryFeaturedArtistItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(name: String) {
            binding.tvFeaturedArtistName.text = name
        }

    }
}
