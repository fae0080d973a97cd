/*
 * Holds shared keys and item limits, and prefixes image names with a fixed base URL.
 */
package com.cytelix.rmr.utils

object Constants {
    const val CATEGORY_KEY = "categoryName"
    const val RESULT_ITEM_LIMIT = 20
    const val MIX_SELECTION_ITEM_LIMIT = 10
}

fun setupImageUrl(imageName: String): String {
    return "https://images.example/".plus(imageName)
}
