/*
 * Holds one app-wide expand callback. Setting a new one replaces the old, and firing with none set
 * does nothing.
 */
package com.cytelix.rmr.presentation.mixselection

object MixSelectionExpandProxy {
    private var listener: (() -> Unit)? = null

    fun onMixSelectionExpand() {
        listener?.invoke()
    }

    fun setOnExpandClickListener(listener: () -> Unit) {
        this@MixSelectionExpandProxy.listener = listener
    }
}
