/*
 * Signs in to Firebase with a Google ID token and turns the session into a GoogleUser. It also
 * offers helpers that check, end or read the current session. Login runs sign-in, then takes the
 * user's email, then calls FirebaseUserRepository.getUser, which reads getAuthUid from this object
 * again.
 */
package com.cytelix.achievements.data.user.login

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.cytelix.achievements.data.user.FirebaseUserRepository
import durdinapps.rxfirebase2.RxFirebaseAuth
import io.reactivex.Single

object AchievementGoogleLoginRepository {

    private val userRepository: FirebaseUserRepository = FirebaseUserRepository()
    private val auth: FirebaseAuth = FirebaseAuth.getInstance()

    fun googleLoginWithTokenId(idToken: String): Single<GoogleUser> {
        // Only the ID token is supplied; the access token argument is left null.
        val credential = GoogleAuthProvider.getCredential(idToken, null)
        // The Maybe is converted so that an empty sign-in result becomes an error rather than
        // silent completion.
        return RxFirebaseAuth.signInWithCredential(auth, credential).toSingle().flatMap {
            it.user?.let { firebaseUser ->
                firebaseUser.email?.let { email ->
                    getUserData(
                        email,
                        idToken
                    )
                }
            }
        }
    }

    fun isLogged(): Boolean = auth.currentUser != null

    fun googleLogout() = auth.signOut()

    /**
     * Null when nobody is signed in, which makes FirebaseUserRepository.getUser fail.
     */
    fun getAuthUid(): String? = auth.uid


    /**
     * The uid comes from the repository's FirebaseUser, which carries the auth uid of the session
     * just created.
     */
    private fun getUserData(email: String, idToken: String): Single<GoogleUser> =
        userRepository
            .getUser()
            .map { userRemote ->
                GoogleUser(
                    email = email,
                    idToken = idToken,
                    uid = userRemote.uid
                )
            }
}
