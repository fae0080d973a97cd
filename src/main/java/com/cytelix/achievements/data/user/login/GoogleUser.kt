/*
 * Holds a Google sign-in result: account email, ID token and uid.
 */
package com.cytelix.achievements.data.user.login

data class GoogleUser(val email: String, val idToken: String, val uid: String)
