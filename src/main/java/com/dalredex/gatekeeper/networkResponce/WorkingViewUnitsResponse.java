/*
 * Gson model for a reply carrying a status, a message and a list of user entries, each entry
 * holding an id, full and first name, type, unit name, profile picture and status, all as strings.
 * Each field is tied to its JSON key by @SerializedName and marked with @Expose, which only
 * matters when the Gson instance is built to skip fields without that annotation. Both classes
 * implement Serializable. The entry class is an inner class, so each entry holds a reference to
 * its enclosing response.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WorkingViewUnitsResponse implements Serializable {

    /**
     * status and message have no default, so they are null when the reply omits them.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("userNameAry")
    @Expose
    private List<UserNameAry> userNameAry = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<UserNameAry> getUserNameAry() {
        return userNameAry;
    }

    public void setUserNameAry(List<UserNameAry> userNameAry) {
        this.userNameAry = userNameAry;
    }

    /**
     * Because the class is not static, Java serialization of an entry also writes the enclosing
     * response and, with it, the whole list.
     */
    public class UserNameAry implements Serializable{

        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("user_full_name")
        @Expose
        private String userFullName;
        @SerializedName("user_first_name")
        @Expose
        private String userFirstName;
        @SerializedName("user_type")
        @Expose
        private String userType;
        @SerializedName("unit_name")
        @Expose
        private String unitName;
        @SerializedName("user_profile_pic")
        @Expose
        private String userProfilePic;
        @SerializedName("user_status")
        @Expose
        private String userStatus;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserFullName() {
            return userFullName;
        }

        public void setUserFullName(String userFullName) {
            this.userFullName = userFullName;
        }

        public String getUserFirstName() {
            return userFirstName;
        }

        public void setUserFirstName(String userFirstName) {
            this.userFirstName = userFirstName;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getUserProfilePic() {
            return userProfilePic;
        }

        public void setUserProfilePic(String userProfilePic) {
            this.userProfilePic = userProfilePic;
        }

        public String getUserStatus() {
            return userStatus;
        }

        public void setUserStatus(String userStatus) {
            this.userStatus = userStatus;
        }
    }
}
