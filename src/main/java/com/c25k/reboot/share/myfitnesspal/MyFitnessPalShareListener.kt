/*
 * Share outcome callbacks; the data source invokes one per share attempt.
 */
package com.c25k.reboot.share.myfitnesspal

interface MyFitnessPalShareListener {
    fun onShareSuccessful()
    fun onShareError()
}
