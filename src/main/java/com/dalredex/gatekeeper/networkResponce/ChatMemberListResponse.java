/*
 * Holds the parsed member list returned by the chat and member-search calls. Gson fills each
 * Member from the JSON key named in its @SerializedName, and status and message come from
 * CommenResponce. Members are Serializable. Apart from blockStatus, they hold every value as an
 * unconverted string, so the reader must interpret any number, date or flag.
 */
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

    /**
     * Returns null, not an empty list, when the reply lacks the member key, so callers must check
     * before iterating.
     */
    public List<Member> getMember() {
        return member;
    }

    public static class Member implements Serializable {

        @SerializedName("user_id")
        @Expose
        private String userId;
        /**
         * The full name arrives as a field of its own; nothing here joins the first and last names
         * into it.
         */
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
        /**
         * The two phone fields, user_mobile and public_mobile, are read independently; choosing
         * which one to show is left to the caller.
         */
        @SerializedName("user_mobile")
        @Expose
        private String userMobile;
        @SerializedName("public_mobile")
        @Expose
        private String publicMobile;
        @SerializedName("owner_name")
        @Expose
        private String ownerName;
        /**
         * Block, floor and unit each come as an id paired with a display name. The ids are
         * strings, so compare them with equals, not as numbers.
         */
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
        /**
         * The five approval fields are strings, not booleans, so a check must compare their text;
         * a missing key leaves the field null.
         */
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
        /**
         * This is the only boolean field. Gson reads a JSON true or false here, and a missing key
         * leaves it false.
         */
        @SerializedName("block_status")
        @Expose
        private boolean blockStatus;

        public String getUserId() {
            return userId;
        }

        public String getUserFullName() {
            return userFullName;
        }

        public String getUserFirstName() {
            return userFirstName;
        }

        public String getUserLastName() {
            return userLastName;
        }

        public String getUserProfilePic() {
            return userProfilePic;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getPublicMobile() {
            return publicMobile;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public String getBlockId() {
            return blockId;
        }

        public String getBlockName() {
            return blockName;
        }

        public String getFloorId() {
            return floorId;
        }

        public String getFloorName() {
            return floorName;
        }

        public String getUnitId() {
            return unitId;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getUnitStatus() {
            return unitStatus;
        }

        public String getUserType() {
            return userType;
        }

        public String getGender() {
            return gender;
        }

        public String getToken() {
            return token;
        }

        public String getChatStatus() {
            return chatStatus;
        }

        public String getVisitorApproved() {
            return visitorApproved;
        }

        public String getChildGateApproval() {
            return childGateApproval;
        }

        public String getDailyVisitorApproval() {
            return dailyVisitorApproval;
        }

        public String getDeliveryCabApproval() {
            return deliveryCabApproval;
        }

        public String getResourceApproval() {
            return resourceApproval;
        }

        public String getMsgData() {
            return msgData;
        }

        /**
         * Named with get rather than is, unlike the boolean getters elsewhere in these responses.
         */
        public boolean getBlockStatus() {
            return blockStatus;
        }
    }
}
