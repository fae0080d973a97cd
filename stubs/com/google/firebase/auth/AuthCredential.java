// Stand-in for com.google.firebase.auth.AuthCredential (Firebase Authentication, not served): a Google ID token.
package com.google.firebase.auth;

public class AuthCredential {

    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
