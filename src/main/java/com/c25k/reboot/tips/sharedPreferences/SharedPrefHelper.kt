/*
 * Wraps the private "tips_screen" preferences file with typed string and long accessors. Plain
 * setters write synchronously with commit, the Async variants with apply, and the getters return
 * null or 0 for absent keys.
 */
package com.c25k.reboot.tips.sharedPreferences

import android.content.Context
import android.content.SharedPreferences

class SharedPrefHelper (context: Context){

    private val sharedPreferences = context.getSharedPreferences("tips_screen", Context.MODE_PRIVATE)
    /**
     * One editor is created once and shared by every setter, so each commit or apply also writes
     * any puts still pending on it.
     */
    private val sharedPreferencesEditor = sharedPreferences.edit()

    fun setString (name: String, value : String) {
        sharedPreferencesEditor.putString(name, value)
        sharedPreferencesEditor.commit()
    }

    fun getString (name: String) : String? {
        return sharedPreferences.getString(name, null)
    }

    fun setLong (name: String, value : Long) {
        sharedPreferencesEditor.putLong(name, value)
        sharedPreferencesEditor.commit()
    }

    fun getLong (name: String) : Long {
        return sharedPreferences.getLong(name, 0)
    }

    fun setStringAsync (name: String, value : String) {
        sharedPreferencesEditor.putString(name, value)
        sharedPreferencesEditor.apply()
    }

    fun setLongAsync (name: String, value : Long) {
        sharedPreferencesEditor.putLong(name, value)
        sharedPreferencesEditor.apply()
    }
}
