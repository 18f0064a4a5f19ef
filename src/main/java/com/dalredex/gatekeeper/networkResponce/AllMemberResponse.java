/*
 * Holds the parsed reply to a member listing: a top-level message and status string plus a list of
 * Member records, each a flat set of string fields. Gson fills every field by reflection through
 * the snake_case key given in its @SerializedName, so that key, not the Java field name, decides
 * which JSON value lands where. The getters and setters only read or replace one field each, with
 * no checks or conversion. Both classes implement Serializable, so a whole response can also
 * travel through Java serialization.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class structure;
 * adding, removing or retyping a field makes previously serialized instances unreadable.
 */
public class AllMemberResponse implements Serializable {

    /**
     * Starts null and stays null when the reply has no "member" key, so callers must test for null
     * as well as for an empty list before iterating.
     */
    @Expose
    @SerializedName("member")
    private List<Member> member = null;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * status and message are kept as raw strings; nothing here interprets them, so any success
     * check is a string comparison left to the caller.
     */
    @Expose
    @SerializedName("status")
    private String status;

    public List<Member> getMember() {
        return member;
    }

    public void setMember(List<Member> member) {
        this.member = member;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    /**
     * A non-static inner class: each Member holds an implicit reference to an enclosing
     * AllMemberResponse, so code outside must create one as response.new Member(), and Java
     * serialization of a Member also writes that enclosing response.
     */
    public class Member implements Serializable {

        @Expose
        @SerializedName("token")
        private String token;
        /**
         * memberStatus, unitStatus and userStatus bind to three separate keys; none is derived
         * from another, so a setter on one leaves the others unchanged.
         */
        @Expose
        @SerializedName("member_status")
        private String memberStatus;
        /**
         * userFullName and userFirstName are independent keys; the first name is not cut from the
         * full name, so either may be null while the other is set.
         */
        @Expose
        @SerializedName("user_full_name")
        private String userFullName;
        @Expose
        @SerializedName("user_first_name")
        private String userFirstName;
        @Expose
        @SerializedName("user_profile_pic")
        private String userProfilePic;
        /**
         * userId, floorId, blockId and unitId are all strings, so numeric comparison or sorting
         * needs explicit parsing that handles null and non-numeric text.
         */
        @Expose
        @SerializedName("user_id")
        private String userId;
        @Expose
        @SerializedName("floor_id")
        private String floorId;
        @Expose
        @SerializedName("floor_name")
        private String floorName;
        @Expose
        @SerializedName("block_id")
        private String blockId;
        @Expose
        @SerializedName("block_name")
        private String blockName;
        @Expose
        @SerializedName("unit_name")
        private String unitName;
        @Expose
        @SerializedName("unit_id")
        private String unitId;
        @Expose
        @SerializedName("user_type")
        private String userType;
        /**
         * visitTime and duration keep the text exactly as sent, with no parsing into time types,
         * so their format and unit are fixed only by the sender.
         */
        @Expose
        @SerializedName("visit_time")
        private String visitTime;
        @Expose
        @SerializedName("unit_status")
        private String unitStatus;
        @Expose
        @SerializedName("user_status")
        private String userStatus;
        @Expose
        @SerializedName("duration")
        private String duration;
        /**
         * in_out_status arrives as a string rather than a boolean, so any in/out decision is a
         * string comparison made by callers.
         */
        @Expose
        @SerializedName("in_out_status")
        private String inOutStatus;
        @Expose
        @SerializedName("relation")
        private String relation;
        @Expose
        @SerializedName("gender")
        private String gender;

        /**
         * The getters return the stored reference and the setters assign without validation, so
         * null can be stored in any field and read back unchanged.
         */
        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getMemberStatus() {
            return memberStatus;
        }

        public void setMemberStatus(String memberStatus) {
            this.memberStatus = memberStatus;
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

        public String getUserProfilePic() {
            return userProfilePic;
        }

        public void setUserProfilePic(String userProfilePic) {
            this.userProfilePic = userProfilePic;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getFloorId() {
            return floorId;
        }

        public void setFloorId(String floorId) {
            this.floorId = floorId;
        }

        public String getFloorName() {
            return floorName;
        }

        public void setFloorName(String floorName) {
            this.floorName = floorName;
        }

        public String getBlockId() {
            return blockId;
        }

        public void setBlockId(String blockId) {
            this.blockId = blockId;
        }

        public String getBlockName() {
            return blockName;
        }

        public void setBlockName(String blockName) {
            this.blockName = blockName;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getVisitTime() {
            return visitTime;
        }

        public void setVisitTime(String visitTime) {
            this.visitTime = visitTime;
        }

        public String getUnitStatus() {
            return unitStatus;
        }

        public void setUnitStatus(String unitStatus) {
            this.unitStatus = unitStatus;
        }

        public String getUserStatus() {
            return userStatus;
        }

        public void setUserStatus(String userStatus) {
            this.userStatus = userStatus;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getInOutStatus() {
            return inOutStatus;
        }

        public void setInOutStatus(String inOutStatus) {
            this.inOutStatus = inOutStatus;
        }

        public String getRelation() {
            return relation;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }
    }
}
