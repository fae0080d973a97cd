/*
 * Concrete adapter for the favorites grid. It inflates the favorites card layout and maps the
 * card's cover, tags, BPM and progress views onto the base holder's abstract properties. Binding,
 * image loading and tap navigation all come from BaseResultAdapter.
 */
package com.cytelix.rmr.presentation.favorites

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.cytelix.rmr.databinding.RmrLibraryMusicCardviewFavoritesBinding
import com.cytelix.rmr.presentation.base.BaseResultAdapter
import com.cytelix.rmr.presentation.result.ResultMusicDataClass

class FavoritesAdapter constructor(
    context: Context,
    musicList: List<ResultMusicDataClass>
) : BaseResultAdapter<RmrLibraryMusicCardviewFavoritesBinding, FavoritesAdapter.ResultViewHolder>(context, musicList) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val binding = RmrLibraryMusicCardviewFavoritesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ResultViewHolder(binding)
    }

    /**
     * Must be inner, since BaseResultViewHolder is an inner class of the adapter and needs an
     * adapter instance.
     */
    inner class ResultViewHolder(binding: RmrLibraryMusicCardviewFavoritesBinding) : BaseResultViewHolder<RmrLibraryMusicCardviewFavoritesBinding>(binding) {
        override val coverImage: ImageView = binding.cardviewImageCover
        override val musicTags: TextView = binding.cardviewTags
        override val musicBpm: TextView = binding.cardviewBpm
        override val progressBar: ProgressBar = binding.progressBar
    }
}
