/*
 * Gson target for a JSON reply with message, status, group_chat_status and a member array whose
 * entries become instances of the inner Member class. Each Member combines chat keys (flag,
 * chat_id, msg_date, msg_data, chatCount), user and owner contact keys, and unit location keys. It
 * also has one field, isSelected, with no JSON mapping. Gson fills the outer fields and builds one
 * Member per array element, and the getters and setters only read or replace single fields.
 * getMember returns the stored list itself, so callers that reorder or edit it change this object.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The inner class is declared before the outer fields; reading JSON with Gson does not depend on
 * field declaration order, so moving members around does not change parsing.
 */
public class MemberListResponse implements Serializable {


    /**
     * Being non-static, a Member can be created in Java only through an enclosing instance
     * (response.new Member()), and Java serialization of a single Member also writes the enclosing
     * response with its whole list.
     */
    public class Member implements Serializable {

        @SerializedName("flag")
        @Expose
        private String flag;
        @SerializedName("chat_id")
        @Expose
        private String chatId;
        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("user_type")
        @Expose
        private String userType;
        @SerializedName("user_first_name")
        @Expose
        private String userFirstName;
        @SerializedName("user_last_name")
        @Expose
        private String userLastName;
        /**
         * user_first_name, user_last_name and user_full_name are three independent strings; the
         * class never builds the full name from the other two, so each keeps whatever the server
         * sent.
         */
        @SerializedName("user_full_name")
        @Expose
        private String userFullName;
        @SerializedName("user_profile_pic")
        @Expose
        private String userProfilePic;
        @SerializedName("owner_name")
        @Expose
        private String ownerName;
        /**
         * Contact numbers arrive under several keys (user_mobile, public_mobile, owner_mobile,
         * alt_mobile); this class keeps each one separate and does not pick between them.
         */
        @SerializedName("user_mobile")
        @Expose
        private String user_mobile;
        @SerializedName("public_mobile")
        @Expose
        private String publicMobile;
        @SerializedName("owner_mobile")
        @Expose
        private String ownerMobile;
        @SerializedName("owner_email")
        @Expose
        private String ownerEmail;
        @SerializedName("alt_mobile")
        @Expose
        private String altMobile;
        @SerializedName("unit_id")
        @Expose
        private String unitId;
        @SerializedName("block_name")
        @Expose
        private String blockName;
        @SerializedName("floor_name")
        @Expose
        private String floorName;
        @SerializedName("unit_name")
        @Expose
        private String unitName;
        @SerializedName("user_status")
        @Expose
        private String userStatus;
        @SerializedName("unit_status")
        @Expose
        private String unitStatus;
        @SerializedName("member_status")
        @Expose
        private String memberStatus;
        /**
         * The = false initializer repeats the Java default, so even if Gson builds a Member
         * without running a constructor the field is still false and the result is the same.
         */
        @SerializedName("block_status")
        @Expose
        private boolean blockStatus = false;
        @SerializedName("floor_id")
        @Expose
        private String floorId;
        @SerializedName("member_date_of_birth")
        @Expose
        private String memberDateOfBirth;
        @SerializedName("gender")
        @Expose
        private String gender;
        /**
         * member_size and chatCount hold counts as strings; callers that need numbers must parse
         * them and handle null or non-numeric text, since for example Integer.parseInt(null)
         * throws NumberFormatException.
         */
        @SerializedName("member_size")
        @Expose
        private String member_size;
        @SerializedName("msg_date")
        @Expose
        private String msgDate;

        @SerializedName("chatCount")
        @Expose
        private String chatCount;
        @SerializedName("msg_data")
        @Expose
        private String msgData;
        /**
         * join_status is a primitive boolean, so a missing key gives false, the same as an
         * explicit false.
         */
        @SerializedName("join_status")
        @Expose
        private boolean joinStatus;
        private boolean isSelected = false;

        public String getChatCount() {
            return chatCount;
        }

        public void setChatCount(String chatCount) {
            this.chatCount = chatCount;
        }

        public boolean isJoinStatus() {
            return joinStatus;
        }

        public void setJoinStatus(boolean joinStatus) {
            this.joinStatus = joinStatus;
        }


