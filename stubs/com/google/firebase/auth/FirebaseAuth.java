// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Authentication, not served): a plain sign-in
// service with no server. A Google credential signs in the user its ID token names; signOut clears it.
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import org.json.JSONObject;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public String getUid() {
        FirebaseUser user = currentUser;
        return user == null ? null : user.uid;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    /** The Google ID token is a JWT: its payload's "sub" claim is the account id, "email" its address. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        try {
            String[] parts = credential.idToken.split("\\.");
            JSONObject claims = new JSONObject(new String(
                    Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), "UTF-8"));
            FirebaseUser user = new FirebaseUser(claims.getString("sub"), claims.optString("email", null));
            currentUser = user;
            return Tasks.forResult(new AuthResult(user));
        } catch (Exception e) {
            return Tasks.forException(new FirebaseException("The supplied auth credential is malformed", e));
        }
    }
}
