package com.dalredex.gatekeeper.service;

/**
 * Told by SmsBroadcastReceiver when the SMS Retriever hands over a message with a code, or when
 * it gives up waiting.
 */
public interface OtpReceivedInterface {
    void onOtpReceived(String otp);

    void onOtpTimeout();
}
