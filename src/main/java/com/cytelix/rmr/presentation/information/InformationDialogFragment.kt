/*
 * Shows a non-cancelable information dialog with one button. Tapping it records in
 * SharedPrefInformationModal that the information was acknowledged, opens the music player through
 * RmrNavigation, then dismisses the dialog.
 */
package com.cytelix.rmr.presentation.information

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cytelix.rmr.databinding.RmrLibraryDialogFragmentInformationBinding
import com.cytelix.rmr.presentation.BaseDialogFragment
import com.cytelix.rmr.presentation.RmrNavigation

internal class InformationDialogFragment : BaseDialogFragment() {

    private lateinit var binding: RmrLibraryDialogFragmentInformationBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Back presses and outside taps cannot close the dialog, so the button is the only way out
        // and the flag is always written on exit.
        isCancelable = false
        binding = RmrLibraryDialogFragmentInformationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnGotIt.setOnClickListener {
            setInformationDialogValue()
            RmrNavigation.displayMusicPlayer(activity)
            // Dismisses even if the host activity has already saved its state, where a plain
            // dismiss would throw.
            dismissAllowingStateLoss()
        }
    }

    private fun setInformationDialogValue() {
        // Stores nothing unless SharedPrefInformationModal.init was called earlier with a non-null
        // context.
        SharedPrefInformationModal.setValue()
    }

    internal companion object {
        fun newInstance() = InformationDialogFragment()
    }
}
