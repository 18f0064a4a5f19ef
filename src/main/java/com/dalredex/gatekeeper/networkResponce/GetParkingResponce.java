/*
 * Holds the parsed parking reply. Gson maps status, message and the societyparking array onto
 * these fields, turning each array element into a Societyparking entry.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetParkingResponce {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Stays null when the reply has no societyparking key. getSocietyparking returns this same
     * list, not a copy.
     */
    @SerializedName("societyparking")
    @Expose
    private List<Societyparking> societyparking = null;



    public String getMessage() {
        return message;
    }

    public List<Societyparking> getSocietyparking() {
        return societyparking;
    }

    public String getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSocietyparking(List<Societyparking> societyparking) {
        this.societyparking = societyparking;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
