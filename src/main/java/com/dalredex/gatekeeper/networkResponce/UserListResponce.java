/*
 * Reads a JSON reply holding a message, a status and a "units" array into Java objects, with Gson
 * matching each JSON key to a field through @SerializedName. The data is nested: the outer object
 * holds a List of Unit, and each Unit holds a List of Member. A reply like
 * {"units":[{"member":[{...}]}]} is reached as getUnits().get(0).getMember().get(0). Every scalar
 * value is kept as a String, except user_full_name, which is typed as Object. No method checks or
 * changes data: getters hand back the stored references and setters replace them.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * There is no declared constructor, so instances come from the implicit no-argument one. That
 * constructor runs the field initializers, and any keys present in the JSON are filled in
 * afterwards.
 */
public class UserListResponce {

        /**
         * message and status are stored as plain text exactly as sent, and nothing in this class
         * compares them to expected values. A reader that branches on status has to match the
         * server's spelling itself.
         */
        @Expose
        @SerializedName("message")
        private String message;
        @Expose
        @SerializedName("status")
        private String status;
        /**
         * Starts as null and stays null when the reply has no "units" key or sends null, so
         * callers must null-check before iterating. An empty JSON array [] instead gives an empty
         * list of size 0.
         */
        @Expose
        @SerializedName("units")
        private List<Unit> units = null;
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
         * Returns the list the parser built rather than a copy, so adding or removing units
         * through it changes this response object.
         */
        public List<Unit> getUnits() {
            return units;
        }

        /**
         * Stores the given reference as is. Later changes the caller makes to that list show
         * through getUnits, and passing null puts the field back into its unparsed state.
         */
        public void setUnits(List<Unit> units) {
            this.units = units;
        }
        /**
         * Not static, so every Member holds a reference to an enclosing UserListResponce. Creating
         * one in code needs an outer instance, as in response.new Member(). Each object in a
         * unit's "member" array is read into one of these.
         */
        public class Member {

            /**
             * The approval keys child_gate_approval, daily_visitor_approval, delivery_cab_approval
             * and resource_approval are all held as text. If the reply sends a JSON number or
             * boolean under one of them, Gson stores its string form, so 1 becomes "1" and true
             * becomes "true".
             */
            @Expose
            @SerializedName("child_gate_approval")
            private String childGateApproval;
            @Expose
            @SerializedName("daily_visitor_approval")
            private String dailyVisitorApproval;
            @Expose
            @SerializedName("delivery_cab_approval")
            private String deliveryCabApproval;
            /**
             * duration and visit_time are kept as the raw text of the reply. Nothing here parses
             * them into a time or length type, so any format handling falls to the code that reads
             * them.
             */
            @Expose
            @SerializedName("duration")
            private String duration;
            @Expose
            @SerializedName("in_out_status")
            private String inOutStatus;
            /**
             * member_age stays a String even when the reply sends a number, so 34 is stored as
             * "34". Arithmetic needs an explicit parse such as Integer.parseInt, which throws
             * NumberFormatException on null or non-numeric text.
             */
            @Expose
            @SerializedName("member_age")
            private String memberAge;
            @Expose
            @SerializedName("member_chat")
            private String memberChat;
            /**
             * member_date_of_birth is read independently of member_age. Neither value is derived
             * from or checked against the other here, so the two can disagree if the reply sends
             * them that way.
             */
            @Expose
            @SerializedName("member_date_of_birth")
            private String memberDateOfBirth;
            @Expose
            @SerializedName("member_relation_name")
            private String memberRelationName;
            @Expose
            @SerializedName("member_status")
            private String memberStatus;
            /**
             * only_name is its own key beside user_first_name and user_last_name. This class never
             * builds one from the others, so a missing only_name stays null even when both name
             * parts are present.
             */
            @Expose
            @SerializedName("only_name")
            private String onlyName;
            /**
             * public_mobile and user_mobile are separate keys held side by side. Nothing here
             * chooses between them, and either can be null on its own.
             */
            @Expose
            @SerializedName("public_mobile")
            private String publicMobile;
            @Expose
            @SerializedName("resource_approval")
            private String resourceApproval;
            @Expose
            @SerializedName("user_first_name")
            private String userFirstName;
            /**
             * user_id also exists on Unit, but each is filled from its own level of the JSON. A
             * member's id never overwrites the unit's, and the two may differ.
             */
            @Expose
            @SerializedName("user_id")
            private String userId;
            @Expose
            @SerializedName("user_last_name")
            private String userLastName;
            @Expose
            @SerializedName("user_mobile")
            private String userMobile;
            @Expose
            @SerializedName("user_profile_pic")
            private String userProfilePic;
            @Expose
            @SerializedName("user_status")
            private String userStatus;
            @Expose
            @SerializedName("visit_time")
            private String visitTime;
            @Expose
            @SerializedName("visitor_approved")
            private String visitorApproved;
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

