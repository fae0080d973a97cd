/*
 * Logs a Fragment's attach, view creation, view destruction, destroy and detach callbacks through
 * Timber, tagged with the instance. Every override except onCreateView logs after calling super.
 * onCreateView logs first and returns the superclass view unchanged, so a subclass that inflates
 * its own layout overrides it.
 */
package com.cytelix.achievements.presentation.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import timber.log.Timber

/**
 * Subclasses get the logging just by extending this class, and any override of these callbacks has
 * to call super to keep the log entries.
 */
abstract class BaseLifecycleLoggerFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Timber.i("onCreateView $this")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Timber.i("onViewCreated $this")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        Timber.i("onAttach $this")
    }

    override fun onDetach() {
        super.onDetach()

        Timber.i("onDetach $this")
    }

    override fun onDestroyView() {
        super.onDestroyView()

        Timber.i("onDestroyView $this")
    }

    override fun onDestroy() {
        super.onDestroy()

        Timber.i("onDestroy $this")
    }
}
