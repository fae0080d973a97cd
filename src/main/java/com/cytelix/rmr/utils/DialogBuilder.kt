/*
 * Builds and immediately shows a one-button alert dialog from the given title, message and button
 * text.
 */
package com.cytelix.rmr.utils

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

object DialogBuilder {

    fun showAlertDialog(
        context: Context,
        title: String,
        message: String,
        positiveButtonText: String,
        positiveOnClickListener: DialogInterface.OnClickListener?
    ) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setMessage(message)
        // The dialog cannot be closed by back press or an outside touch, so the positive button is
        // the only way to dismiss it.
        builder.setCancelable(false)
        builder.setPositiveButton(positiveButtonText, positiveOnClickListener)
        builder.create().show()
    }
}
