/*
 * Carries the details of an earlier visit by a visitor. Gson fills the six fields here from their
 * snake_case keys, while the rest of the reply goes into the inherited CommenResponce members.
 * Everything is held as a String and the setters only assign, so the object does no checking of
 * its own.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrevVisitorResponse extends CommenResponce {
    @Expose
    @SerializedName("vehicle_number")
    private String vehicleNumber;
    @Expose
    @SerializedName("visit_from")
    private String visitFrom;
    @Expose
    @SerializedName("visit_logo")
    private String visitLogo;
    @Expose
    @SerializedName("visitor_name")
    private String visitorName;
    @Expose
    @SerializedName("visitor_profile")
    private String visitorProfile;
    /**
     * Kept as text; a JSON number such as 3 arrives as "3", so compare it as a string or parse it
     * first.
     */
    @Expose
    @SerializedName("visitor_sub_type_id")
    private String visitorSubTypeId;

    /**
     * Each getter returns null when its key was missing from the reply or sent as null.
     */
    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public String getVisitFrom() {
        return visitFrom;
    }

    public String getVisitLogo() {
        return visitLogo;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public String getVisitorProfile() {
        return visitorProfile;
    }

    public String getVisitorSubTypeId() {
        return visitorSubTypeId;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public void setVisitFrom(String visitFrom) {
        this.visitFrom = visitFrom;
    }

    public void setVisitLogo(String visitLogo) {
        this.visitLogo = visitLogo;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    public void setVisitorProfile(String visitorProfile) {
        this.visitorProfile = visitorProfile;
    }

    public void setVisitorSubTypeId(String visitorSubTypeId) {
        this.visitorSubTypeId = visitorSubTypeId;
    }
}
