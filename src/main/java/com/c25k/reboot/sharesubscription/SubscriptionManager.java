/*
 * Runs shared-subscription checks through Google sign-in: the first verification starts a sign-in,
 * and later ones restore subscriptions for the signed-in Firebase user. AuthenticationManager must
 * be initialised before sign-in, which is why each entry point calls initGoogleAuthentication
 * first. The other members show the logged-in dialog and name subscription SKUs.
 */
package com.c25k.reboot.sharesubscription;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.annotation.Nullable;

import com.c25k.reboot.R;
import com.c25k.reboot.RunningApp;
import com.c25k.reboot.home.BaseActivity;
import com.c25k.reboot.sharesubscription.authentication.AuthenticationManager;
import com.c25k.reboot.utils.SharedPreferencesUtils;
import com.c25k.reboot.view.SimpleAlertDialogBuilder;
import com.google.firebase.auth.FirebaseAuth;

public class SubscriptionManager {


    /**
     * A stored flag limits the sign-in offer to the first call. The flag is set before sign-in
     * starts, so even a cancelled sign-in is not offered again, and later calls go straight to a
     * silent restore.
     */
    public static void initSubscriptionVerification(BaseActivity activity, boolean showPopups, SubscriptionListener subscriptionListener) {
        boolean isFirebaseLoginChecked = SharedPreferencesUtils.getInstance().get("if_firebase_login_checked", false);
        if (!isFirebaseLoginChecked) {
            SharedPreferencesUtils.getInstance().set("if_firebase_login_checked", true);
            initSubscription(activity, AuthenticationManager.RC_GOOGLE_SIGN_IN, showPopups);
        } else {
            AuthenticationManager.initGoogleAuthentication(activity);
            // Marks the check as running; the restore callback in getActiveSubscriptions clears
            // it.
            BaseActivity.isPurchaseCheckupInProgress = true;
            AuthenticationManager.getActiveSubscriptions(activity, null, null, false, subscriptionListener);
        }
    }

    /**
     * When showPopups is true, shows an explanation dialog before sign-in, otherwise opens the
     * sign-in screen at once. Cancelling the dialog skips sign-in and runs the activity's banner
     * and expired-user promotion instead.
     */
    public static void initSubscription(BaseActivity activity, int requestCode, boolean showPopups) {
        AuthenticationManager.initGoogleAuthentication(activity);
        if (showPopups) {
            SimpleAlertDialogBuilder.showAlertDialog(
                    activity,
                    RunningApp.getApp().getString(R.string.text_subscription_sharing),
                    RunningApp.getApp().getString(R.string.alert_synchronize_shared_subscriptions),
                    RunningApp.getApp().getString(R.string.text_log_in),
                    RunningApp.getApp().getString(R.string.text_cancel),
                    (di, which) -> AuthenticationManager.signInWithGoogle(activity, requestCode),
                    (di, which) -> {
                        di.dismiss();
                        activity.showPromoHolidayBanner(true);
                        activity.executeExpiredUserPromotion();
                    }
            );
        } else {
            AuthenticationManager.signInWithGoogle(activity, requestCode);
        }
    }

    public static void showSubscriptionSettingsLoggedInAlertDialog(@Nullable BaseActivity activity, DialogInterface.OnClickListener positiveClickListener) {
        if (activity == null) return;
        // Reads the current Firebase user's email, so a signed-in user is a precondition here.
        String email = FirebaseAuth.getInstance().getCurrentUser().getEmail();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.text_subscription_sharing);
        builder.setMessage(activity.getString(R.string.text_logged_in_state_description, email));
        builder.setPositiveButton(R.string.text_log_out_from_google, positiveClickListener);
        builder.setNegativeButton(R.string.text_cancel, null);
        AlertDialog dialog = builder.create();
        // Not cancellable, so the user must choose log out or cancel.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static String getCurrentAnnualSku() {
        return "standard_unlock_zen_yearly_49_99";
    }

    public static String getCurrentThreeMonthsSku() {
        return "standard_unlock_zen3_months_14_99";
    }
    /**
     * Matches against a fixed list of four ids; sku must be non-null because equals is called on
     * it.
     */
    public static boolean checkSubscriptionSku(String sku) {
        return (sku.equals("unlock_zen_power_playlist_one_month") ||
                sku.equals("unlock_zen_power_playlist_annual") ||
                sku.equals("zen_unlimited_pass_monthly") ||
                sku.equals("zen_unlimited_pass_yearly")
        );
    }


    /**
     * Receives whether the restore found at least one active subscription.
     */
    public interface SubscriptionListener {
        void onSubscriptionDetected(boolean isSubscribed);
    }

}
