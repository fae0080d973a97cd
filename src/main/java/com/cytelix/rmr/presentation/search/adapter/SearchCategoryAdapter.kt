/*
 * Shows the search screen's tag picker. Each Category row gets its own nested flexbox list of
 * tags. Selection is held in one set that all nested lists share.
 */
package com.cytelix.rmr.presentation.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.rmr.databinding.RmrLibraryLayoutSearchCategoryItemBinding
import com.cytelix.rmr.databinding.RmrLibraryLayoutSearchTagItemBinding
import com.cytelix.rmr.databinding.RmrLibraryLogoItemBinding
import com.cytelix.rmr.presentation.search.model.Category
import com.cytelix.rmr.presentation.search.model.SearchViewData
import com.cytelix.rmr.presentation.search.model.Tag
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * Tag categories (view type 0) followed by the logo row (view type 1). A tapped tag toggles its
 * selected look here and is handed to onTagClick; a tap anywhere else goes to onOtherClick.
 */
class SearchCategoryAdapter(
    private val items: List<SearchViewData>,
    private val onTagClick: (Tag) -> Unit,
    private val onOtherClick: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keyed by tag name, so equal names in different categories select together. Selection also
     * survives rebinding, because each tag bind reads this set.
     */
    private val selectedTagNames = hashSetOf<String>()

    class CategoryViewHolder(val binding: RmrLibraryLayoutSearchCategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    class LogoViewHolder(binding: RmrLibraryLogoItemBinding) : RecyclerView.ViewHolder(binding.root)

    class TagViewHolder(val binding: RmrLibraryLayoutSearchTagItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Only Category items get type 0; the logo and any other item get 1.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is Category) 0 else 1

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            CategoryViewHolder(RmrLibraryLayoutSearchCategoryItemBinding.inflate(inflater, parent, false))
        } else {
            LogoViewHolder(RmrLibraryLogoItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This is set on every row, but tags have their own listener on their root, so a tap on a
        // tag is handled there instead.
        holder.itemView.setOnClickListener { onOtherClick() }
        // Logo rows stop here. For a Category, the cast below holds because getItemViewType gave
        // it type 0.
        val category = items[position] as? Category ?: return
        (holder as CategoryViewHolder).binding.apply {
            tvCategoryName.text = category.type
            // A new layout manager and tag adapter are made at each bind, so the tags re-read the
            // shared selection.
            rvCategoryTags.layoutManager = FlexboxLayoutManager(root.context)
            rvCategoryTags.adapter = TagAdapter(category.tags)
        }
    }

    /**
     * Inner so it can read and change the outer selectedTagNames.
     */
    private inner class TagAdapter(private val tags: List<Tag>) : RecyclerView.Adapter<TagViewHolder>() {

        override fun getItemCount(): Int = tags.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder =
            TagViewHolder(RmrLibraryLayoutSearchTagItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
            val tag = tags[position]
            holder.binding.tvTagName.text = tag.name
            holder.binding.tvTagName.isSelected = tag.name in selectedTagNames
            holder.binding.root.setOnClickListener {
                // The toggle works because remove fails for an unselected name, which is then
                // added. Example: tapping Rock twice selects it and then deselects it. onTagClick
                // runs both times, after the look is updated.
                if (!selectedTagNames.remove(tag.name)) selectedTagNames.add(tag.name)
                holder.binding.tvTagName.isSelected = tag.name in selectedTagNames
                onTagClick(tag)
            }
        }
    }
}
