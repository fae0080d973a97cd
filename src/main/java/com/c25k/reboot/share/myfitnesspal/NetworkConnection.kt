/*
 * Top-level helpers that run a callback only when NetworkConnectionManager reports a usable
 * connection. Otherwise they show an alert with a single OK button.
 */
package com.c25k.reboot.share.myfitnesspal

import android.app.Activity

import com.c25k.reboot.R
import com.c25k.reboot.RunningApp
import com.c25k.reboot.utils.NetworkConnectionManager
import com.c25k.reboot.view.CustomAlertDialogBuilder

/**
 * Both button handlers are empty, so the dialog only informs the user and triggers no follow-up
 * action.
 */
private fun showNoInternetConnectionDialog(activity: Activity) {
    val builder = CustomAlertDialogBuilder(activity)
    builder.setDescription(RunningApp.getApp().getString(R.string.alert_no_internet_connection))
    builder.setButton(RunningApp.getApp().getString(R.string.text_ok), object : CustomAlertDialogBuilder.DialogClickListener {

        override fun onPositiveButtonClicked() {
        }

        override fun onNegativeButtonClicked() {
        }

    })
    builder.showDialog()
}

/**
 * On a connection error the callback is never invoked, so the caller gets no signal beyond the
 * dialog.
 */
fun checkNetworkConnection(activity: Activity, onNetworkConnected: () -> Unit) {
    NetworkConnectionManager.checkNetworkConnection(object : NetworkConnectionManager.InternetAvailableListener {

        override fun onConnectionAvailable() {
            onNetworkConnected()
        }

        override fun onConnectionError() {
            showNoInternetConnectionDialog(activity)
        }

    })
}
