// Stand-in for com.mukesh.OnOtpCompletionListener (android-otpview-pinview is not served here):
// told the code once every cell of an OtpView is filled.
package com.mukesh;

public interface OnOtpCompletionListener {
    void onOtpCompleted(String otp);
}
