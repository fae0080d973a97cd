/*
 * Relays favorites update signals to the one registered listener, or drops them.
 */
package com.cytelix.rmr.presentation.mixselection

object MixSelectionUpdateFavoritesProxy {

	private var listener: (() -> Unit)? = null

	fun onUpdateFavoritesDetected() {
		listener?.invoke()
	}

	fun setOnUpdateFavoritesListener(listener: () -> Unit) {
		this.listener = listener
	}
}
