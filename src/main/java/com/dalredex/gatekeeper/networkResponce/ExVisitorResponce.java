/*
 * Holds the parsed reply listing visitors, adding a visitor array to the fields declared in
 * CommenResponce. Gson walks superclass fields as well, so one JSON object fills both the
 * inherited fields and this list. Each array element becomes a Visitor carrying identity, contact,
 * unit, entry and exit, OTP and expected-type values, all as strings. Entry and exit are each
 * split into a separate date field and time field, so any combined timestamp has to be assembled
 * by the caller.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExVisitorResponce extends CommenResponce {

    /**
     * Null when the key is missing or null in the reply, so check before use.
     */
    @SerializedName("visitor")
    @Expose
    private List<Visitor> visitor = null;

    /**
     * Returns the stored list itself rather than a copy.
     */
    public List<Visitor> getVisitor() {
        return visitor;
    }

    public void setVisitor(List<Visitor> visitor) {
        this.visitor = visitor;
    }


    /**
     * A non-static inner class, so Java code that creates one needs an enclosing ExVisitorResponce
     * instance.
     */
    public class Visitor {

        @SerializedName("visitor_status")
        @Expose
        private String visitorStatus;
        @SerializedName("visitor_type")
        @Expose
        private String visitorType;
        /**
         * Read from the key vistor_number exactly as spelled. The annotation value must match the
         * server's key letter for letter, or this field stays null.
         */
        @SerializedName("vistor_number")
        @Expose
        private String vistorNumber;
        @SerializedName("visitor_profile")
        @Expose
        private String visitorProfile;
        @SerializedName("visitor_mobile")
        @Expose
        private String visitorMobile;
        @SerializedName("visitor_id")
        @Expose
        private String visitorId;
        @SerializedName("user_id")
        @Expose
        private String userId;
        /**
         * When the reply omits the exit values they stay null, and nothing here checks that exit
         * comes after the visit.
         */
        @SerializedName("exit_time")
        @Expose
        private String exitTime;
        @SerializedName("exit_date")
        @Expose
        private String exitDate;
        @SerializedName("visit_time")
        @Expose
        private String visitTime;
        @SerializedName("visit_date")
        @Expose
        private String visitDate;
        @SerializedName("visitor_name")
        @Expose
        private String visitorName;
        /**
         * Kept as text, so a value sent as a JSON string keeps any leading zeros.
         */
        @SerializedName("otp")
        @Expose
        private String otp;
        @SerializedName("society_id")
        @Expose
        private String societyId;
        @SerializedName("unit_id")
        @Expose
        private String unitId;
        /**
         * Uses a snake-case field name, so its accessors are getExpected_type and
         * setExpected_type.
         */
        @SerializedName("expected_type")
        @Expose
        private String expected_type;

        public String getExitDate() {
            return exitDate;
        }

        public String getExitTime() {
            return exitTime;
        }

        public String getExpected_type() {
            return expected_type;
        }

        public String getOtp() {
            return otp;
        }

        public String getSocietyId() {
            return societyId;
        }

        public String getUnitId() {
            return unitId;
        }

        public String getUserId() {
            return userId;
        }

        public String getVisitDate() {
            return visitDate;
        }

        public String getVisitTime() {
            return visitTime;
        }

        public String getVisitorId() {
            return visitorId;
        }

        public String getVisitorMobile() {
            return visitorMobile;
        }

        public String getVisitorName() {
            return visitorName;
        }

        public String getVisitorProfile() {
            return visitorProfile;
        }

        public String getVisitorStatus() {
            return visitorStatus;
        }

        public String getVisitorType() {
            return visitorType;
        }

        public String getVistorNumber() {
            return vistorNumber;
        }

        public void setExitDate(String exitDate) {
            this.exitDate = exitDate;
        }

        public void setExitTime(String exitTime) {
            this.exitTime = exitTime;
        }

        public void setExpected_type(String expected_type) {
            this.expected_type = expected_type;
        }

        public void setOtp(String otp) {
            this.otp = otp;
        }

        public void setSocietyId(String societyId) {
            this.societyId = societyId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setVisitDate(String visitDate) {
            this.visitDate = visitDate;
        }

        public void setVisitTime(String visitTime) {
            this.visitTime = visitTime;
        }

        public void setVisitorId(String visitorId) {
            this.visitorId = visitorId;
        }

        public void setVisitorMobile(String visitorMobile) {
            this.visitorMobile = visitorMobile;
        }

        public void setVisitorName(String visitorName) {
            this.visitorName = visitorName;
        }

        public void setVisitorProfile(String visitorProfile) {
            this.visitorProfile = visitorProfile;
        }

        public void setVisitorStatus(String visitorStatus) {
            this.visitorStatus = visitorStatus;
        }

        public void setVisitorType(String visitorType) {
            this.visitorType = visitorType;
        }

        public void setVistorNumber(String vistorNumber) {
            this.vistorNumber = vistorNumber;
        }
    }


}
