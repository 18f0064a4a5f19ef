/*
 * Decodes a reply carrying a status, a message and three pass counts, all kept as text by Gson.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PassCountResponce {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * The key "VerifiedPass" starts with a capital letter, and Gson matches keys case-sensitively,
     * so a reply sending "verifiedPass" would leave this field null.
     */
    @Expose
    @SerializedName("VerifiedPass")
    private String verifiedPass;
    @Expose
    @SerializedName("pendingPass")
    private String pendingPass;
    /**
     * Nothing ties totalPass to the verified and pending counts; each must be parsed separately,
     * with null handled, before any arithmetic.
     */
    @Expose
    @SerializedName("totalPass")
    private String totalPass;


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPendingPass() {
        return pendingPass;
    }

    public void setPendingPass(String pendingPass) {
        this.pendingPass = pendingPass;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotalPass() {
        return totalPass;
    }

    public void setTotalPass(String totalPass) {
        this.totalPass = totalPass;
    }

    public String getVerifiedPass() {
        return verifiedPass;
    }

    public void setVerifiedPass(String verifiedPass) {
        this.verifiedPass = verifiedPass;
    }
}
