// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Authentication, not served): a plain sign-in
// service with no server. A Google credential signs in the user its ID token names; signOut clears it. The user is
// kept in the default FirebaseApp's preferences, so a sign-in outlives a restart as Firebase's does.
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;

import org.json.JSONObject;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public String getUid() {
        FirebaseUser user = getCurrentUser();
        return user == null ? null : user.uid;
    }

    public FirebaseUser getCurrentUser() {
        String uid = prefs().getString("uid", null);
        return uid == null ? null : new FirebaseUser(uid, prefs().getString("email", null));
    }

    public void signOut() {
        prefs().edit().clear().apply();
    }

    /** The Google ID token is a JWT: its payload's "sub" claim is the account id, "email" its address. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        FirebaseUser user;
        try {
            String[] parts = credential.idToken.split("\\.");
            JSONObject claims = new JSONObject(new String(
                    Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), "UTF-8"));
            user = new FirebaseUser(claims.getString("sub"), claims.optString("email", null));
        } catch (Exception e) {
            return Tasks.forException(new FirebaseException("The supplied auth credential is malformed", e));
        }
        prefs().edit().putString("uid", user.uid).putString("email", user.getEmail()).apply();
        return Tasks.forResult(new AuthResult(user));
    }

    private static SharedPreferences prefs() {
        return FirebaseApp.getInstance().getApplicationContext().getSharedPreferences("firebase_auth_user", Context.MODE_PRIVATE);
    }
}
