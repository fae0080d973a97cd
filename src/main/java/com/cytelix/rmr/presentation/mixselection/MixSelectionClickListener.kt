/*
 * Taps on the mix selection: a category's see-more link, or one mix by id.
 */
package com.cytelix.rmr.presentation.mixselection

import com.cytelix.rmr.presentation.mixselection.entities.MixSelectionCategory

interface MixSelectionClickListener {
    fun onSeeMoreClicked(category: MixSelectionCategory)
    fun onMixItemClicked(id: Int)
}
