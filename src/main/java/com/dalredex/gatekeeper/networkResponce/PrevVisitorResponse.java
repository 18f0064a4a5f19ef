package com.dalredex.gatekeeper.networkResponce;

import fd.a_2;
import fd.c_2;

/**
 * Adds six String fields to those of CommenResponce. Each stays null until its setter is called.
 */
public class PrevVisitorResponse extends CommenResponce {
    @a_2
    @c_2("vehicle_number")
    private String vehicleNumber;
    @a_2
    @c_2("visit_from")
    private String visitFrom;
    @a_2
    @c_2("visit_logo")
    private String visitLogo;
    @a_2
    @c_2("visitor_name")
    private String visitorName;
    @a_2
    @c_2("visitor_profile")
    private String visitorProfile;
    /**
     * Ids are Strings, so compare them with equals, not ==. Under that comparison "1" and "01" are
     * different ids.
     */
    @a_2
    @c_2("visitor_sub_type_id")
    private String visitorSubTypeId;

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
