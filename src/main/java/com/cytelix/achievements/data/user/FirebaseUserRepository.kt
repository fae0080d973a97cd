/*
 * Provides a FirebaseUser for the signed-in account. getUser first reads the auth uid from
 * AchievementGoogleLoginRepository and fails if there is none, then flatMaps into a Firestore read
 * of that uid's document in the "users" collection. Because of the flatMap, Firestore is queried
 * only after a uid has been found.
 */
package com.cytelix.achievements.data.user

import com.google.firebase.firestore.FirebaseFirestore
import com.cytelix.achievements.data.user.entities.FirebaseUser
import com.cytelix.achievements.data.user.login.AchievementGoogleLoginRepository
import com.cytelix.achievements.ext.emitErrorOnActive
import com.cytelix.achievements.ext.emitSuccessOnActive
import io.reactivex.Single
import timber.log.Timber

class FirebaseUserRepository {

    private val db: FirebaseFirestore = FirebaseFirestore.getInstance()

    /**
     * With no signed-in user, the result is an IllegalStateException and getUserInternal is never
     * called.
     */
    fun getUser(): Single<FirebaseUser> =
        Single
            .create<String> { emitter ->
                AchievementGoogleLoginRepository.getAuthUid()?.let {
                    emitter.emitSuccessOnActive(it)
                } ?: run {
                    val errorMessage = "A user has to be authenticated!"
                    Timber.e(errorMessage)
                    emitter.emitErrorOnActive(IllegalStateException(errorMessage))
                }
            }.flatMap(this::getUserInternal)

    /**
     * The result is built from authUid alone and the fetched document's fields are not read, so
     * success only means the read finished. Firestore failures are passed on as the Single's
     * error.
     */
    private fun getUserInternal(authUid: String): Single<FirebaseUser> =
        Single
            .create { emitter ->
                db.collection("users")
                    .document(authUid)
                    .get()
                    .addOnSuccessListener { emitter.emitSuccessOnActive(FirebaseUser(authUid)) }
                    .addOnFailureListener(emitter::emitErrorOnActive)
            }
}
