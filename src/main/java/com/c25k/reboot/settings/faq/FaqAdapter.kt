/*
 * Shows FAQ posts as rows that expand and collapse when tapped, with each post's content rendered
 * as HTML. Each post is wrapped in an Item with a mutable expand flag. On a tap, the view holder
 * animates the row, flips that flag and passes the new value to a callback, which writes it onto
 * the same Item. Later binds read the flag and show that state at once, without animation. The
 * DARK skin turns the title and content text white.
 */
package com.c25k.reboot.settings.faq

import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.c25k.reboot.R
import com.c25k.reboot.databinding.ItemFaqBinding
import com.c25k.reboot.settings.faq.entities.Post

class FaqAdapter(
    list: List<Post>,
    private val skinType: SkinType,
) :
    RecyclerView.Adapter<FaqAdapter.FaqViewHolder>() {

    /**
     * Replacing the list in setItems builds new Items, so every row starts collapsed again.
     */
    val items = mutableListOf<Item>()

    init {
        this.items.addAll(list.map { Item(post = it) })
    }

    fun setItems(list: List<Post>) {
        this.items.clear()
        this.items.addAll(list.map { Item(post = it) })
        // The whole list is swapped, so every row is redrawn rather than changes being computed.
        notifyDataSetChanged()
    }

    enum class SkinType {
        DARK, LIGHT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqViewHolder {
        val binding = ItemFaqBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The skin is applied once, when the holder is created; LIGHT keeps the layout's own text
        // colors.
        return FaqViewHolder(binding, skinType)
    }

    override fun onBindViewHolder(holder: FaqViewHolder, position: Int) {
        val item = items[position]
        // The callback writes onto the Item read for this position, so the flag survives the row
        // being recycled.
        holder.bind(item) { expanded ->
            item.expand = expanded
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * expand defaults to false, so new posts start collapsed.
     */
    data class Item(val post: Post, var expand: Boolean = false)

    class FaqViewHolder(val binding: ItemFaqBinding, skinType: SkinType) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            if (skinType == SkinType.DARK) {
                binding.tvTitle.setTextColor(Color.WHITE)
                binding.tvContent.setTextColor(Color.WHITE)
            }
        }


        /**
         * Listeners are set again on every bind, so a recycled holder toggles the Item it now
         * shows, not one from an earlier position.
         */
        fun bind(item: Item, clickListener: (expanded: Boolean) -> Unit) {
            setupClickListener(binding, item, clickListener)
            bind(binding, item)
        }

        private fun bind(itemBinding: ItemFaqBinding, item: Item) {

            itemBinding.tvTitle.text = item.post.title
            // API 24 and later need an explicit mode; older versions use the one-argument form.
            // Line breaks come through as <br> tags added by the view model.
            itemBinding.tvContent.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(
                    item.post.content,
                    Html.FROM_HTML_MODE_LEGACY
                )
            } else {
                Html.fromHtml(
                    item.post.content
                )
            }
            // Makes links inside the HTML content tappable.
            itemBinding.tvContent.movementMethod = LinkMovementMethod.getInstance()

            // Applies the stored state with no animation, so scrolling back shows each row as it
            // was left.
            if (item.expand) {
                setViewExpanded(itemBinding)
            } else {
                setViewCollapsed(itemBinding)
            }
        }

        private fun setupClickListener(
            itemBinding: ItemFaqBinding,
            item: Item,
            clickListener: (expanded: Boolean) -> Unit
        ) {
            itemBinding.root.setOnClickListener {
                onItemClicked(itemBinding, item, clickListener)
            }

            // Because of its link handling, the content view takes its own taps, so it needs its
            // own listener to toggle the row.
            itemBinding.tvContent.setOnClickListener {
                onItemClicked(itemBinding, item, clickListener)
            }
        }

        private fun onItemClicked(
            itemBinding: ItemFaqBinding,
            item: Item,
            clickListener: (expanded: Boolean) -> Unit
        ) {
            // The check reads the flag before it flips: a collapsed row shows the up arrow,
            // animates open and shows the bottom line.
            if (!item.expand) {
                itemBinding.ivExpand.setImageResource(R.drawable.ic_arrow_up)
                AnimationAction.expand(itemBinding.tvContent)
                itemBinding.viewContentBottomLine.visibility = View.VISIBLE
            } else {
                itemBinding.ivExpand.setImageResource(R.drawable.ic_arrow_down)
                AnimationAction.collapse(itemBinding.tvContent)
                itemBinding.viewContentBottomLine.visibility = View.GONE
            }
            item.expand = !item.expand
            clickListener(item.expand)
        }

        private fun setViewExpanded(itemBinding: ItemFaqBinding) {
            itemBinding.tvContent.visibility = View.VISIBLE
            itemBinding.viewContentBottomLine.visibility = View.VISIBLE
            itemBinding.ivExpand.setImageResource(R.drawable.ic_arrow_up)
        }

        private fun setViewCollapsed(itemBinding: ItemFaqBinding) {
            itemBinding.tvContent.visibility = View.GONE
            itemBinding.viewContentBottomLine.visibility = View.GONE
            itemBinding.ivExpand.setImageResource(R.drawable.ic_arrow_down)
        }
    }
}
