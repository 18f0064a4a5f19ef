/*
 * Holds the parsed form of a JSON reply that lists blocks, their floors and units, and members.
 * Gson fills each field from the key named in its @SerializedName. The outer object carries the
 * reply's message, status and population text, plus two lists: block, whose entries nest floors
 * and units, and member. Each Unit nests its own member and myParking lists, so the same Member
 * type appears both at the top level and inside units. Every JSON-backed field starts as null or
 * false and is set only by parsing or by its setter, and nothing here validates the nested entries
 * or links them to each other.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable lets the whole tree go through Java serialization. The nested types are non-static
 * inner classes, so each of their instances also holds a hidden reference to an enclosing
 * MemberResponce, and that reference travels with it.
 */
public class MemberResponce implements Serializable {

    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Population arrives as text, not a number. A caller that needs arithmetic must parse it and
     * must also handle a missing key, which leaves null.
     */
    @Expose
    @SerializedName("population")
    private String population;
    /**
     * Kept as the raw string from the reply; this class never interprets it, so any success check
     * belongs to the caller.
     */
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * The explicit null default means that when the reply omits block, getBlock returns null
     * rather than an empty list, so callers must test for null before iterating.
     */
    @Expose
    @SerializedName("block")
    private List<Block> block = null;
    /**
     * These are top-level members, separate from the member lists nested inside each Unit; the
     * same null rule as block applies.
     */
    @Expose
    @SerializedName("member")
    private List<Member> member = null;
    /**
     * This is a primitive boolean, so a missing empty_allow_visitor key leaves it false rather
     * than null.
     */
    @Expose
    @SerializedName("empty_allow_visitor")
    private boolean emptyAllowVisitor;


    /**
     * Returns the stored list object itself, not a copy, so edits made through it change this
     * response.
     */
    public List<Block> getBlock() {
        return block;
    }

    /**
     * Returns the top-level list directly; it is null when the reply had no member key.
     */
    public List<Member> getMember() {
        return member;
    }

    public String getMessage() {
        return message;
    }

    public String getPopulation() {
        return population;
    }

    public String getStatus() {
        return status;
    }

    public boolean isEmptyAllowVisitor() {
        return emptyAllowVisitor;
    }


    /**
     * Replaces the reference wholesale; passing null puts the object back in the state of a reply
     * without block.
     */
    public void setBlock(List<Block> block) {
        this.block = block;
    }

    public void setEmptyAllowVisitor(boolean emptyAllowVisitor) {
        this.emptyAllowVisitor = emptyAllowVisitor;
    }

