/*
 * Handles SMS Retriever broadcasts and passes results to the OtpReceivedInterface set through
 * setOnOtpListeners. On success the first run of 4 to 8 digits in the message is the code; on
 * timeout onOtpTimeout fires; other status codes are ignored.
 */
package com.dalredex.gatekeeper.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the SMS Retriever broadcast: on success the first run of 4 to 8 digits in the message
 * is passed on as the code; on timeout the listener is told so.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {
    public OtpReceivedInterface otpReceiveInterface;

    public void setOnOtpListeners(OtpReceivedInterface otpReceiveInterface) {
        this.otpReceiveInterface = otpReceiveInterface;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        // With no listener set there is no one to tell, so the broadcast is dropped before the
        // status is read.
        if (extras == null || otpReceiveInterface == null) {
            return;
        }
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null) {
            return;
        }
        switch (status.getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
                if (message != null) {
                    // The pattern is greedy and takes the first match: "Code 123456 valid 10 min"
                    // gives "123456", a 10-digit run gives its first 8 digits, and a message with
                    // no run of 4 digits calls nothing.
                    Matcher matcher = Pattern.compile("\\d{4,8}").matcher(message);
                    if (matcher.find()) {
                        otpReceiveInterface.onOtpReceived(matcher.group());
                    }
                }
                break;
            case CommonStatusCodes.TIMEOUT:
                otpReceiveInterface.onOtpTimeout();
                break;
            default:
                break;
        }
    }
}
