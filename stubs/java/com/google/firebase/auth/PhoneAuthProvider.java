// Stand-in for com.google.firebase.auth.PhoneAuthProvider (firebase-auth is not served here).
// Not the library: no SMS is sent; a verification request reports, on the main thread, that phone
// sign-in is not available.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseException;

public class PhoneAuthProvider {

    private PhoneAuthProvider() {
    }

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        final OnVerificationStateChangedCallbacks callbacks = options.callbacks;
        new Handler(Looper.getMainLooper()).post(() ->
                callbacks.onVerificationFailed(new FirebaseException(FirebaseAuth.NOT_AVAILABLE)));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        if (verificationId == null || verificationId.isEmpty()) {
            throw new IllegalArgumentException("Cannot create a credential without a verification id");
        }
        if (smsCode == null || smsCode.isEmpty()) {
            throw new IllegalArgumentException("Cannot create a credential without an SMS code");
        }
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** Lets a later request ask for a fresh code for the same number. */
    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }
}
