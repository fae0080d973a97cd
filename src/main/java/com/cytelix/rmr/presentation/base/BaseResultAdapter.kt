/*
 * Shows a list of music results as RecyclerView rows, while subclasses inflate the layout and
 * supply the row's views. Each subclass holder exposes a cover image, a tags text, a BPM text and
 * a progress bar through abstract properties. onBindViewHolder fills the texts, shows the progress
 * bar and starts a Glide load whose listener hides the bar whether the image arrives or fails.
 * Tapping a row opens the mix details for that row's item ID.
 */
package com.cytelix.rmr.presentation.base

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cytelix.rmr.presentation.RmrNavigation
import com.cytelix.rmr.presentation.result.ResultMusicDataClass
import com.cytelix.rmr.utils.setupImageUrl

/**
 * VH is bounded by the adapter's own inner holder type, so onBindViewHolder can use the abstract
 * views on any subclass holder without a cast.
 */
abstract class BaseResultAdapter<VB : ViewBinding, VH : BaseResultAdapter<VB, VH>.BaseResultViewHolder<VB>>(
    val context: Context,
    private val musicList: List<ResultMusicDataClass>
) : RecyclerView.Adapter<VH>() {

    /**
     * Declared inner so the click listener set up in init can read the adapter's context and
     * musicList.
     */
    abstract inner class BaseResultViewHolder<VB : ViewBinding>(binding: VB) : RecyclerView.ViewHolder(binding.root) {

        abstract val coverImage: ImageView
        abstract val musicTags: TextView
        abstract val musicBpm: TextView
        abstract val progressBar: ProgressBar

        init {
            // adapterPosition is read when the tap happens, not when the holder is built, so a
            // reused holder opens the item it currently shows.
            binding.root.setOnClickListener { RmrNavigation.navigateToMixDetails(context, musicList[adapterPosition].ID) }
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val rmdc = musicList[position]
        holder.musicTags.text = rmdc.title
        holder.musicBpm.text = rmdc.bpm
        // The bar is made visible again on every bind because a recycled holder may still have it
        // hidden from an earlier load.
        holder.progressBar.visibility = View.VISIBLE

        Glide.with(context)
            .load(setupImageUrl(rmdc.imageUrl))
            .transition(DrawableTransitionOptions.withCrossFade())
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    if (context != null && holder.progressBar != null) {
                        holder.progressBar.visibility = View.GONE
                    }
                    // Returning false lets Glide go on to put the drawable into the ImageView; the
                    // listener only hides the bar.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    holder.progressBar.visibility = View.GONE
                    // False hands failure handling back to Glide; hiding the bar here keeps a
                    // failed cover from showing a spinner indefinitely.
                    return false
                }
            })
            .into(holder.coverImage)
    }

    override fun getItemCount() = musicList.size
}
