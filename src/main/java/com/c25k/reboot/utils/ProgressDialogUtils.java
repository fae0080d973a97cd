/*
 * Builds a non-cancelable progress dialog with a transparent window background and the app's own
 * progress layout, then returns it so the caller can dismiss it.
 */
package com.c25k.reboot.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.c25k.reboot.R;

public class ProgressDialogUtils {

    /**
     * Shows a spinner that the user can't dismiss; the caller dismisses it.
     */
    public static ProgressDialog createAndShowProgressDialog(Activity activity) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.show();
        if (progressDialog.getWindow() != null) {
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Called after show(), so this layout replaces the content the dialog set up when it was
        // first shown.
        progressDialog.setContentView(R.layout.layout_progress_dialog);
        return progressDialog;
    }
}
