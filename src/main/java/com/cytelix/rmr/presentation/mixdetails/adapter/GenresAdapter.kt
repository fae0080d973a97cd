/*
 * Renders a fixed list of genre strings as bubble rows in a RecyclerView, one bubble per string.
 * onCreateViewHolder inflates the bubble layout, and onBindViewHolder hands the string at the
 * row's position to the holder's bind, which sets it as the bubble text.
 */
package com.cytelix.rmr.presentation.mixdetails.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.rmr.databinding.RmrLibraryGenreBubbleBinding

class GenresAdapter(
    private val items: List<String>
) : RecyclerView.Adapter<GenresAdapter.GenreViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenreViewHolder {
        // The view is not attached to the parent here; RecyclerView adds it.
        val binding = RmrLibraryGenreBubbleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return GenreViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GenreViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    class GenreViewHolder(
        private val binding: RmrLibraryGenreBubbleBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(genre: String) {
            binding.tvGenreBubbleItem.text = genre
        }

    }
}
