/*
 * Wraps Google sign-in and Firebase authentication, then asks the subscription service to restore
 * purchases for the Firebase user id. The static googleSignInClient and auth are set only by
 * initGoogleAuthentication and read by the other methods, which check them for null rather than
 * create them. A sign-in runs as signInWithGoogle, then handleActivityResult with the returned
 * intent. That method exchanges the Google ID token for a Firebase credential and, when popups are
 * wanted, calls getActiveSubscriptions. A progress dialog opened at the start is dismissed on each
 * outcome, and failures end in an OK-only error dialog.
 */
package com.c25k.reboot.sharesubscription.authentication;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;

import com.c25k.reboot.R;
import com.c25k.reboot.RunningApp;
import com.c25k.reboot.home.BaseActivity;
import com.c25k.reboot.notification.NotificationTopicManager;
import com.c25k.reboot.sharesubscription.SubscriptionManager;
import com.c25k.reboot.subscription.unlocking.AppUnlockingBehavior;
import com.c25k.reboot.utils.ProgressDialogUtils;
import com.c25k.reboot.view.SimpleAlertDialogBuilder;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.cytelix.achievements.api.Achievements;

public class AuthenticationManager {

    private static final String TAG = AuthenticationManager.class.getSimpleName();

    /**
     * Request codes that come back with the sign-in result; initSubscriptionVerification passes
     * RC_GOOGLE_SIGN_IN.
     */
    public static final int RC_GOOGLE_SIGN_IN = 20310;
    public static final int RC_GOOGLE_RE_SIGN_IN = 20311;

    /**
     * Both are null until initGoogleAuthentication runs; until then sign-in does nothing and
     * sign-out reports an error.
     */
    private static GoogleSignInClient googleSignInClient;
    private static FirebaseAuth auth;

    public static void initGoogleAuthentication(Activity activity) {
        // Requests an ID token for the web client id, which firebaseAuthWithGoogle needs to build
        // a Firebase credential, plus the account email.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(RunningApp.getApp().getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(activity, gso);
        auth = FirebaseAuth.getInstance();
    }

    public static void signInWithGoogle(Activity activity, int requestCode) {
        // Without a prior initGoogleAuthentication this is a no-op and no result ever arrives.
        if (googleSignInClient != null) {
            Intent signInIntent = googleSignInClient.getSignInIntent();
            activity.startActivityForResult(signInIntent, requestCode);
        }
    }

    /**
     * Signs out of Firebase, the Google client and Achievements, then reports success immediately
     * without waiting for the Google sign-out task. When not initialised, it initialises for the
     * next attempt and reports an error.
     */
    public static void signOutWithGoogle(Activity activity, SignOutListener listener) {
        if (auth != null && googleSignInClient != null) {
            Log.d(TAG, "Google sign out");
            auth.signOut();
            googleSignInClient.signOut();
            Achievements.INSTANCE.googleLogout();
            listener.onSignedOut();
        } else {
            initGoogleAuthentication(activity);
            listener.onSignedOutError();
        }
    }

