/*
 * Shows a non-cancelable confirmation dialog for removing achievements and reports the user's
 * choice through callbacks: onSuccess for the positive button, the optional onCancel for the
 * negative one.
 */
package com.cytelix.achievements.presentation.base

import android.app.AlertDialog
import android.content.Context

import com.cytelix.achievements.R

import timber.log.Timber

abstract class BaseAchievementsRemoverFragment : BaseUserFragment() {

    protected open fun displayRemoveAchievementDialog(
        onSuccess: () -> Unit,
        onCancel: (() -> Unit)? = null
    ) {
        Timber.i("Start displaying remove achievement dialog on $this...")

        // Without a host activity no dialog can be built, so the caller is told through onCancel,
        // as if the user declined.
        if (activity == null) {
            Timber.e("Could not display remove achievement dialog. Activity is null!")
            onCancel?.invoke()
            return
        }

        val builder: AlertDialog.Builder = AlertDialog.Builder(activity as Context)
        builder.setTitle(activity?.title)
        builder.setMessage(activity?.getText(R.string.achievements_remove_dialog))
        // Back presses and outside taps do not dismiss the dialog, so the choice comes from one of
        // its buttons.
        builder.setCancelable(false)

        builder.setPositiveButton(activity?.getText(R.string.achievements_yes)) { _, _ ->
            Timber.i("Remove achievement agreed.")
            onSuccess.invoke()
        }
        builder.setNegativeButton(activity?.getText(R.string.achievements_cancel)) { _, _ ->
            Timber.i("Remove achievement canceled.")
            onCancel?.invoke()
        }
        builder.create()
        builder.show()
    }
}
