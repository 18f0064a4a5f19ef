package com.dalredex.gatekeeper.networkResponce;

import fd.a_2;
import fd.c_2;

public class PassCountResponce {
    @a_2
    @c_2("status")
    private String status;
    @a_2
    @c_2("message")
    private String message;
    /**
     * The annotation text "VerifiedPass" starts with a capital letter, while the field name and
     * "pendingPass" do not. Keep the case exactly as written.
     */
    @a_2
    @c_2("VerifiedPass")
    private String verifiedPass;
    @a_2
    @c_2("pendingPass")
    private String pendingPass;
    /**
     * All three counts are Strings and must be parsed before any arithmetic. Nothing in this class
     * checks that the total agrees with the verified and pending counts.
     */
    @a_2
    @c_2("totalPass")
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
