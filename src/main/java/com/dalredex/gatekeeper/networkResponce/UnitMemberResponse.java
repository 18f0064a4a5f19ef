/*
 * Carries a reply with a status, a message and the users list, which Gson decodes into User
 * objects. Each User combines JSON-bound fields with two flags, isAdd and isClicked, that have
 * neither @Expose nor @SerializedName and start false. Those flags are changed through their
 * setters, or directly in the case of the public isClicked. User is an inner, non-static class, so
 * each User is tied to an enclosing UnitMemberResponse instance.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UnitMemberResponse implements Serializable {

    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Null until set or decoded, so a reply without a users key makes getUsers() return null
     * rather than an empty list.
     */
    @Expose
    @SerializedName("users")
    private List<User> users = null;


    public String getStatus() {
        return status;
    }
    public String getMessage() {
        return message;
    }
    public List<User> getUsers() {
        return users;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }



    /**
     * As an inner class, User holds a hidden reference to its UnitMemberResponse. Java
     * serialization of a User therefore also writes that enclosing response, which is why the
     * outer class must stay Serializable too.
     */
    public class User implements Serializable {

        private boolean isAdd = false;
        /**
         * isClicked is public, so code can change it directly as well as through setClicked. Both
         * paths touch the same single boolean.
         */
        public boolean isClicked = false;


        public boolean isAdd() {
            return isAdd;
        }

        public void setAdd(boolean add) {
            isAdd = add;
        }




        @Expose
        @SerializedName("user_id")
        private String userId;

        /**
         * The country code and the mobile number arrive as separate strings, and nothing in this
         * class joins or formats them.
         */
        @Expose
        @SerializedName("country_code")
        private String countryCode;
        @Expose
        @SerializedName("block_id")
        private String blockId;
        @Expose
        @SerializedName("society_id")
        private String societyId;
        @Expose
        @SerializedName("unit_id")
        private String unitId;
        @Expose
        @SerializedName("unit_name")
        private String unitName;
        @Expose
        @SerializedName("user_full_name")
        private String userFullName;
        @Expose
        @SerializedName("user_email")
        private String userEmail;
        @Expose
        @SerializedName("user_mobile")
        private String userMobile;

        @Expose
        @SerializedName("user_profile_pic")
        private String userProfilePic;
        @Expose
        @SerializedName("floor_id")
        private String floorId;
        @Expose
        @SerializedName("public_mobile")
        private String publicMobile;
        /**
         * The approval settings are raw strings, so any check compares the exact text sent by the
         * server; null means the key was missing.
         */
        @Expose
        @SerializedName("visitor_approved")
        private String visitorApproved;
        @Expose
        @SerializedName("child_gate_approval")
        private String child_gate_approval;
        /**
         * This key starts with a capital D. Gson matches keys case-sensitively, so a payload
         * sending delivery_cab_approval would leave this field null.
         */
        @Expose
        @SerializedName("Delivery_cab_approval")
        private String deliveryCabApproval;
        @Expose
        @SerializedName("daily_visitor_approval")
        private String daily_visitor_approval;
        @Expose
        @SerializedName("resource_approval")
        private String resource_approval;


        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getBlockId() {
            return blockId;
        }

        public void setBlockId(String blockId) {
            this.blockId = blockId;
        }

        public String getSocietyId() {
            return societyId;
        }

        public void setSocietyId(String societyId) {
            this.societyId = societyId;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getUserFullName() {
            return userFullName;
        }

        public void setUserFullName(String userFullName) {
            this.userFullName = userFullName;
        }

        public String getUserEmail() {
            return userEmail;
        }

        public void setUserEmail(String userEmail) {
            this.userEmail = userEmail;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public void setUserMobile(String userMobile) {
            this.userMobile = userMobile;
        }

        public String getUserProfilePic() {
            return userProfilePic;
        }

        public void setUserProfilePic(String userProfilePic) {
            this.userProfilePic = userProfilePic;
        }

        public String getFloorId() {
            return floorId;
        }

        public void setFloorId(String floorId) {
            this.floorId = floorId;
        }

        public String getPublicMobile() {
            return publicMobile;
        }

        public void setPublicMobile(String publicMobile) {
            this.publicMobile = publicMobile;
        }

        public String getVisitorApproved() {
            return visitorApproved;
        }

        public void setVisitorApproved(String visitorApproved) {
            this.visitorApproved = visitorApproved;
        }


        public String getChild_gate_approval() {
            return child_gate_approval;
        }

        public void setChild_gate_approval(String child_gate_approval) {
            this.child_gate_approval = child_gate_approval;
        }

        public String getDeliveryCabApproval() {
            return deliveryCabApproval;
        }

        public void setDeliveryCabApproval(String deliveryCabApproval) {
            this.deliveryCabApproval = deliveryCabApproval;
        }

        public String getDaily_visitor_approval() {
            return daily_visitor_approval;
        }

        public void setDaily_visitor_approval(String daily_visitor_approval) {
            this.daily_visitor_approval = daily_visitor_approval;
        }
        public String getResource_approval() {
            return resource_approval;
        }



        public void setResource_approval(String resource_approval) {
            this.resource_approval = resource_approval;
        }

        /**
         * Reads the same public field that other code may have set directly, so the value reflects
         * whichever write happened last.
         */
        public boolean isClicked() {
            return isClicked;
        }

        public void setClicked(boolean clicked) {
            isClicked = clicked;
        }
    }




}
