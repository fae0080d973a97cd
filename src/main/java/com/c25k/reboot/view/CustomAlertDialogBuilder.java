/*
 * Stores the dialog texts and a click listener in fields, and showDialog builds a fresh
 * non-cancelable Dialog from layout_dialog on each call, closing any earlier one still showing.
 * setButton and setButtons each clear the other's texts, and empty texts hide their views, so only
 * the chosen button layout appears. Every button click goes through onClick, which closes the
 * dialog before calling the listener.
 */
package com.c25k.reboot.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.c25k.reboot.databinding.LayoutDialogBinding;

/**
 * The app's own dialog (layout_dialog): a title, a description and either one centre button or a
 * negative and a positive one. One builder can be shown again with new texts.
 */
public class CustomAlertDialogBuilder {

    public interface DialogClickListener {
        void onPositiveButtonClicked();

        void onNegativeButtonClicked();
    }

    private final Activity activity;
    private String title;
    private String description;
    private String centerText;
    private String negativeText;
    private String positiveText;
    private DialogClickListener listener;
    /**
     * The dialog last shown; showDialog replaces it and onClick dismisses it.
     */
    private Dialog dialog;

    public CustomAlertDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * One centre button; a click closes the dialog and calls onPositiveButtonClicked.
     */
    public void setButton(String text, DialogClickListener listener) {
        this.centerText = text;
        this.negativeText = null;
        this.positiveText = null;
        this.listener = listener;
    }

    public void setButtons(String negativeText, String positiveText, DialogClickListener listener) {
        this.centerText = null;
        this.negativeText = negativeText;
        this.positiveText = positiveText;
        this.listener = listener;
    }

    public void showDialog() {
        // A finishing activity cannot host a new window, so nothing is shown and no state changes.
        if (activity.isFinishing()) {
            return;
        }
        // Only one dialog per builder stays on screen, so calling showDialog again with new texts
        // closes the old one first.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        LayoutDialogBinding binding = LayoutDialogBinding.inflate(activity.getLayoutInflater());
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        setText(binding.txtViewDialogTitle, title);
        setText(binding.txtViewDialogDescription, description);
        binding.txtViewLink.setVisibility(View.GONE);
        binding.txtViewAppVersion.setVisibility(View.GONE);

        setText(binding.btnCenter, centerText);
        setText(binding.btnNegative, negativeText);
        setText(binding.btnPositive, positiveText);
        // Copied into a local so each lambda keeps the listener set when this dialog was built,
        // even if setButton or setButtons is called later.
        DialogClickListener clickListener = listener;
        // The centre and positive buttons both report a positive click; only the negative button
        // reports a negative one.
        binding.btnCenter.setOnClickListener(v -> onClick(clickListener, true));
        binding.btnPositive.setOnClickListener(v -> onClick(clickListener, true));
        binding.btnNegative.setOnClickListener(v -> onClick(clickListener, false));
        dialog.show();
    }

    private void onClick(DialogClickListener clickListener, boolean positive) {
        // The dialog closes before the callback runs; with a null listener a click only closes it.
        dialog.dismiss();
        if (clickListener != null) {
            if (positive) {
                clickListener.onPositiveButtonClicked();
            } else {
                clickListener.onNegativeButtonClicked();
            }
        }
    }

    private static void setText(android.widget.TextView view, String text) {
        view.setText(text);
        // Null or empty text hides the view; for example, the null centerText left by setButtons
        // hides btnCenter.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