            public String getMemberAge() {
                return memberAge;
            }

            public void setMemberAge(String memberAge) {
                this.memberAge = memberAge;
            }

            public String getMemberChat() {
                return memberChat;
            }

            public void setMemberChat(String memberChat) {
                this.memberChat = memberChat;
            }

            public String getMemberDateOfBirth() {
                return memberDateOfBirth;
            }

            public void setMemberDateOfBirth(String memberDateOfBirth) {
                this.memberDateOfBirth = memberDateOfBirth;
            }

            public String getMemberRelationName() {
                return memberRelationName;
            }

            public void setMemberRelationName(String memberRelationName) {
                this.memberRelationName = memberRelationName;
            }

            public String getMemberStatus() {
                return memberStatus;
            }

            public void setMemberStatus(String memberStatus) {
                this.memberStatus = memberStatus;
            }

            public String getOnlyName() {
                return onlyName;
            }

            public void setOnlyName(String onlyName) {
                this.onlyName = onlyName;
            }

            public String getPublicMobile() {
                return publicMobile;
            }

            public void setPublicMobile(String publicMobile) {
                this.publicMobile = publicMobile;
            }

            public String getResourceApproval() {
                return resourceApproval;
            }

            public void setResourceApproval(String resourceApproval) {
                this.resourceApproval = resourceApproval;
            }

            public String getUserFirstName() {
                return userFirstName;
            }

