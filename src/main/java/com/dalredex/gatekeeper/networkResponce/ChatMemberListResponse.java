package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * getChatMemberList / getChatMemberListNew / getMemberSeach: members the guard can chat with or pick.
 */
public class ChatMemberListResponse extends CommenResponce {

    @SerializedName("member")
    @Expose
    private List<Member> member;

    public List<Member> getMember() {
        return member;
    }

    public void setMember(List<Member> member) {
        this.member = member;
    }

    public static class Member implements Serializable {

        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("user_full_name")
        @Expose
        private String userFullName;
        @SerializedName("user_first_name")
        @Expose
        private String userFirstName;
        @SerializedName("user_last_name")
        @Expose
        private String userLastName;
        @SerializedName("user_profile_pic")
        @Expose
        private String userProfilePic;
        @SerializedName("user_mobile")
        @Expose
        private String userMobile;
        @SerializedName("public_mobile")
        @Expose
        private String publicMobile;
        @SerializedName("owner_name")
        @Expose
        private String ownerName;
        @SerializedName("block_id")
        @Expose
        private String blockId;
        @SerializedName("block_name")
        @Expose
        private String blockName;
        @SerializedName("floor_id")
        @Expose
        private String floorId;
        @SerializedName("floor_name")
        @Expose
        private String floorName;
        @SerializedName("unit_id")
        @Expose
        private String unitId;
        @SerializedName("unit_name")
        @Expose
        private String unitName;
        @SerializedName("unit_status")
        @Expose
        private String unitStatus;
        @SerializedName("user_type")
        @Expose
        private String userType;
        @SerializedName("gender")
        @Expose
        private String gender;
        @SerializedName("token")
        @Expose
        private String token;
        @SerializedName("chat_status")
        @Expose
        private String chatStatus;
        @SerializedName("visitor_approved")
        @Expose
        private String visitorApproved;
        @SerializedName("child_gate_approval")
        @Expose
        private String childGateApproval;
        @SerializedName("daily_visitor_approval")
        @Expose
        private String dailyVisitorApproval;
        @SerializedName("delivery_cab_approval")
        @Expose
        private String deliveryCabApproval;
        @SerializedName("resource_approval")
        @Expose
        private String resourceApproval;
        @SerializedName("msg_data")
        @Expose
        private String msgData;
        @SerializedName("block_status")
        @Expose
        private boolean blockStatus;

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

        public String getUserLastName() {
            return userLastName;
        }

        public void setUserLastName(String userLastName) {
            this.userLastName = userLastName;
        }

        public String getUserProfilePic() {
            return userProfilePic;
        }

        public void setUserProfilePic(String userProfilePic) {
            this.userProfilePic = userProfilePic;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public void setUserMobile(String userMobile) {
            this.userMobile = userMobile;
        }

        public String getPublicMobile() {
            return publicMobile;
        }

        public void setPublicMobile(String publicMobile) {
            this.publicMobile = publicMobile;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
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

        public String getUnitStatus() {
            return unitStatus;
        }

        public void setUnitStatus(String unitStatus) {
            this.unitStatus = unitStatus;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getChatStatus() {
            return chatStatus;
        }

        public void setChatStatus(String chatStatus) {
            this.chatStatus = chatStatus;
        }

        public String getVisitorApproved() {
            return visitorApproved;
        }

        public void setVisitorApproved(String visitorApproved) {
            this.visitorApproved = visitorApproved;
        }

        public String getChildGateApproval() {
            return childGateApproval;
        }

        public void setChildGateApproval(String childGateApproval) {
            this.childGateApproval = childGateApproval;
        }

        public String getDailyVisitorApproval() {
            return dailyVisitorApproval;
        }

        public void setDailyVisitorApproval(String dailyVisitorApproval) {
            this.dailyVisitorApproval = dailyVisitorApproval;
        }

        public String getDeliveryCabApproval() {
            return deliveryCabApproval;
        }

        public void setDeliveryCabApproval(String deliveryCabApproval) {
            this.deliveryCabApproval = deliveryCabApproval;
        }

        public String getResourceApproval() {
            return resourceApproval;
        }

        public void setResourceApproval(String resourceApproval) {
            this.resourceApproval = resourceApproval;
        }

        public String getMsgData() {
            return msgData;
        }

        public void setMsgData(String msgData) {
            this.msgData = msgData;
        }

        public boolean getBlockStatus() {
            return blockStatus;
        }

        public void setBlockStatus(boolean blockStatus) {
            this.blockStatus = blockStatus;
        }

    }

}
