/*
 * Three showAlertDialog overloads fill in defaults, and all of them go through show, which builds
 * a non-cancelable AppCompat alert dialog with a message and a positive button. The one-button
 * form passes no negative text, and the yes/no form takes its labels from R.string.yes and
 * R.string.no.
 */
package com.c25k.reboot.view;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.c25k.reboot.R;

/**
 * Plain alert dialogs. A null title shows none; a null listener lets its button just close the
 * dialog. Nothing is shown once the activity is finishing.
 */
public class SimpleAlertDialogBuilder {

    public static void showAlertDialog(Activity activity, String title, String message, String positiveText,
                                       DialogInterface.OnClickListener positiveListener) {
        show(activity, title, message, positiveText, null, positiveListener, null);
    }

    /**
     * A yes / no question.
     */
    public static void showAlertDialog(Activity activity, String title, String message,
                                       DialogInterface.OnClickListener positiveListener,
                                       DialogInterface.OnClickListener negativeListener) {
        show(activity, title, message, activity.getString(R.string.yes), activity.getString(R.string.no),
                positiveListener, negativeListener);
    }

    public static void showAlertDialog(Activity activity, String title, String message, String positiveText,
                                       String negativeText, DialogInterface.OnClickListener positiveListener,
                                       DialogInterface.OnClickListener negativeListener) {
        show(activity, title, message, positiveText, negativeText, positiveListener, negativeListener);
    }

    private static void show(Activity activity, String title, String message, String positiveText, String negativeText,
                             DialogInterface.OnClickListener positiveListener,
                             DialogInterface.OnClickListener negativeListener) {
        // A null or finishing activity cannot host the dialog, so the call returns without showing
        // anything or calling a listener.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, positiveListener);
        if (title != null) {
            builder.setTitle(title);
        }
        // The negative button is added only when it has text, so the one-button overload, which
        // passes null, shows only the positive button.
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        // Creates and shows the dialog, but the dialog is not returned, so callers cannot dismiss
        // it from code.
        builder.show();
    }
}