            public void setUserFirstName(String userFirstName) {
                this.userFirstName = userFirstName;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserLastName() {
                return userLastName;
            }

            public void setUserLastName(String userLastName) {
                this.userLastName = userLastName;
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

            public String getUserStatus() {
                return userStatus;
            }

            public void setUserStatus(String userStatus) {
                this.userStatus = userStatus;
            }

            public String getVisitTime() {
                return visitTime;
            }

            public void setVisitTime(String visitTime) {
                this.visitTime = visitTime;
            }

            public String getVisitorApproved() {
                return visitorApproved;
            }

            public void setVisitorApproved(String visitorApproved) {
                this.visitorApproved = visitorApproved;
            }

        }
        /**
         * Static nested, so it carries no outer reference and can be made directly as new
         * UserListResponce.Unit(). Each object in the top-level "units" array is read into one
         * instance.
         */
        public static class Unit {

            @Expose
            @SerializedName("about_business")
            private String aboutBusiness;
            @Expose
            @SerializedName("chat_status")
            private String chatStatus;
            /**
             * child_gate_approval and public_mobile repeat keys that Member also has, but they are
             * separate fields read only from the unit object itself. A value on a member does not
             * flow up here, nor the reverse.
             */
            @Expose
            @SerializedName("child_gate_approval")
            private String childGateApproval;
            /**
             * family_count is text, so a JSON 4 is stored as "4". It is never compared with the
             * size of the member list, so the two counts are not kept in step.
             */
            @Expose
            @SerializedName("family_count")
            private String familyCount;
            /**
             * floor_id and user_floor_id are both read, into separate fields, and nothing links or
             * reconciles them. The same holds for unit_id and user_unit_id below.
             */
            @Expose
            @SerializedName("floor_id")
            private String floorId;
            /**
             * Follows the same null rules as units: an absent or null "member" key leaves this
             * null, while [] gives an empty list. The element type is the inner Member class.
             */
            @Expose
            @SerializedName("member")
            private List<Member> member = null;
            @Expose
            @SerializedName("public_mobile")
            private String publicMobile;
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
            @SerializedName("unit_status")
            private String unitStatus;
            @Expose
            @SerializedName("unit_type")
            private String unitType;
            @Expose
            @SerializedName("user_block_id")
            private String userBlockId;
            @Expose
            @SerializedName("user_email")
            private String userEmail;
            @Expose
            @SerializedName("user_first_name")
            private String userFirstName;
            @Expose
            @SerializedName("user_floor_id")
            private String userFloorId;
            /**
             * Typed as Object, so Gson picks the Java type from the JSON value itself. A string
             * becomes String, a number becomes Double (3 reads as 3.0), an object becomes a Map,
             * an array becomes a List, and null stays null.
             */
            @Expose
            @SerializedName("user_full_name")
            private Object userFullName;
            @Expose
            @SerializedName("user_id")
            private String userId;
            @Expose
            @SerializedName("user_id_proof")
            private String userIdProof;
            @Expose
            @SerializedName("user_last_name")
            private String userLastName;
            @Expose
            @SerializedName("user_mobile")
            private String userMobile;
            @Expose
            @SerializedName("user_profile_pic")
            private String userProfilePic;
            @Expose
            @SerializedName("user_status")
            private String userStatus;
            @Expose
            @SerializedName("user_type")
            private String userType;
            @Expose
            @SerializedName("user_unit_id")
            private String userUnitId;
            public String getAboutBusiness() {
                return aboutBusiness;
            }

            public void setAboutBusiness(String aboutBusiness) {
                this.aboutBusiness = aboutBusiness;
            }

            public String getChatStatus() {
                return chatStatus;
            }

            public void setChatStatus(String chatStatus) {
                this.chatStatus = chatStatus;
            }

            public String getChildGateApproval() {
                return childGateApproval;
            }

            public void setChildGateApproval(String childGateApproval) {
                this.childGateApproval = childGateApproval;
            }

            public String getFamilyCount() {
                return familyCount;
            }

            public void setFamilyCount(String familyCount) {
                this.familyCount = familyCount;
            }

            public String getFloorId() {
                return floorId;
            }

            public void setFloorId(String floorId) {
                this.floorId = floorId;
            }

            /**
             * Returns the live member list of this unit, not a copy, so changes through it are
             * seen by every holder of the same response.
             */
            public List<Member> getMember() {
                return member;
            }

            public void setMember(List<Member> member) {
                this.member = member;
            }

            public String getPublicMobile() {
                return publicMobile;
            }

            public void setPublicMobile(String publicMobile) {
                this.publicMobile = publicMobile;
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

            public String getUnitStatus() {
                return unitStatus;
            }

            public void setUnitStatus(String unitStatus) {
                this.unitStatus = unitStatus;
            }

            public String getUnitType() {
                return unitType;
            }

            public void setUnitType(String unitType) {
                this.unitType = unitType;
            }

            public String getUserBlockId() {
                return userBlockId;
            }

            public void setUserBlockId(String userBlockId) {
                this.userBlockId = userBlockId;
            }

            public String getUserEmail() {
                return userEmail;
            }

            public void setUserEmail(String userEmail) {
                this.userEmail = userEmail;
            }

            public String getUserFirstName() {
                return userFirstName;
            }

            public void setUserFirstName(String userFirstName) {
                this.userFirstName = userFirstName;
            }

            public String getUserFloorId() {
                return userFloorId;
            }

            public void setUserFloorId(String userFloorId) {
                this.userFloorId = userFloorId;
            }

            /**
             * Hands back whatever type the parser produced. For a numeric reply, toString gives
             * "3.0" rather than "3", and casting to String without an instanceof check throws
             * ClassCastException for any non-string value.
             */
            public Object getUserFullName() {
                return userFullName;
            }

            /**
             * Accepts any object, including null, with no type check. Later readers of
             * getUserFullName must handle whatever type was stored here.
             */
            public void setUserFullName(Object userFullName) {
                this.userFullName = userFullName;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserIdProof() {
                return userIdProof;
            }

            public void setUserIdProof(String userIdProof) {
                this.userIdProof = userIdProof;
            }

            public String getUserLastName() {
                return userLastName;
            }

            public void setUserLastName(String userLastName) {
                this.userLastName = userLastName;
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

            public String getUserStatus() {
                return userStatus;
            }

            public void setUserStatus(String userStatus) {
                this.userStatus = userStatus;
            }

            public String getUserType() {
                return userType;
            }

            public void setUserType(String userType) {
                this.userType = userType;
            }

            public String getUserUnitId() {
                return userUnitId;
            }

            public void setUserUnitId(String userUnitId) {
                this.userUnitId = userUnitId;
            }

        }
}
