/*
 * Binds each ResultMusicDataClass to a music card in the result grid. List storage and binding
 * logic sit in BaseResultAdapter. This subclass only inflates the card layout and hands its views
 * to the base view holder's abstract properties.
 */
package com.cytelix.rmr.presentation.result

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.cytelix.rmr.databinding.RmrLibraryMusicCardviewBinding
import com.cytelix.rmr.presentation.base.BaseResultAdapter

class ResultViewAdapter(context: Context, musicList: List<ResultMusicDataClass>) :
    BaseResultAdapter<RmrLibraryMusicCardviewBinding, ResultViewAdapter.ResultViewHolder>(context, musicList) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself.
        val binding =
            RmrLibraryMusicCardviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ResultViewHolder(binding)
    }

    /**
     * Declared inner, so each holder keeps a reference to its adapter. Its four overrides map the
     * card's cover, tags, bpm and progress views.
     */
    inner class ResultViewHolder(binding: RmrLibraryMusicCardviewBinding) :
        BaseResultViewHolder<RmrLibraryMusicCardviewBinding>(binding) {
        override val coverImage: ImageView = binding.cardviewImageCover
        override val musicTags: TextView = binding.cardviewTags
        override val musicBpm: TextView = binding.cardviewBpm
        override val progressBar: ProgressBar = binding.progressBar
    }
}
