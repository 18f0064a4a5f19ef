/*
 * Wraps a visitor response: message and status strings, a visitor_otp_verify flag and a list of
 * NewUserVisitorList entries, each filled by Gson from the JSON key named in its annotation.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class NewUserVisitorResponce {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Because this is a primitive boolean, an absent or null key leaves it false. Gson also reads
     * a JSON string here through Boolean.parseBoolean, so "true" gives true and "1" gives false.
     */
    @SerializedName("visitor_otp_verify")
    @Expose
    private boolean visitorOtpVerify;
    /**
     * Stays null when the visitor key is missing, so check for null before looping over it.
     */
    @SerializedName("visitor")
    @Expose
    private List<NewUserVisitorList> visitor = null;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public List<NewUserVisitorList> getVisitor() {
        return visitor;
    }

    public boolean isVisitorOtpVerify() {
        return visitorOtpVerify;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVisitor(List<NewUserVisitorList> visitor) {
        this.visitor = visitor;
    }

    public void setVisitorOtpVerify(boolean visitorOtpVerify) {
        this.visitorOtpVerify = visitorOtpVerify;
    }

}