        /**
         * isSelected() and setSelected follow the JavaBean boolean pattern for a property named
         * selected; the setter's parameter name differs from the field, so no this. prefix is
         * needed.
         */
        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getChatId() {
            return chatId;
        }

        public void setChatId(String chatId) {
            this.chatId = chatId;
        }

        public String getMsgData() {
            return msgData;
        }

        public void setMsgData(String msgData) {
            this.msgData = msgData;
        }

        public String getMember_size() {
            return member_size;
        }

        public void setMember_size(String member_size) {
            this.member_size = member_size;
        }

        public String getMsgDate() {
            return msgDate;
        }

        public void setMsgDate(String msgDate) {
            this.msgDate = msgDate;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getFloorId() {
            return floorId;
        }

        public void setFloorId(String floorId) {
            this.floorId = floorId;
        }

        public String getMemberDateOfBirth() {
            return memberDateOfBirth;
        }

        public void setMemberDateOfBirth(String memberDateOfBirth) {
            this.memberDateOfBirth = memberDateOfBirth;
        }

        public boolean isBlockStatus() {
            return blockStatus;
        }

        public void setBlockStatus(boolean blockStatus) {
            this.blockStatus = blockStatus;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public String getBlockName() {
            return blockName;
        }

        public void setBlockName(String blockName) {
            this.blockName = blockName;
        }

        public String getFloorName() {
            return floorName;
        }

        public void setFloorName(String floorName) {
            this.floorName = floorName;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getUserStatus() {
            return userStatus;
        }

        public void setUserStatus(String userStatus) {
            this.userStatus = userStatus;
        }

        public String getUnitStatus() {
            return unitStatus;
        }

        public void setUnitStatus(String unitStatus) {
            this.unitStatus = unitStatus;
        }

        public String getMemberStatus() {
            return memberStatus;
        }

        public void setMemberStatus(String memberStatus) {
            this.memberStatus = memberStatus;
        }

        public String getAltMobile() {
            return altMobile;
        }

        public void setAltMobile(String altMobile) {
            this.altMobile = altMobile;
        }

        public String getOwnerEmail() {
            return ownerEmail;
        }

        public void setOwnerEmail(String ownerEmail) {
            this.ownerEmail = ownerEmail;
        }

        public String getOwnerMobile() {
            return ownerMobile;
        }

        public void setOwnerMobile(String ownerMobile) {
            this.ownerMobile = ownerMobile;
        }

        public String getPublicMobile() {
            return publicMobile;
        }

        public void setPublicMobile(String publicMobile) {
            this.publicMobile = publicMobile;
        }

        public String getUser_mobile() {
            return user_mobile;
        }

        public void setUser_mobile(String user_mobile) {
            this.user_mobile = user_mobile;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getUserFirstName() {
            return userFirstName;
        }

        public void setUserFirstName(String userFirstName) {
            this.userFirstName = userFirstName;
        }

        public String getUserLastName() {
            return userLastName;
        }

        public void setUserLastName(String userLastName) {
            this.userLastName = userLastName;
        }

        public String getUserFullName() {
            return userFullName;
        }

        public void setUserFullName(String userFullName) {
            this.userFullName = userFullName;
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
    }


    @SerializedName("message")
    @Expose
    private String message;
    /**
     * status stays raw text, and null means the key was missing.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * group_chat_status is kept as text, so any on/off meaning comes from callers comparing it.
     */
    @SerializedName("group_chat_status")
    @Expose
    private String groupChatStatus;
    /**
     * The explicit null matches the default; the list stays null when the key is absent or null
     * and is empty only for [], so callers must null-check before looping.
     */
    @SerializedName("member")
    @Expose
    private List<Member> member = null;

    public String getGroupChatStatus() {
        return groupChatStatus;
    }

    public void setGroupChatStatus(String groupChatStatus) {
        this.groupChatStatus = groupChatStatus;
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

    public List<Member> getMember() {
        return member;
    }

    /**
     * Stores the passed list reference as is, null included, so later edits to that list are seen
     * through getMember.
     */
    public void setMember(List<Member> member) {
        this.member = member;
    }


}
