// Stand-in for durdinapps.rxfirebase2.RxFirebaseAuth (RxFirebase, not served): Firebase Auth calls as RxJava 2 types.
package durdinapps.rxfirebase2;

import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

import io.reactivex.Maybe;

public class RxFirebaseAuth {

    public static Maybe<AuthResult> signInWithCredential(FirebaseAuth firebaseAuth, AuthCredential credential) {
        return Maybe.create(emitter -> firebaseAuth.signInWithCredential(credential)
                .addOnSuccessListener(result -> {
                    if (result != null) emitter.onSuccess(result); else emitter.onComplete();
                })
                .addOnFailureListener(e -> {
                    if (!emitter.isDisposed()) emitter.onError(e);
                }));
    }
}
