package com.cytelix.achievements.api

import com.cytelix.achievements.domain.entities.Workout

data class Config(
    val appSource: AppSource,
    val client: BaseAchievementClient<out Workout>,
    val googleLoginClientId: String,
    val visualSettings: VisualSettings,
    val features: Map<Feature, FeatureValue>
) {

    /**
     * @param appSource - the `AppSource` enum.
     * @param client - the `BaseAchievementClient` used to load the workouts.
     * @param googleLoginClientId - the client id used for the Google login.
     */

    class Builder(
        private val appSource: AppSource,
        private val client: BaseAchievementClient<out Workout>,
        private val googleLoginClientId: String,
    ) {
        /**
         * Without withVisualSettings, the progress view counts runs and items use DEFAULT
         * organisation.
         */
        private var visualSettings: VisualSettings = VisualSettings()
        /**
         * A feature never set has no entry; passing false stores Enabled(false) rather than
         * removing the key, and a repeated call overwrites the earlier value.
         */
        private var features: HashMap<Feature, FeatureValue> = HashMap();

        /**
         * @param settings - An object which specifies any visual customizations the app developer wants implemented, such as custom display strings, or the type of view they prefer.
         */

        fun withVisualSettings(settings: VisualSettings): Builder {
            this.visualSettings = settings
            return this
        }

        /**
         * Enable/Disable the initial sync flow.
         *
         *  @param value if it should be enabled or not. Default is `true` which means that by default, calling this function will enable the feature.
         */
        fun enableInitialSyncFeature(value: Boolean = true): Builder {
            this.features[Feature.INITIAL_SYNC] = FeatureValue.Enabled(value)
            return this
        }

        /**
         * Enable/Disable the reset and sync feature.
         *
         * @param value if the reset and sync feature must be enabled. Default is `true` which means that by default, calling this function will enable the feature.
         */

        fun enableResetFeature(value: Boolean = true): Builder {
            this.features[Feature.RESET_AND_SYNC] = FeatureValue.Enabled(value)
            return this
        }

        /**
         * The features map is passed by reference, not copied, so enable calls made on this
         * builder after build also change that config's features.
         */
        fun build(): Config {
            return Config(
                appSource = appSource,
                client = client,
                googleLoginClientId = googleLoginClientId,
                visualSettings = visualSettings,
                features = features
            )
        }
    }
}
