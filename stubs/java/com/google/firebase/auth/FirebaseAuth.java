// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth is not served here). Not the library:
// phone sign-in is a service that is not rebuilt here, so every sign-in attempt reports that it is not
// available; the project's other login path (the server's OTP) is unaffected.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {
    static final String NOT_AVAILABLE = "Phone sign-in is not available in this build";
    private static FirebaseAuth instance;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        return Tasks.forException(new FirebaseException(NOT_AVAILABLE));
    }
}
