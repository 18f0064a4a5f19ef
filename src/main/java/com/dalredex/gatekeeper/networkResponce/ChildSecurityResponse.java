/*
 * Holds the parsed list of child exit requests. Gson fills each Child from the JSON key named in
 * its @SerializedName, and status and message come from CommenResponce. Every field except
 * time_expire is kept as the raw string sent, including the times and the status.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * getChildSecurityList: children asking to leave the gate, with their status.
 */
public class ChildSecurityResponse extends CommenResponce {

    @SerializedName("child")
    @Expose
    private List<Child> child;

    public List<Child> getChild() {
        return child;
    }

    public static class Child implements Serializable {

        @SerializedName("child_security_id")
        @Expose
        private String childSecurityId;
        @SerializedName("child_name")
        @Expose
        private String childName;
        @SerializedName("child_photo")
        @Expose
        private String childPhoto;
        /**
         * The older photo comes as a separate field beside child_photo, and both are stored as
         * given.
         */
        @SerializedName("child_photo_old")
        @Expose
        private String childPhotoOld;
        /**
         * exit_time and valid_till stay as text; nothing here parses or compares them.
         */
        @SerializedName("exit_time")
        @Expose
        private String exitTime;
        @SerializedName("valid_till")
        @Expose
        private String validTill;
        /**
         * The status arrives in two forms, security_status and security_status_view, and each is
         * stored as sent.
         */
        @SerializedName("security_status")
        @Expose
        private String securityStatus;
        @SerializedName("security_status_view")
        @Expose
        private String securityStatusView;
        /**
         * The only boolean field. Gson reads a JSON true or false here, and a missing key leaves
         * it false.
         */
        @SerializedName("time_expire")
        @Expose
        private boolean time_expire;
        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("emp_id")
        @Expose
        private String empId;
        @SerializedName("unit_name")
        @Expose
        private String unitName;
        /**
         * Several fields, and their getters such as getUser_mobile, keep snake_case names that
         * match the JSON key rather than the camelCase used elsewhere.
         */
        @SerializedName("user_mobile")
        @Expose
        private String user_mobile;
        @SerializedName("allow_for")
        @Expose
        private String allow_for;

        public String getChildSecurityId() {
            return childSecurityId;
        }

        public String getChildName() {
            return childName;
        }

        public String getChildPhoto() {
            return childPhoto;
        }

        public String getChildPhotoOld() {
            return childPhotoOld;
        }

        public String getExitTime() {
            return exitTime;
        }

        public String getValidTill() {
            return validTill;
        }

        public String getSecurityStatus() {
            return securityStatus;
        }

        public String getSecurityStatusView() {
            return securityStatusView;
        }

        public boolean isTime_expire() {
            return time_expire;
        }

        public String getUserId() {
            return userId;
        }

        public String getEmpId() {
            return empId;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getUser_mobile() {
            return user_mobile;
        }

        public String getAllow_for() {
            return allow_for;
        }
    }
}
