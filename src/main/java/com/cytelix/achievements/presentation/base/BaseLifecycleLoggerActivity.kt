/*
 * Logs an Activity's create, start, stop and destroy callbacks through Timber, each after the
 * superclass call, and tags every entry with the instance's toString so separate instances can be
 * told apart.
 */
package com.cytelix.achievements.presentation.base

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import timber.log.Timber

/**
 * A simple wrapper over an AppCompatActivity that logs it's lifecycle callbacks
 */
abstract class BaseLifecycleLoggerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.i("onCreate $this")
    }

    override fun onStart() {
        super.onStart()

        Timber.i("onStart $this")
    }

    override fun onStop() {
        super.onStop()

        Timber.i("onStop $this")
    }

    override fun onDestroy() {
        super.onDestroy()

        Timber.i("onDestroy $this")
    }
}
