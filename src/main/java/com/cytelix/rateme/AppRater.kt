/*
 * Shows an in-app rating prompt in two steps on top of Appirater. showRating reports CLOSE at once
 * if Appirater already records a rating or a refusal; otherwise it opens a like/dislike dialog. A
 * like opens a second dialog whose positive button calls Appirater.rate, and a dislike opens the
 * same dialog wired to Appirater.sendFeedback. Every dialog is built by showDialog, which takes
 * its buttons from a DialogSettings and forwards clicks and dismissal to a DialogActionListener.
 * The caller's onActionDetected may fire more than once per prompt, for example LIKE and then
 * CLOSE.
 */
package com.cytelix.rateme

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.sbstrm.appirater.Appirater
import com.cytelix.apprater.R
import timber.log.Timber

class AppRater {

    /**
     * Values passed to onActionDetected; CLOSE marks any exit that is not a like or dislike choice
     * on the first dialog.
     */
    enum class RatingAction {
        LIKE, DISLIKE, CLOSE
    }

    enum class RatingTheme {
        LIGHT, DARK
    }

    /**
     * positiveButtonBgColor must be a color resource id, because showDialog resolves it with
     * ContextCompat.getColor.
     */
    fun showRating(
        activity: Activity,
        appName: String,
        theme: RatingTheme = RatingTheme.LIGHT,
        positiveButtonBgColor: Int = R.color.rate_me_button_positive_color,
        onActionDetected: (RatingAction) -> Unit
    ) {
        // If user already rated the app, close
        if (Appirater.alreadyRated(activity)) {
            Timber.i("Appirater is already rated.")
            onActionDetected.invoke(RatingAction.CLOSE)
            return
        }

        // If user already refused to rate the app, close
        if (Appirater.alreadyRefused(activity)) {
            Timber.i("Appirater is already refused.")
            onActionDetected.invoke(RatingAction.CLOSE)
            return
        }

        // Prompt Dialog
        showFirstDialog(activity, appName, theme, positiveButtonBgColor, onActionDetected)
    }

    private fun rateApp(context: Context) {
        // Sets the shared Appirater market link format before rating, so later Appirater calls in
        // the process also see it.
        Appirater.marketLink = "market://details?id=%s"
        Appirater.rate(context)
    }

    private fun sendFeedback(context: Context, appName: String) {
        Appirater.sendFeedback(context, appName)
    }

    /**
     * Per-dialog content: the layout must contain textViewTitle and textViewQuestion, which
     * showDialog fills with title and question.
     */
    data class DialogData(
        @LayoutRes val contentView: Int,
        val title: String,
        val question: String,
        val theme: RatingTheme,
        @ColorRes val positiveButtonBgColor: Int
    )

    private fun showFirstDialog(
        activity: Activity,
        appName: String,
        theme: RatingTheme,
        positiveButtonBgColor: Int,
        onActionDetected: (RatingAction) -> Unit
    ) {
        val dialogData = DialogData(
            R.layout.rate_custom_dialog,
            activity.getString(R.string.rate_me_title_1),
            activity.getString(R.string.rate_me_content_1),
            theme,
            positiveButtonBgColor
        )

        /**
         * Runs from showDialog after the standard listeners are set; "ask me later" only
         * dismisses, so it ends up reported as CLOSE through onDismissed.
         */
        val customSettings: (dialog: Dialog) -> Unit = { dialog ->
            val textViewAskMeLater = dialog.findViewById<TextView>(R.id.textViewAskMeLater)
            textViewAskMeLater.text =
                activity.getString(R.string.rate_me_ask_me_later)


            textViewAskMeLater.setOnClickListener {
                dialog.dismiss()
            }
        }

        /**
         * Distinguishes a button choice from any other dismissal; the listener is captured by both
         * anonymous objects below.
         */
        var dismissByAction = false
        showDialog(activity, dialogData, object : DialogSettings {

            override fun getPositiveButton(dialog: Dialog): View =
                dialog.findViewById<View>(R.id.buttonLike)

            override fun getNegativeButton(dialog: Dialog): View =
                dialog.findViewById<View>(R.id.buttonDislike)

            override fun setCustomSettings(dialog: Dialog) {
                customSettings.invoke(dialog)
            }
        }, object : DialogActionListener {
            override fun onPositiveClicked() {
                onActionDetected(RatingAction.LIKE)
                // The second dialog is opened while the first is still showing; showDialog
                // dismisses the first right after this method returns.
                showRateDialogPositive(
                    activity,
                    theme,
                    positiveButtonBgColor,
                    onActionDetected
                )
                // This is set before showDialog calls dialog.dismiss(), so onDismissed sees true
                // and no extra CLOSE is sent after LIKE.
                dismissByAction = true
            }

            override fun onNegativeClicked() {
                onActionDetected(RatingAction.DISLIKE)
                showRateDialogNegative(activity, appName, theme, positiveButtonBgColor, onActionDetected)
                dismissByAction = true
            }

            // Reached by back press, "ask me later" or touching outside, and also after either
            // button; only the first three report CLOSE.
            override fun onDismissed() {
                // If no action is selected, mark as close
                if (!dismissByAction) {
                    onActionDetected(RatingAction.CLOSE)
                }
            }
        })
    }


