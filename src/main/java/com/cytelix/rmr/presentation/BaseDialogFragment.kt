/*
 * Base dialog that applies the app-wide theme and closes itself once a mix starts playing, by
 * watching a fragment-scoped BaseViewModel.
 */
package com.cytelix.rmr.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.cytelix.rmr.RmrManager
import timber.log.Timber

abstract class BaseDialogFragment : DialogFragment() {

    /**
     * Scoped to this fragment, so it lives across view recreation but not beyond the fragment.
     */
    private val baseViewModel: BaseViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.i("onCreate $this")
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built, or it has no effect.
        setStyle(STYLE_NORMAL, RmrManager.getStyleTheme())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Timber.i("onViewCreated $this")

        // Close the dialog as soon as a mix starts playing
        baseViewModel.playMixActionDetected.observe(viewLifecycleOwner) {
            // Allows state loss so the dismissal still works when the event arrives after the
            // state has been saved.
            if (it) dismissAllowingStateLoss()
        }
        // Called after the observer is attached, so no posted value is missed.
        baseViewModel.startListeningOnPlayMixAction()
    }

    override fun onDestroyView() {
        Timber.i("onDestroyView $this")
        super.onDestroyView()
    }

    override fun onDestroy() {
        Timber.i("onDestroy $this")
        super.onDestroy()
    }

}
