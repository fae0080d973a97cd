/*
 * Holds one app-wide cancel callback. Setting a new one replaces the old, and firing with none set
 * does nothing.
 */
package com.cytelix.rmr.presentation.mixselection

object MixSelectionCancelProxy {
    private var listener: (() -> Unit)? = null

    fun onCancelDetected() {
        listener?.invoke()
    }

    fun setOnCancelClickListener(listener: () -> Unit) {
        MixSelectionCancelProxy.listener = listener
    }
}
