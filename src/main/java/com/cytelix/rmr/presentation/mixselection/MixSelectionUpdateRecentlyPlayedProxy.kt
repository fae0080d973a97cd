/*
 * Passes recently played update signals to one listener and drops them if none is set.
 */
package com.cytelix.rmr.presentation.mixselection

object MixSelectionUpdateRecentlyPlayedProxy {

	private var listener: (() -> Unit)? = null

	fun onUpdateRecentlyPlayedDetected() {
		listener?.invoke()
	}

	fun setOnUpdateRecentlyPlayedListener(listener: () -> Unit) {
		this.listener = listener
	}
}
