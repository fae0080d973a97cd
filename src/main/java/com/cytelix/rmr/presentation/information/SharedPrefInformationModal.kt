/*
 * Keeps one boolean flag in a private preferences file, and it reads as false until setValue marks
 * it true. init must first succeed with a non-null context. Before that, setValue does nothing and
 * getValue returns false.
 */
package com.cytelix.rmr.presentation.information

import android.content.Context
import android.content.SharedPreferences

internal object SharedPrefInformationModal {

    const val RMR_INFORMATION_KEY = "rmr_information_key"

    private var sharedPreferences: SharedPreferences? = null

    private var editor: SharedPreferences.Editor? = null

    /**
     * Does its work once only. A null context leaves the object uninitialized, so a later call can
     * try again.
     */
    fun init(context: Context?) {
        if (isInitialized()) return
        sharedPreferences =
            context?.getSharedPreferences("rmr_information_modal", Context.MODE_PRIVATE)
                ?: return
        // One editor is created here and reused by every setValue call.
        editor = sharedPreferences!!.edit()
    }

    fun setValue() {
        if (!isInitialized()) return
        editor?.apply {
            putBoolean(RMR_INFORMATION_KEY, true)
            // apply writes to disk asynchronously, but getValue sees the new value at once.
            apply()
        }
    }

    fun getValue(): Boolean {
        if (!isInitialized()) return false
        return sharedPreferences?.run {
            getBoolean(RMR_INFORMATION_KEY, false)
        } ?: false
    }

    private fun isInitialized() = sharedPreferences != null && editor != null
}
