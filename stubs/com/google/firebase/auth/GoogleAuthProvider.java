// Stand-in for com.google.firebase.auth.GoogleAuthProvider (Firebase Authentication, not served).
package com.google.firebase.auth;

public class GoogleAuthProvider {

    public static AuthCredential getCredential(String idToken, String accessToken) {
        if (idToken == null && accessToken == null) {
            throw new IllegalArgumentException("Must specify an idToken or an accessToken.");
        }
        // Drops the access token; Firebase's credential keeps it.
        return new AuthCredential(idToken);
    }
}
