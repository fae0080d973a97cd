/*
 * Runs a block fire-and-forget on the IO dispatcher in a new coroutine scope.
 */
package com.c25k.reboot.gpx

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object GpxThreading {
    fun launch(block: () -> Unit) {
        CoroutineScope(Dispatchers.IO).launch { block() }
    }
}