    /**
     * Stores the caller's list as is, so later edits to that list show through getMember.
     */
    public void setMember(List<Member> member) {
        this.member = member;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPopulation(String population) {
        this.population = population;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    /**
     * One block of the reply. It carries both a floors list and its own units list, so units can
     * reach the caller either directly under a block or through one of its floors, and the two
     * lists are not linked here.
     */
    public class Block implements Serializable {
        @Expose
        @SerializedName("block_id")
        private String blockId;
        @Expose
        @SerializedName("block_name")
        private String blockName;
        @Expose
        @SerializedName("block_status")
        private String blockStatus;
        @Expose
        @SerializedName("society_id")
        private String societyId;
        /**
         * Floor entries for this block; this is null when the key is absent, not an empty list.
         */
        @Expose
        @SerializedName("floors")
        private List<Floor> floors = null;
        /**
         * Units listed directly under the block, using the same Unit type as Floor.units.
         */
        @Expose
        @SerializedName("units")
        private List<Unit> units = null;


        public String getBlockId() {
            return blockId;
        }

        public String getBlockName() {
            return blockName;
        }

        public String getBlockStatus() {
            return blockStatus;
        }

        /**
         * Hands back the live list, so adding or removing floors through it changes this Block.
         */
        public List<Floor> getFloors() {
            return floors;
        }

        public String getSocietyId() {
            return societyId;
        }


        public List<Unit> getUnits() {
            return units;
        }

        public void setBlockId(String blockId) {
            this.blockId = blockId;
        }

        public void setBlockName(String blockName) {
            this.blockName = blockName;
        }

        public void setBlockStatus(String blockStatus) {
            this.blockStatus = blockStatus;
        }

        public void setFloors(List<Floor> floors) {
            this.floors = floors;
        }

        public void setSocietyId(String societyId) {
            this.societyId = societyId;
        }

        public void setUnits(List<Unit> units) {
            this.units = units;
        }
    }

    /**
     * A floor inside a block. The only link back to its Block in this type is the blockId string,
     * not an object reference, so pairing a floor with its block means matching ids.
     */
    public class Floor implements Serializable {
        @Expose
        @SerializedName("floor_id")
        private String floorId;
        @Expose
        @SerializedName("block_id")
        private String blockId;
        @Expose
        @SerializedName("floor_name")
        private String floorName;
        @Expose
        @SerializedName("floor_status")
        private String floorStatus;
        @Expose
        @SerializedName("society_id")
        private String societyId;
        /**
         * Units on this floor; this is null when the key is missing.
         */
        @Expose
        @SerializedName("units")
        private List<Unit> units = null;

        public String getFloorId() {
            return floorId;
        }

        public String getBlockId() {
            return blockId;
        }

        public String getFloorName() {
            return floorName;
        }

        public String getFloorStatus() {
            return floorStatus;
        }

        public String getSocietyId() {
            return societyId;
        }

        /**
         * Returns the live list or null, so callers must null-check before iterating.
         */
        public List<Unit> getUnits() {
            return units;
        }

        public void setBlockId(String blockId) {
            this.blockId = blockId;
        }

        public void setFloorId(String floorId) {
            this.floorId = floorId;
        }

        public void setFloorName(String floorName) {
            this.floorName = floorName;
        }

        public void setFloorStatus(String floorStatus) {
            this.floorStatus = floorStatus;
        }

        public void setSocietyId(String societyId) {
            this.societyId = societyId;
        }

        public void setUnits(List<Unit> units) {
            this.units = units;
        }
    }


    /**
     * One member record, used in the outer member list, in Unit.member and also in
     * MemberResponse.Unit. Most values, including age, date of birth and the approval fields, stay
     * strings exactly as sent, so any test on them is a string comparison.
     */
    public class Member implements Serializable {

        /**
         * Age and date of birth are separate strings; nothing here derives one from the other or
         * checks that they agree.
         */
        @Expose
        @SerializedName("member_age")
        private String memberAge;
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
         * Underscore-named fields keep snake_case Java names and getters such as getOnly_name.
         * Renaming them affects only Java callers, not the JSON key.
         */
        @Expose
        @SerializedName("only_name")
        private String only_name;
        /**
         * The approval fields are plain strings. A missing key leaves null, so a caller that calls
         * a method such as equals directly on one of them throws NullPointerException.
         */
        @Expose
        @SerializedName("visitor_approved")
        private String visitor_approved;
        @Expose
        @SerializedName("resource_approval")
        private String resource_approval;
        @Expose
        @SerializedName("child_gate_approval")
        private String child_gate_approval;
        /**
         * user_id is also a key in Unit; the two fields are mapped independently, and nothing here
         * keeps them equal.
         */
        @Expose
        @SerializedName("user_id")
        private String userId;

        @Expose
        @SerializedName("user_first_name")
        private String userFirstName;
        @Expose
        @SerializedName("user_last_name")
        private String userLastName;
        /**
         * Both user_mobile and public_mobile are read; this class leaves it to the caller to
         * choose which one to show.
         */
        @Expose
        @SerializedName("user_mobile")
        private String userMobile;
        @Expose
        @SerializedName("public_mobile")
        private String publicMobile;
        /**
         * The country code is stored apart from the mobile number and is never joined to it here.
         */
        @Expose
        @SerializedName("country_code")
        private String countryCode;
        @Expose
        @SerializedName("user_status")
        private String userStatus;
        @Expose
        @SerializedName("user_profile_pic")
        private String userProfilePic;

        /**
         * These keys are read like the other approval strings and are returned unchanged by their
         * getters.
         */
        @Expose
        @SerializedName("daily_visitor_approval")
        private String daily_visitor_approval;
        @Expose
        @SerializedName("delivery_cab_approval")
        private String delivery_cab_approval;
        @Expose
        @SerializedName("member_chat")
        private String member_chat;
        private boolean isClicked = false;
        /**
         * A second local flag, independent of isClicked and of Unit.isAdd; in this code only
         * setAdd writes it.
         */
        private boolean isAdd = false;


        public String getUserFirstName() {
            return userFirstName;
        }

        public String getMember_chat() {
            return member_chat;
        }

        public String getUserLastName() {
            return userLastName;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getPublicMobile() {
            return publicMobile;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getUserStatus() {
            return userStatus;
        }

        public String getUserProfilePic() {
            return userProfilePic;
        }

        public String getMemberAge() {
            return memberAge;
        }

        public String getMemberDateOfBirth() {
            return memberDateOfBirth;
        }

        public String getMemberRelationName() {
            return memberRelationName;
        }

        public String getMemberStatus() {
            return memberStatus;
        }

        public String getOnly_name() {
            return only_name;
        }

        public String getChild_gate_approval() {
            return child_gate_approval;
        }

        public String getVisitor_approved() {
            return visitor_approved;
        }

        public String getDaily_visitor_approval() {
            return daily_visitor_approval;
        }

        public String getDelivery_cab_approval() {
            return delivery_cab_approval;
        }

        public String getResource_approval() {
            return resource_approval;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * Reports the local isClicked flag, which is false on a new instance until
         * setClicked(true) is called.
         */
        public boolean isClicked() {
            return isClicked;
        }

        public boolean isAdd() {
            return isAdd;
        }

        public void setMemberAge(String memberAge) {
            this.memberAge = memberAge;
        }

        /**
         * The parameter is named clicked, so the bare assignment reaches the field without needing
         * this.
         */
        public void setClicked(boolean clicked) {
            isClicked = clicked;
        }

        public void setMemberDateOfBirth(String memberDateOfBirth) {
            this.memberDateOfBirth = memberDateOfBirth;
        }

        public void setMemberRelationName(String memberRelationName) {
            this.memberRelationName = memberRelationName;
        }

        public void setMemberStatus(String memberStatus) {
            this.memberStatus = memberStatus;
        }

        public void setOnly_name(String only_name) {
            this.only_name = only_name;
        }

        public void setVisitor_approved(String visitor_approved) {
            this.visitor_approved = visitor_approved;
        }

        public void setChild_gate_approval(String child_gate_approval) {
            this.child_gate_approval = child_gate_approval;
        }

        public void setDaily_visitor_approval(String daily_visitor_approval) {
            this.daily_visitor_approval = daily_visitor_approval;
        }

        public void setDelivery_cab_approval(String delivery_cab_approval) {
            this.delivery_cab_approval = delivery_cab_approval;
        }

        public void setResource_approval(String resource_approval) {
            this.resource_approval = resource_approval;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserFirstName(String userFirstName) {
            this.userFirstName = userFirstName;
        }

        public void setUserLastName(String userLastName) {
            this.userLastName = userLastName;
        }

        public void setUserMobile(String userMobile) {
            this.userMobile = userMobile;
        }

        /**
         * Sets this member's own flag only; it does not touch the isAdd flag of any Unit that
         * holds the member.
         */
        public void setAdd(boolean add) {
            isAdd = add;
        }

        public void setPublicMobile(String publicMobile) {
            this.publicMobile = publicMobile;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public void setUserStatus(String userStatus) {
            this.userStatus = userStatus;
        }

        public void setUserProfilePic(String userProfilePic) {
            this.userProfilePic = userProfilePic;
        }

        public void setMember_chat(String member_chat) {
            this.member_chat = member_chat;
        }
    }

    /**
     * One parking record reached through a Unit's myParking list. It carries blockId, floorId and
     * unitId strings but no references to those objects.
     */
    public class MyParking implements Serializable {

        @Expose
        @SerializedName("block_id")
        private String blockId;
        @Expose
        @SerializedName("floor_id")
        private String floorId;
        @Expose
        @SerializedName("parking_id")
        private String parkingId;
        @Expose
        @SerializedName("parking_name")
        private String parkingName;
        @Expose
        @SerializedName("parking_status")
        private String parkingStatus;
        @Expose
        @SerializedName("parking_type")
        private String parkingType;
        /**
         * Declared as Object, so Gson picks the Java type from the JSON value: a string stays a
         * String, a number becomes a Double (12 arrives as 12.0), an object becomes a map and JSON
         * null gives null. Its key is sociaty_id, unlike the society_id key in the other types,
         * and only that exact spelling fills it.
         */
        @Expose
        @SerializedName("sociaty_id")
        private Object sociatyId;
        @Expose
        @SerializedName("society_parking_id")
        private String societyParkingId;
        @Expose
        @SerializedName("unit_id")
        private String unitId;
        @Expose
        @SerializedName("vehicle_no")
        private String vehicleNo;

        public String getBlockId() {
            return blockId;
        }

        public String getFloorId() {
            return floorId;
        }

        public String getParkingId() {
            return parkingId;
        }

        public String getParkingName() {
            return parkingName;
        }

        public String getParkingStatus() {
            return parkingStatus;
        }

        public String getParkingType() {
            return parkingType;
        }

        /**
         * The runtime type varies with the JSON value as described on the field, so callers must
         * check it before casting.
         */
        public Object getSociatyId() {
            return sociatyId;
        }

        public String getSocietyParkingId() {
            return societyParkingId;
        }

        public String getUnitId() {
            return unitId;
        }

        public String getVehicleNo() {
            return vehicleNo;
        }

        public void setBlockId(String blockId) {
            this.blockId = blockId;
        }

        public void setFloorId(String floorId) {
            this.floorId = floorId;
        }

        public void setParkingId(String parkingId) {
            this.parkingId = parkingId;
        }

        public void setParkingName(String parkingName) {
            this.parkingName = parkingName;
        }

        public void setParkingStatus(String parkingStatus) {
            this.parkingStatus = parkingStatus;
        }

        public void setParkingType(String parkingType) {
            this.parkingType = parkingType;
        }

        /**
         * Accepts any object; nothing constrains it to the types Gson would produce.
         */
        public void setSociatyId(Object sociatyId) {
            this.sociatyId = sociatyId;
        }

        public void setSocietyParkingId(String societyParkingId) {
            this.societyParkingId = societyParkingId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public void setVehicleNo(String vehicleNo) {
            this.vehicleNo = vehicleNo;
        }

    }

    /**
     * One unit with its occupant's user fields flattened in, plus nested myParking and member
     * lists. The same type is used under both Block.units and Floor.units.
     */
    public class Unit implements Serializable {
        @Expose
        @SerializedName("user_id")
        private String userId;
        /**
         * userUnitId, userBlockId and userFloorId come from separate user_* keys and sit beside
         * unitId and floorId; nothing here keeps the paired values equal.
         */
        @Expose
        @SerializedName("user_unit_id")
        private String userUnitId;
        @Expose
        @SerializedName("user_block_id")
        private String userBlockId;
        @Expose
        @SerializedName("user_floor_id")
        private String userFloorId;
        /**
         * The full name and the first and last names come from separate keys; userFullName is not
         * built from the other two.
         */
        @Expose
        @SerializedName("user_full_name")
        private String userFullName;
        @Expose
        @SerializedName("user_first_name")
        private String userFirstName;
        @Expose
        @SerializedName("user_last_name")
        private String userLastName;
        /**
         * This snake_case Java name is exposed as getPublic_mobile, unlike userMobile's camelCase
         * getter.
         */
        @Expose
        @SerializedName("public_mobile")
        private String public_mobile;
        @Expose
        @SerializedName("user_mobile")
        private String userMobile;
        @Expose
        @SerializedName("user_email")
        private String userEmail;
        @Expose
        @SerializedName("user_profile_pic")
        private String userProfilePic;
        @Expose
        @SerializedName("user_id_proof")
        private String userIdProof;
        @Expose
        @SerializedName("user_type")
        private String userType;
        @Expose
        @SerializedName("user_status")
        private String userStatus;
        @Expose
        @SerializedName("chat_status")
        private String chatStatus;
        @Expose
        @SerializedName("unit_id")
        private String unitId;
        /**
         * This field is snake_case in Java as well and is read through getBlock_name.
         */
        @Expose
        @SerializedName("block_name")
        private String block_name;


        @Expose
        @SerializedName("floor_id")
        private String floorId;
        @Expose
        @SerializedName("unit_name")
        private String unitName;
        /**
         * The family count is a string, so it must be parsed before any counting.
         */
        @Expose
        @SerializedName("family_count")
        private String familyCount;
        @Expose
        @SerializedName("unit_status")
        private String unitStatus;
        @Expose
        @SerializedName("society_id")
        private String societyId;
        /**
         * This key is camel case (myParking), unlike the snake_case keys around it, and Gson fills
         * the field only on an exact match.
         */
        @Expose
        @SerializedName("myParking")
        private List<MyParking> myParking = null;
        /**
         * Members of this unit, using the same Member type as the top-level list; this is null
         * when absent.
         */
        @Expose
        @SerializedName("member")
        private List<Member> member = null;

        /**
         * A local flag outside the JSON mapping and separate from Member.isAdd; it is false until
         * setAdd(true) is called.
         */
        private boolean isAdd = false;

        public String getFloorId() {
            return floorId;
        }

        public String getBlock_name() {
            return block_name;
        }

        public String getFamilyCount() {
            return familyCount;
        }

        public String getPublic_mobile() {
            return public_mobile;
        }

        public String getUserUnitId() {
            return userUnitId;
        }

        public String getUserBlockId() {
            return userBlockId;
        }

        public String getUserFloorId() {
            return userFloorId;
        }

        public String getUserFirstName() {
            return userFirstName;
        }

        public String getUserLastName() {
            return userLastName;
        }

        public String getUserEmail() {
            return userEmail;
        }

        public String getUserType() {
            return userType;
        }

        public String getChatStatus() {
            return chatStatus;
        }

        public boolean isAdd() {
            return isAdd;
        }

        public void setAdd(boolean add) {
            isAdd = add;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserFullName() {
            return userFullName;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getUserProfilePic() {
            return userProfilePic;
        }

        public String getUserIdProof() {
            return userIdProof;
        }

        public String getUserStatus() {
            return userStatus;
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

        public String getSocietyId() {
            return societyId;
        }

        public List<MyParking> getMyParking() {
            return myParking;
        }

        public List<Member> getMember() {
            return member;
        }

        /**
         * The parameter spelling differs from the field's, but the assignment still targets the
         * field through this.
         */
        public void setUserIdProof(String useridproof) {
            this.userIdProof = useridproof;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserFullName(String userFullName) {
            this.userFullName = userFullName;
        }

        public void setUserMobile(String userMobile) {
            this.userMobile = userMobile;
        }

        public void setUserProfilePic(String userProfilePic) {
            this.userProfilePic = userProfilePic;
        }

        public void setUserStatus(String userStatus) {
            this.userStatus = userStatus;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setUnitStatus(String unitStatus) {
            this.unitStatus = unitStatus;
        }

        public void setSocietyId(String societyId) {
            this.societyId = societyId;
        }

        /**
         * Stores the caller's list as is, so later edits to that list show through getMyParking.
         */
        public void setMyParking(List<MyParking> myParking) {
            this.myParking = myParking;
        }

        /**
         * Replaces this unit's member list by reference; the top-level member list of the response
         * is not touched.
         */
        public void setMember(List<Member> member) {
            this.member = member;
        }

        public void setUserUnitId(String userUnitId) {
            this.userUnitId = userUnitId;
        }

        public void setUserBlockId(String userBlockId) {
            this.userBlockId = userBlockId;
        }

        public void setUserFirstName(String userFirstName) {
            this.userFirstName = userFirstName;
        }

        public void setPublic_mobile(String public_mobile) {
            this.public_mobile = public_mobile;
        }

        public void setUserLastName(String userLastName) {
            this.userLastName = userLastName;
        }

        public void setUserEmail(String userEmail) {
            this.userEmail = userEmail;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public void setUserFloorId(String userFloorId) {
            this.userFloorId = userFloorId;
        }

        public void setChatStatus(String chatStatus) {
            this.chatStatus = chatStatus;
        }

        public void setBlock_name(String block_name) {
            this.block_name = block_name;
        }

        public void setFloorId(String floorId) {
            this.floorId = floorId;
        }

        public void setFamilyCount(String familyCount) {
            this.familyCount = familyCount;
        }
    }

}
