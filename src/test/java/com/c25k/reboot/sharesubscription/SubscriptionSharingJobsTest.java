/*
 * Runs subscription sharing from the home screen menu through Google sign-in twice, once cancelled
 * and once successful, then logs out from the same menu row. answerSignIn taps the row, confirms
 * the synchronise alert, catches the sign-in activity that home started for a result, and hands it
 * a chosen result. A fresh install before the test keeps earlier app state out. The successful
 * pass builds an ID token and an account whose subject becomes the Firebase user id checked
 * afterwards.
 */
package com.c25k.reboot.sharesubscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Base64;

import com.c25k.reboot.AppFlow;
import com.c25k.reboot.R;
import com.c25k.reboot.home.MainActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Subscription sharing from the home screen's menu: Google sign-in (the sign-in screen answers), then log-out. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionSharingJobsTest {

    @Before
    public void freshInstall() {
        AppFlow.freshInstall();
    }

    @Test
    public void cancelledSignInIsReported_signedInUserCanLogOutFromTheMenu() throws Exception {
        MainActivity home = AppFlow.startApp();

        // The status extra is what a sign-in result carries. With the cancelled code the app
        // reports failure instead of signing in.
        answerSignIn(home, Activity.RESULT_CANCELED, new Intent().putExtra("googleSignInStatus",
                new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
        assertEquals(home.getString(R.string.alert_google_sign_in_failed), AppFlow.dialogMessage());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        String claims = "{\"sub\":\"runner7\",\"email\":\"runner7@example.com\"}";
        // The middle part of the token is the claims JSON, encoded URL-safe with no padding or
        // line breaks. Its sub claim is what getUid returns below.
        String idToken = "e30." + Base64.encodeToString(claims.getBytes(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP) + ".sig";
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"runner7\",\"tokenId\":\"" + idToken
                + "\",\"email\":\"runner7@example.com\",\"expirationTime\":\"9999999999\",\"grantedScopes\":[],\"obfuscatedIdentifier\":\"runner7\"}");
        answerSignIn(home, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account)
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        assertEquals("runner7", FirebaseAuth.getInstance().getUid());
        // Unpaid: the shared-subscription check finds none.
        assertEquals(home.getString(R.string.alert_no_active_subscription), AppFlow.dialogMessage());

        // With a user signed in, the same menu row shows the account's email and a log-out choice
        // instead of the synchronise alert.
        AppFlow.tapMenuRow(home, R.string.features_menu_subscription_sharing);
        assertTrue(AppFlow.dialogMessage().contains("runner7@example.com"));
        AppFlow.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(home.getString(R.string.alert_logged_out_successfully), AppFlow.dialogMessage());
    }

    /** Menu → Subscription sharing → "Log in" → the Google sign-in screen answers. */
    private static void answerSignIn(MainActivity home, int resultCode, Intent answer) {
        AppFlow.tapMenuRow(home, R.string.features_menu_subscription_sharing);
        assertEquals(home.getString(R.string.alert_synchronize_shared_subscriptions), AppFlow.dialogMessage());
        AppFlow.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        // This returns null if the confirm button started nothing, and the next line would then
        // throw a NullPointerException.
        ShadowActivity.IntentForResult signIn = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", signIn.intent.getComponent().getClassName());
        shadowOf(home).receiveResult(signIn.intent, resultCode, answer);
        AppFlow.idle();
    }
}
