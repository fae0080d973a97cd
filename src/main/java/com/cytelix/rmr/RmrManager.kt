/*
 * Holds process-wide state for the music feature: the chosen theme, the mix player height, a
 * lazily created Rocker instance and the mix selection repository. openMusic must run with a
 * non-null activity before mixSelectionRepository is read, because that lateinit property is
 * assigned only there. After setup, openMusic routes to the information screen or to the player
 * depending on a stored flag.
 */
package com.cytelix.rmr

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.v4.os.ResultReceiver
import androidx.fragment.app.FragmentActivity
import com.rockmyrun.sdk.Rocker
import com.cytelix.rmr.factory.DataSourceFactory
import com.cytelix.rmr.factory.RepositoryFactory
import com.cytelix.rmr.presentation.RmrNavigation
import com.cytelix.rmr.presentation.information.SharedPrefInformationModal
import com.cytelix.rmr.presentation.player.MixPlayerManager
import com.cytelix.rmr.presentation.search.RmrSearchQueries
import com.cytelix.rmr.repositories.IMixSelectionRepository
import com.cytelix.rmr.utils.UserPlaylistSharedPref
import timber.log.Timber

object RmrManager {

    lateinit var mixSelectionRepository: IMixSelectionRepository
        private set

    var mixPlayerHeight: Int = 0
        private set

    private var rocker: Rocker? = null

    /**
     * The lambda's context, when it yields one, goes to initRocker so the instance is created on
     * first use; with a null context and no earlier setup the result is null.
     */
    fun getRocker(provideContext: () -> Context?): Rocker? {
        provideContext()?.let { initRocker(it) }
        return rocker
    }

    var theme: Theme = Theme.LIGHT

    fun openMusic(
        fragmentActivity: FragmentActivity?,
        theme: Theme = Theme.LIGHT,
        mixPlayerHeight: Int,
        provideContext: () -> Context?
    ) {
        this.mixPlayerHeight = mixPlayerHeight
        this.theme = theme
        // Initialised before getValue is read below, and receives the activity even when it is
        // null.
        SharedPrefInformationModal.init(fragmentActivity)
        fragmentActivity?.let {
            initRocker(it)
            // Each call builds a new repository that replaces the earlier one, which is why
            // RmrSearchQueries is re-initialised with it.
            mixSelectionRepository = RepositoryFactory.provideMixSelectionRepository(
                DataSourceFactory.provideMixCacheDataSource(),
                DataSourceFactory.provideMixRmrDataSource(provideContext)
            )
            UserPlaylistSharedPref.init(it)
            RmrSearchQueries.init(mixSelectionRepository)
        }
        // A false stored value shows the information screen first; otherwise the player opens
        // directly, in both cases even with a null activity.
        if (!SharedPrefInformationModal.getValue())
            RmrNavigation.navigateToInformation(fragmentActivity)
        else
            RmrNavigation.displayMusicPlayer(fragmentActivity)
    }

    fun getStyleTheme(): Int {
        // Anything other than LIGHT, which here means DARK, maps to the dark style.
        return if (this.theme == Theme.LIGHT) R.style.RmrTheme_Light else R.style.RmrTheme_Dark
    }

    fun getMixPlayerManager(): MixPlayerManager {
        return MixPlayerManager
    }

    enum class Theme {
        LIGHT,
        DARK
    }

    /**
     * The instance is created and set up only once; later calls with other contexts keep the first
     * setup.
     */
    private fun initRocker(context: Context) {
        if (rocker == null) {
            rocker = Rocker.getInstance().apply {
                setup(context)
            }
        }
    }

    private fun preloadRmrData(context: Context) {
        val preloadResultReceiver = PreloadResultReceiver(Handler())
        rocker!!.preload(context, preloadResultReceiver)
    }

    /**
     * Results arrive through the handler passed in and are only logged; result codes other than
     * the two handled are ignored.
     */
    class PreloadResultReceiver(handler: Handler?) :
        ResultReceiver(handler) {
        public override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
            super.onReceiveResult(resultCode, resultData)
            // 4004: preload finished, 4332: preload failed
            when (resultCode) {
                4004 -> {
                    // A missing key yields 0.
                    val updatedMixCount: Int = resultData.getInt("updated_mix_count")
                    Timber.i("Preload complete, $updatedMixCount mixes were updated")
                }
                4332 -> Timber.e(
                    "Preload error, " + resultData.getString("update_error")
                )
            }
        }
    }
}
