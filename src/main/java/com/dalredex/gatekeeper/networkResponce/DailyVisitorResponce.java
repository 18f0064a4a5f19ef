/*
 * Holds the parsed body of a daily-visitor reply. Gson maps the JSON keys status, message and
 * visitor onto the outer fields, and turns each element of the visitor array into a nested
 * Visitor. Every value, ids and times included, is kept as a String, and nothing is validated or
 * converted after parsing. Both classes are Serializable, so a parsed reply, or a single Visitor
 * taken from it, can be passed whole through Java serialization.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A plain data holder with no declared constructor, so Gson and callers both start from the
 * implicit no-argument one, with every field null.
 */
public class DailyVisitorResponce implements Serializable {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Stays null, not empty, when the reply has no visitor key or sends null for it, so callers
     * must check before iterating. A JSON empty array gives an empty list instead.
     */
    @SerializedName("visitor")
    @Expose
    private List<Visitor> visitor = null;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it are seen
     * by this object and by anyone else holding it.
     */
    public List<Visitor> getVisitor() {
        return visitor;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Keeps the caller's list reference as it is. For Java serialization of this reply to succeed,
     * that list instance must itself be serializable.
     */
    public void setVisitor(List<Visitor> visitor) {
        this.visitor = visitor;
    }


    /**
     * Static nested, so it can be created without an enclosing reply instance. It is Serializable
     * like its container, so one entry can be serialized on its own.
     */
    public static class Visitor implements Serializable {

        @SerializedName("visitor_mobile")
        @Expose
        private String visitorMobile;
        /**
         * Ids the server sends as JSON numbers still land here as text, because Gson writes a
         * number read into a String field as its digits.
         */
        @SerializedName("visitor_id")
        @Expose
        private String visitorId;
        @SerializedName("user_id")
        @Expose
        private String user_id;
        @SerializedName("duration")
        @Expose
        private String duration;
        @SerializedName("country_code")
        @Expose
        private String countryCode;
        @SerializedName("visitor_name")
        @Expose
        private String visitorName;
        @SerializedName("unit_name")
        @Expose
        private String unit_name;
        @SerializedName("visitor_profile")
        @Expose
        private String visitorProfile;
        @SerializedName("visitor_status")
        @Expose
        private String visitorStatus;
        @SerializedName("visitor_mobile_view")
        @Expose
        private String visitorMobileView;
        /**
         * The field name and the JSON key differ: the key is visit_time. Renaming the field is
         * harmless, but changing the annotation value breaks the mapping.
         */
        @SerializedName("visit_time")
        @Expose
        private String visitor_time;
        @SerializedName("visitor_type")
        @Expose
        private String visitorType;
        @SerializedName("society_id")
        @Expose
        private String societyId;
        @SerializedName("working_units")
        @Expose
        private String working_units;
        @SerializedName("visitor_profile_old")
        @Expose
        private String visitor_profile_old;
        @SerializedName("visitor_sub_type_id")
        @Expose
        private String visitor_sub_type_id;
        /**
         * Likewise read from the key visit_from, not visitor_from.
         */
        @SerializedName("visit_from")
        @Expose
        private String visitor_from;
        @SerializedName("gatekeeper_id")
        @Expose
        private String gatekeeper_id;

        public String getVisitorName() {
            return visitorName;
        }

        public String getSocietyId() {
            return societyId;
        }

        public String getVisitorId() {
            return visitorId;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getDuration() {
            return duration;
        }

        public String getVisitorMobile() {
            return visitorMobile;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUnit_name() {
            return unit_name;
        }

        public String getVisitorProfile() {
            return visitorProfile;
        }

        public String getVisitorMobileView() {
            return visitorMobileView;
        }

        public String getVisitorStatus() {
            return visitorStatus;
        }

        /**
         * Returns the value parsed from the visit_time key.
         */
        public String getVisitor_time() {
            return visitor_time;
        }

        public String getVisitorType() {
            return visitorType;
        }

        public String getGatekeeper_id() {
            return gatekeeper_id;
        }

        public String getVisitor_from() {
            return visitor_from;
        }

        public String getVisitor_sub_type_id() {
            return visitor_sub_type_id;
        }

        public String getVisitor_profile_old() {
            return visitor_profile_old;
        }

        public String getWorking_units() {
            return working_units;
        }

        /**
         * Setters store the value unchecked, so null and empty strings are accepted as they are.
         */
        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setGatekeeper_id(String gatekeeper_id) {
            this.gatekeeper_id = gatekeeper_id;
        }

        public void setSocietyId(String societyId) {
            this.societyId = societyId;
        }

        public void setUnit_name(String unit_name) {
            this.unit_name = unit_name;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setVisitorId(String visitorId) {
            this.visitorId = visitorId;
        }

        public void setVisitorMobile(String visitorMobile) {
            this.visitorMobile = visitorMobile;
        }

        public void setVisitorMobileView(String visitorMobileView) {
            this.visitorMobileView = visitorMobileView;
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

        public void setVisitor_from(String visitor_from) {
            this.visitor_from = visitor_from;
        }

        public void setVisitor_profile_old(String visitor_profile_old) {
            this.visitor_profile_old = visitor_profile_old;
        }

        public void setVisitor_sub_type_id(String visitor_sub_type_id) {
            this.visitor_sub_type_id = visitor_sub_type_id;
        }

        public void setVisitor_time(String visitor_time) {
            this.visitor_time = visitor_time;
        }

        public void setWorking_units(String working_units) {
            this.working_units = working_units;
        }
    }
}