    /**
     * Positive and negative paths share layout and strings and differ only in what the second
     * dialog's positive button does.
     */
    internal fun showRateDialogPositive(
        activity: Activity,
        theme: RatingTheme,
        positiveButtonBgColor: Int,
        onActionDetected: (RatingAction) -> Unit
    ) {
        showSecondDialog(
            activity,
            DialogData(
                R.layout.rate_custom_dialog_page_2,
                activity.getString(R.string.rate_me_title_2),
                activity.getString(R.string.rate_me_content_2),
                theme,
                positiveButtonBgColor
            ), onActionDetected
        ) {
            rateApp(activity)
        }
    }

    internal fun showRateDialogNegative(
        activity: Activity,
        appName: String,
        theme: RatingTheme,
        positiveButtonBgColor: Int,
        onActionDetected: (RatingAction) -> Unit
    ) {
        showSecondDialog(
            activity,
            DialogData(
                R.layout.rate_custom_dialog_page_2,
                activity.getString(R.string.rate_me_title_2),
                activity.getString(R.string.rate_me_content_2),
                theme,
                positiveButtonBgColor
            ), onActionDetected
        ) {
            sendFeedback(activity, appName)
        }
    }

    /**
     * No onNegativeClicked override, so the negative button just dismisses; every exit from this
     * dialog, including after onPositiveCLiked, reports CLOSE once.
     */
    private fun showSecondDialog(
        activity: Activity,
        dialogData: DialogData,
        onActionDetected: (RatingAction) -> Unit,
        onPositiveCLiked: () -> Unit
    ) {
        showDialog(activity, dialogData, object : DialogSettings {

            override fun getPositiveButton(dialog: Dialog): View =
                dialog.findViewById<View>(R.id.buttonPositive)

            override fun getNegativeButton(dialog: Dialog): View =
                dialog.findViewById<View>(R.id.buttonNegative)
        },
            object : DialogActionListener {
                override fun onPositiveClicked() {
                    onPositiveCLiked()
                }

                override fun onDismissed() {
                    onActionDetected.invoke(RatingAction.CLOSE)
                }
            })
    }

    private fun showDialog(
        activity: Activity,
        dialogData: DialogData,
        settings: DialogSettings,
        actionListener: DialogActionListener? = null
    ) {
        // Maps RatingTheme to a dialog style, e.g. DARK gives R.style.RaterThemeDark.
        val themeId = when (dialogData.theme) {
            RatingTheme.LIGHT -> R.style.RaterThemeLight
            RatingTheme.DARK -> R.style.RaterThemeDark
        }
        val dialog = Dialog(activity, themeId)
        dialog.setContentView(dialogData.contentView)

        val textViewTitle = dialog.findViewById<TextView>(R.id.textViewTitle)
        val textViewQuestion = dialog.findViewById<TextView>(R.id.textViewQuestion)
        textViewTitle.text = dialogData.title
        textViewQuestion.text = dialogData.question

        // Tints the positive button's background drawable with the resolved color before attaching
        // the click handler.
        settings.getPositiveButton(dialog)
            .apply {
                background.setTint(
                    ContextCompat.getColor(
                        activity,
                        dialogData.positiveButtonBgColor
                    )
                )
            }
            .setOnClickListener {
                // The listener runs before dismiss(), so state it changes is visible to
                // onDismissed.
                actionListener?.onPositiveClicked()
                dialog.dismiss()
            }

        settings.getNegativeButton(dialog).setOnClickListener {
            actionListener?.onNegativeClicked()
            dialog.dismiss()
        }

        // Fires for every dismissal, whether by button, by the ask-me-later view or by the user.
        dialog.setOnDismissListener {
            actionListener?.onDismissed()
        }

        // Called last, so custom settings can replace anything configured above.
        settings.setCustomSettings(dialog)

        // When the activity is finishing or destroyed the dialog is never shown, so no listener
        // fires and onActionDetected gets nothing from it.
        if (!activity.isFinishing && !activity.isDestroyed) {
            dialog.show()
        }
    }

    /**
     * Supplies the two button views for a layout; setCustomSettings defaults to doing nothing.
     */
    interface DialogSettings {
        fun getPositiveButton(dialog: Dialog): View
        fun getNegativeButton(dialog: Dialog): View
        fun setCustomSettings(dialog: Dialog) {}
    }

    /**
     * All methods default to no-ops, so implementations override only the events they need.
     */
    interface DialogActionListener {
        fun onPositiveClicked() {}
        fun onNegativeClicked() {}
        fun onDismissed() {}
    }
}
