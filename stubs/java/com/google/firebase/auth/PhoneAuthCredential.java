// Stand-in for com.google.firebase.auth.PhoneAuthCredential (firebase-auth is not served here).
// Not the library: it holds a verification id and the SMS code typed for it.
package com.google.firebase.auth;

public class PhoneAuthCredential {
    private final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    public String getSmsCode() {
        return smsCode;
    }
}
