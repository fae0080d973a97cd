package com.cytelix.achievements.api

/**
 * Not a data class, so two instances with equal settings still compare unequal, unlike
 * ProgressViewSettings.
 */
class VisualSettings(
    /// Settings of the progress view.

    val progressViewConfig: ProgressViewSettings = ProgressViewSettings(type = ProgressViewType.RUNS),
    // An enum that determines how the items are organised

    val itemsOrganisationType: ItemsOrganisationType = ItemsOrganisationType.DEFAULT
) {

    enum class ProgressViewType {
    // The progress view will display the number of completed runs.
        RUNS,

    // The progress view will display the number of completed workouts.
        WORKOUTS
    }

    /**
     * Only type is required; the view stays enabled unless enable is set to false.
     */
    data class ProgressViewSettings(
        val type: ProgressViewType,

        /// Title of the progress view

        val title: String = "",
        /// value if the progress view must be shown

        val enable: Boolean = true,
    )

    enum class ItemsOrganisationType {
        /**
         * Items will be organised by months.
         * Example: February, March, April etc.
         */

        MONTH,
        DEFAULT
    }
}