    /**
     * Opens the progress dialog before unpacking the sign-in intent. getResult throws ApiException
     * for a cancelled or failed sign-in, which ends in the sign-in-failed alert.
     */
    public static void handleActivityResult(Intent data, BaseActivity activity, boolean showPopups, SubscriptionVerificationListener subscriptionVerificationListener) {
        ProgressDialog progressDialog = ProgressDialogUtils.createAndShowProgressDialog(activity);
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);
            // A null account only closes the dialog; no message is shown and no listener is
            // called.
            if (account != null) {
                setupAchievementGoogleLogin(account);
                firebaseAuthWithGoogle(account, activity, subscriptionVerificationListener, progressDialog, showPopups);
            } else {
                progressDialog.dismiss();
            }
        } catch (ApiException e) {
            Log.d(TAG, "Google sign in failed", e);
            progressDialog.dismiss();
            String errorMessage = RunningApp.getApp().getString(R.string.alert_google_sign_in_failed);
            handleSubscriptionVerificationError(activity, errorMessage);
        }
    }

    private static void setupAchievementGoogleLogin(GoogleSignInAccount account) {
        // Only a non-null ID token is forwarded to Achievements.
        if (account.getIdToken() != null) {
            Achievements.INSTANCE.setupGoogleLogin(account.getIdToken());
        }
    }

    private static void firebaseAuthWithGoogle(GoogleSignInAccount acct, BaseActivity activity,
                                               SubscriptionVerificationListener subscriptionVerificationListener,
                                               ProgressDialog progressDialog, boolean showPopups) {
        // The Google ID token alone becomes the Firebase credential; the access token argument is
        // null.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        if (auth != null) {
            // Passing the activity scopes the listener to it, so the callback is removed if the
            // activity stops first.
            auth.signInWithCredential(credential).addOnCompleteListener(activity, task -> {
                if (task.isSuccessful()) {
                    Log.d(TAG, "signInWithCredential:success");
                    // With popups, a subscription restore runs and its result is shown before the
                    // listener fires. Without popups, the listener fires right after sign-in and
                    // no restore runs.
                    if (showPopups) {
                        getActiveSubscriptions(
                                activity,
                                progressDialog,
                                subscriptionVerificationListener,
                                true,
                                null
                        );
                    } else {
                        progressDialog.dismiss();
                        subscriptionVerificationListener.onSubscriptionVerificationFinished();
                    }
                } else {
                    Log.d(TAG, "signInWithCredential:failure", task.getException());
                    progressDialog.dismiss();
                    String errorMessage = RunningApp.getApp().getString(R.string.alert_authentication_failed);
                    handleSubscriptionVerificationError(activity, errorMessage);
                }
            });
        } else {
            progressDialog.dismiss();
            String errorMessage = RunningApp.getApp().getString(R.string.alert_authentication_failed);
            handleSubscriptionVerificationError(activity, errorMessage);
        }
    }

    public static void getActiveSubscriptions(BaseActivity activity,
                                              ProgressDialog progressDialog,
                                              SubscriptionVerificationListener subscriptionVerificationListener,
                                              boolean showPopups,
                                              SubscriptionManager.SubscriptionListener subscriptionListener) {
        // Restores subscriptions keyed by the current Firebase uid. The lambda gets the list of
        // active subscriptions and returns null to satisfy the callback's return type.
        com.cytelix.subscription.SubscriptionManager.INSTANCE.restoreSubs(activity, FirebaseAuth.getInstance().getUid(), (subscriptions) -> {
            if (progressDialog != null) progressDialog.dismiss();
            // Clears the flag set in initSubscriptionVerification before any listener runs.
            BaseActivity.isPurchaseCheckupInProgress = false;
            String message = activity.getString(R.string.alert_no_active_subscription);
            // Any non-empty list counts as subscribed: features are unlocked and the subscribed
            // topic is joined, while an empty list joins the new-user topic. For example, one
            // active subscription yields the active message and onSubscriptionDetected(true).
            if (!subscriptions.isEmpty()) {
                AppUnlockingBehavior.INSTANCE.unlockSubscriptionFeatures();
                NotificationTopicManager.subscribeToTopic("subscribed_user_topic_android");
                message = activity.getString(R.string.alert_active_subscription);
            } else {
                NotificationTopicManager.subscribeToTopic("new_user_topic_android");
            }

            if (subscriptionListener != null) {
                subscriptionListener.onSubscriptionDetected(!subscriptions.isEmpty());
            }

            // With popups, onSubscriptionVerificationFinished waits until the user presses OK;
            // without them it fires at once.
            if (showPopups) {
                SimpleAlertDialogBuilder.showAlertDialog(
                        activity,
                        null,
                        message,
                        activity.getString(R.string.text_ok),
                        (dialog, which) -> {
                            if (subscriptionVerificationListener != null) {
                                subscriptionVerificationListener.onSubscriptionVerificationFinished();
                            }
                        }
                );
            } else {
                if (subscriptionVerificationListener != null) {
                    subscriptionVerificationListener.onSubscriptionVerificationFinished();
                }
            }

            return null;
        });
    }

    /**
     * The dialog only dismisses itself; no listener is told about the failure, so
     * onSubscriptionVerificationFinished is not called.
     */
    private static void handleSubscriptionVerificationError(BaseActivity activity, String errorMessage) {
        SimpleAlertDialogBuilder.showAlertDialog(
                activity,
                null,
                errorMessage,
                RunningApp.getApp().getString(R.string.text_ok),
                (dialogInterface, i) -> dialogInterface.dismiss()
        );
    }

    /**
     * Fires when a verification flow finishes, after any result popup has been acknowledged.
     */
    public interface SubscriptionVerificationListener {
        void onSubscriptionVerificationFinished();
    }

    /**
     * onSignedOut follows the sign-out requests; onSignedOutError means the manager was not
     * initialised.
     */
    public interface SignOutListener {
        void onSignedOut();
        void onSignedOutError();
    }
}
