/*
 * Holds a reply that lists users. Gson maps the top-level "message", "status" and "users" keys and
 * turns each element of the "users" array into a User. Each User joins resident details (name,
 * mobile numbers, block, society) with visitor details (ids, name, type) and several approval and
 * status values, all kept as Strings. Neither class implements Serializable, so instances cannot
 * go through Java serialization.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReminderListResponse {
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * Null when the reply has no "users" key or sends null for it; an empty array yields an empty
     * list, so callers need to handle both before iterating.
     */
    @Expose
    @SerializedName("users")
    private List<User> users = null;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public List<User> getUsers() {
        return users;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    /**
     * User is an inner, non-static class, so building one with new needs an enclosing
     * ReminderListResponse, as in outer.new User().
     */
    public class User {
        @Expose
        @SerializedName("block")
        private String block;
        /**
         * Unlike most fields, the Java name here repeats the snake_case key, and its accessors
         * follow it as getDelivery_cab_approval and setDelivery_cab_approval; the same holds for
         * user_status and visitor_approved.
         */
        @Expose
        @SerializedName("delivery_cab_approval")
        private String delivery_cab_approval;
        /**
         * This, public_mobile and user_mobile are three separate keys, each read on its own, so
         * one can be null while the others are set.
         */
        @Expose
        @SerializedName("mobile_for_gatekeeper")
        private String mobileForGatekeeper;
        /**
         * parent_visitor_id and visitor_id come from different keys and are both kept as text, so
         * comparing them needs equals rather than numeric parsing.
         */
        @Expose
        @SerializedName("parent_visitor_id")
        private String parentVisitorId;
        @Expose
        @SerializedName("public_mobile")
        private String publicMobile;
        @Expose
        @SerializedName("society_id")
        private String societyId;
        @Expose
        @SerializedName("user_first_name")
        private String userFirstName;
        @Expose
        @SerializedName("user_id")
        private String userId;
        @Expose
        @SerializedName("user_mobile")
        private String userMobile;
        @Expose
        @SerializedName("user_profile")
        private String userProfile;
        @Expose
        @SerializedName("user_status")
        private String user_status;
        @Expose
        @SerializedName("visitor_id")
        private String visitorId;
        @Expose
        @SerializedName("visitor_name")
        private String visitorName;
        @Expose
        @SerializedName("visitor_type")
        private String visitorType;
        /**
         * Approval and status values are kept as Strings, so a JSON true or 1 arrives as "true" or
         * "1"; callers must compare against the text form.
         */
        @Expose
        @SerializedName("visitor_approved")
        private String visitor_approved;

        /**
         * Each getter returns the parsed value unchanged, or null when the key was absent.
         */
        public String getBlock() {
            return block;
        }

        public String getDelivery_cab_approval() {
            return delivery_cab_approval;
        }

        public String getMobileForGatekeeper() {
            return mobileForGatekeeper;
        }

        public String getParentVisitorId() {
            return parentVisitorId;
        }

        public String getPublicMobile() {
            return publicMobile;
        }

        public String getSocietyId() {
            return societyId;
        }

        public String getUserFirstName() {
            return userFirstName;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getUserProfile() {
            return userProfile;
        }

        public String getUser_status() {
            return user_status;
        }

        public String getVisitorId() {
            return visitorId;
        }

        public String getVisitorName() {
            return visitorName;
        }

        public String getVisitorType() {
            return visitorType;
        }

        public String getVisitor_approved() {
            return visitor_approved;
        }

        public void setBlock(String block) {
            this.block = block;
        }

        public void setDelivery_cab_approval(String delivery_cab_approval) {
            this.delivery_cab_approval = delivery_cab_approval;
        }

        public void setMobileForGatekeeper(String mobileForGatekeeper) {
            this.mobileForGatekeeper = mobileForGatekeeper;
        }

        public void setParentVisitorId(String parentVisitorId) {
            this.parentVisitorId = parentVisitorId;
        }

        public void setPublicMobile(String publicMobile) {
            this.publicMobile = publicMobile;
        }

        public void setSocietyId(String societyId) {
            this.societyId = societyId;
        }

        public void setUserFirstName(String userFirstName) {
            this.userFirstName = userFirstName;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserMobile(String userMobile) {
            this.userMobile = userMobile;
        }

        public void setUserProfile(String userProfile) {
            this.userProfile = userProfile;
        }

        public void setUser_status(String user_status) {
            this.user_status = user_status;
        }

        public void setVisitorId(String visitorId) {
            this.visitorId = visitorId;
        }

        public void setVisitorName(String visitorName) {
            this.visitorName = visitorName;
        }

        public void setVisitorType(String visitorType) {
            this.visitorType = visitorType;
        }

        public void setVisitor_approved(String visitor_approved) {
            this.visitor_approved = visitor_approved;
        }
    }
}
