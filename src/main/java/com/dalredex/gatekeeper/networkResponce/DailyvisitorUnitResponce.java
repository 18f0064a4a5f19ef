/*
 * Holds the parsed body of a reply listing units tied to daily visitors. Gson maps status, message
 * and the units array, building one DailyVisitorUnit per array element. Each unit carries per-user
 * in time, out time, valid-till and weekday values as raw strings, with no parsing into dates or
 * day sets. Unlike DailyVisitorResponce, neither class here implements Serializable, so these
 * objects cannot go through Java serialization.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DailyvisitorUnitResponce {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null, not an empty list, when units is missing or null in the reply, so check before
     * iterating.
     */
    @SerializedName("units")
    @Expose
    private List<DailyVisitorUnit> units = null;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Hands back the stored list itself rather than a copy.
     */
    public List<DailyVisitorUnit> getUnits() {
        return units;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUnits(List<DailyVisitorUnit> units) {
        this.units = units;
    }


    /**
     * Declared as a non-static inner class, so Java code that creates one needs an enclosing
     * DailyvisitorUnitResponce instance, as in reply.new DailyVisitorUnit().
     */
    public class DailyVisitorUnit {

        /**
         * The in, out, valid-till and weekday values are kept exactly as the server formats them.
         * Any parsing or comparison of them is left to the caller.
         */
        @SerializedName("in_time_user")
        @Expose
        private String inTimeUser;
        @SerializedName("out_time_user")
        @Expose
        private String outTimeUser;
        @SerializedName("valid_till_user")
        @Expose
        private String validTillUser;
        @SerializedName("week_days_user")
        @Expose
        private String weekDaysUser;
        @SerializedName("visitor_id")
        @Expose
        private String visitorId;
        @SerializedName("society_id")
        @Expose
        private String societyId;
        /**
         * Fields here mix two naming styles, such as unit_id and unitName. Accessor names follow
         * the field names, giving getUnit_id but getUnitName, so check the exact spelling when
         * calling them.
         */
        @SerializedName("unit_id")
        @Expose
        private String unit_id;
        @SerializedName("unit_name")
        @Expose
        private String unitName;
        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("user_name")
        @Expose
        private String user_name;

        public String getInTimeUser() {
            return inTimeUser;
        }

        public String getOutTimeUser() {
            return outTimeUser;
        }

        public String getSocietyId() {
            return societyId;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getUnit_id() {
            return unit_id;
        }

        public String getUserId() {
            return userId;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getValidTillUser() {
            return validTillUser;
        }

        public String getVisitorId() {
            return visitorId;
        }

        public String getWeekDaysUser() {
            return weekDaysUser;
        }

        public void setInTimeUser(String inTimeUser) {
            this.inTimeUser = inTimeUser;
        }

        public void setOutTimeUser(String outTimeUser) {
            this.outTimeUser = outTimeUser;
        }

        public void setSocietyId(String societyId) {
            this.societyId = societyId;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setUnit_id(String unit_id) {
            this.unit_id = unit_id;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setValidTillUser(String validTillUser) {
            this.validTillUser = validTillUser;
        }

        public void setVisitorId(String visitorId) {
            this.visitorId = visitorId;
        }

        public void setWeekDaysUser(String weekDaysUser) {
            this.weekDaysUser = weekDaysUser;
        }
    }
}
