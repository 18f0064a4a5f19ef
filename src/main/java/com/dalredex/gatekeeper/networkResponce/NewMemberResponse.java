/*
 * Holds one JSON response object once Gson has parsed it: each field is filled from the JSON key
 * named in its @SerializedName annotation, and callers read the values back through plain getters.
 * The top-level object has flat string fields for user, unit, block, floor, company, employment
 * and contact keys, plus three lists whose entries are the inner Emergency, Member and MyParking
 * types. Nothing is computed or validated here, so any key missing from the JSON leaves its field
 * null. All four classes implement Serializable, so a parsed response can also be passed on
 * through Java serialization.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("unused")
public class NewMemberResponse implements Serializable
{

    /**
     * Every scalar value is typed String, even ids. Gson's string handling also accepts a JSON
     * number or boolean and keeps its text, so a JSON block_id of 12 arrives as "12" and a JSON
     * true as "true". A JSON object or array under any of these keys makes parsing fail with an
     * exception instead.
     */
    @SerializedName("block_id")
    @Expose
    private String blockId;
    @SerializedName("block_name")
    @Expose
    private String blockName;
    /**
     * The JSON key dob_view is read into the field bob_view. Renaming the Java field does not
     * change parsing, but changing the annotation value changes which JSON key is read.
     */
    @SerializedName("dob_view")
    @Expose
    private String bob_view;
    /**
     * Both category keys are kept as single strings, with no splitting or lookup done here.
     */
    @SerializedName("business_categories")
    @Expose
    private String business_categories;
    @SerializedName("business_categories_sub")
    @Expose
    private String business_categories_sub;
    @SerializedName("common_full_name")
    @Expose
    private String commonFullName;
    @SerializedName("common_mobile")
    @Expose
    private String commonMobile;
    @SerializedName("common_user_id")
    @Expose
    private String commonUserId;
    @SerializedName("common_user_profile")
    @Expose
    private String commonUserProfile;
    @SerializedName("company_address")
    @Expose
    private String companyAddress;
    @SerializedName("company_contact_number")
    @Expose
    private String companyContactNumber;
    @SerializedName("company_name")
    @Expose
    private String companyName;
    @SerializedName("designation")
    @Expose
    private String designation;
    /**
     * dob and member_date_of_birth are two separate JSON keys stored independently, and nothing
     * here copies one into the other.
     */
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("employment_description")
    @Expose
    private String employmentDescription;
    @SerializedName("employment_id")
    @Expose
    private String employmentId;
    @SerializedName("employment_status")
    @Expose
    private String employmentStatus;
    @SerializedName("employment_type")
    @Expose
    private String employmentType;
    @SerializedName("facebook")
    @Expose
    private String facebook;
    @SerializedName("floor_id")
    @Expose
    private String floorId;
    @SerializedName("floor_name")
    @Expose
    private String floorName;
    @SerializedName("instagram")
    @Expose
    private String instagram;
    @SerializedName("linkedin")
    @Expose
    private String linkedin;
    /**
     * Gson fills this from the top-level member_date_of_birth key only; the Member entries carry
     * their own field of the same key.
     */
    @SerializedName("member_date_of_birth")
    @Expose
    private String memberDateOfBirth;
    @SerializedName("member_status")
    @Expose
    private String memberStatus;
    /**
     * message and status arrive in the same object as the member details, so one parse yields both
     * the outcome fields and the data. Nothing in this class interprets their values.
     */
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("other_remark")
    @Expose
    private String otherRemark;
    @SerializedName("owner_mobile")
    @Expose
    private String ownerMobile;
    @SerializedName("owner_name")
    @Expose
    private String ownerName;
    @SerializedName("public_mobile")
    @Expose
    private String publicMobile;
    @SerializedName("society_id")
    @Expose
    private String societyId;
    @SerializedName("sos_alert")
    @Expose
    private String sosAlert;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("tenant_view")
    @Expose
    private String tenantView;
    @SerializedName("unit_id")
    @Expose
    private String unitId;
    @SerializedName("unit_name")
    @Expose
    private String unitName;
    @SerializedName("unit_status")
    @Expose
    private String unitStatus;
    @SerializedName("user_email")
    @Expose
    private String userEmail;
    @SerializedName("user_first_name")
    @Expose
    private String userFirstName;
    @SerializedName("user_full_name")
    @Expose
    private String userFullName;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("user_id_proof")
    @Expose
    private String userIdProof;
    @SerializedName("user_last_name")
    @Expose
    private String userLastName;
    @SerializedName("user_mobile")
    @Expose
    private String userMobile;
    @SerializedName("user_phone")
    @Expose
    private String userPhone;
    @SerializedName("user_profile_pic")
    @Expose
    private String userProfilePic;
    @SerializedName("user_status")
    @Expose
    private String userStatus;
    @SerializedName("user_type")
    @Expose
    private String userType;
    /**
     * Kept as text like the other flags, so callers compare it as a string.
     */
    @SerializedName("visitor_approved")
    @Expose
    private String visitorApproved;

    /**
     * The three lists start as null and stay null when the key is absent or its JSON value is
     * null. An empty JSON array gives an empty list instead, so code that loops over a list needs
     * a null check first.
     */
    @SerializedName("member")
    @Expose
    private List<Member> member = null;
    @SerializedName("emergency")
    @Expose
    private List<Emergency> emergency = null;
    @SerializedName("myParking")
    @Expose
    private List<MyParking> myParking = null;

    /**
     * Getters hand back the stored value unchanged, with no defaulting, so an absent key reads
     * back as null rather than an empty string.
     */
    public String getBlockId() {
        return blockId;
    }

    public String getBlockName() {
        return blockName;
    }

    /**
     * Returns the value parsed from the dob_view key.
     */
    public String getBob_view() {
        return bob_view;
    }

    public String getBusiness_categories() {
        return business_categories;
    }

    public String getBusiness_categories_sub() {
        return business_categories_sub;
    }

    public String getCommonFullName() {
        return commonFullName;
    }

    public String getCommonMobile() {
        return commonMobile;
    }

    public String getCommonUserId() {
        return commonUserId;
    }

    public String getCommonUserProfile() {
        return commonUserProfile;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getCompanyContactNumber() {
        return companyContactNumber;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDesignation() {
        return designation;
    }

    public String getDob() {
        return dob;
    }

    /**
     * Returns the list held by this response itself, not a copy, so adding or removing entries
     * through the result changes this response.
     */
    public List<Emergency> getEmergency() {
        return emergency;
    }

    public String getEmploymentDescription() {
        return employmentDescription;
    }

    public String getEmploymentId() {
        return employmentId;
    }

    public String getEmploymentStatus() {
        return employmentStatus;
    }

    public String getEmploymentType() {
        return employmentType;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getFloorId() {
        return floorId;
    }

    public String getFloorName() {
        return floorName;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getLinkedin() {
        return linkedin;
    }

    /**
     * Same as getEmergency: the returned list is the stored one, and it is null when the member
     * key was missing.
     */
    public List<Member> getMember() {
        return member;
    }

    public String getMemberDateOfBirth() {
        return memberDateOfBirth;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored parking list directly; null when myParking was absent, empty when it was
     * an empty array.
     */
    public List<MyParking> getMyParking() {
        return myParking;
    }

    public String getOtherRemark() {
        return otherRemark;
    }

    public String getOwnerMobile() {
        return ownerMobile;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getPublicMobile() {
        return publicMobile;
    }

    public String getSocietyId() {
        return societyId;
    }

    public String getSosAlert() {
        return sosAlert;
    }

    public String getStatus() {
        return status;
    }

    public String getTenantView() {
        return tenantView;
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

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserFirstName() {
        return userFirstName;
    }

    public String getUserFullName() {
        return userFullName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserIdProof() {
        return userIdProof;
    }

    public String getUserLastName() {
        return userLastName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserProfilePic() {
        return userProfilePic;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public String getUserType() {
        return userType;
    }

    public String getVisitorApproved() {
        return visitorApproved;
    }

    /**
     * Setters overwrite the field with no checks, and passing null clears it. Gson does not need
     * them, because it writes the fields directly by reflection.
     */
    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    /**
     * Sets the value that Gson would write back under the dob_view key.
     */
    public void setBob_view(String bob_view) {
        this.bob_view = bob_view;
    }

    public void setBusiness_categories(String business_categories) {
        this.business_categories = business_categories;
    }

    public void setBusiness_categories_sub(String business_categories_sub) {
        this.business_categories_sub = business_categories_sub;
    }

    public void setCommonFullName(String commonFullName) {
        this.commonFullName = commonFullName;
    }

    public void setCommonMobile(String commonMobile) {
        this.commonMobile = commonMobile;
    }

    public void setCommonUserId(String commonUserId) {
        this.commonUserId = commonUserId;
    }

    public void setCommonUserProfile(String commonUserProfile) {
        this.commonUserProfile = commonUserProfile;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setCompanyContactNumber(String companyContactNumber) {
        this.companyContactNumber = companyContactNumber;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through getEmergency.
     */
    public void setEmergency(List<Emergency> emergency) {
        this.emergency = emergency;
    }

    public void setEmploymentDescription(String employmentDescription) {
        this.employmentDescription = employmentDescription;
    }

    public void setEmploymentId(String employmentId) {
        this.employmentId = employmentId;
    }

    public void setEmploymentStatus(String employmentStatus) {
        this.employmentStatus = employmentStatus;
    }

    public void setEmploymentType(String employmentType) {
        this.employmentType = employmentType;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    public void setLinkedin(String linkedin) {
        this.linkedin = linkedin;
    }

    /**
     * Keeps the given list by reference, as setEmergency does.
     */
    public void setMember(List<Member> member) {
        this.member = member;
    }

    public void setMemberDateOfBirth(String memberDateOfBirth) {
        this.memberDateOfBirth = memberDateOfBirth;
    }

    public void setMemberStatus(String memberStatus) {
        this.memberStatus = memberStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Keeps the given list by reference; passing null makes getMyParking return null again.
     */
    public void setMyParking(List<MyParking> myParking) {
        this.myParking = myParking;
    }

    public void setOtherRemark(String otherRemark) {
        this.otherRemark = otherRemark;
    }

    public void setOwnerMobile(String ownerMobile) {
        this.ownerMobile = ownerMobile;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setPublicMobile(String publicMobile) {
        this.publicMobile = publicMobile;
    }

    public void setSocietyId(String societyId) {
        this.societyId = societyId;
    }

    public void setSosAlert(String sosAlert) {
        this.sosAlert = sosAlert;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTenantView(String tenantView) {
        this.tenantView = tenantView;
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

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserFirstName(String userFirstName) {
        this.userFirstName = userFirstName;
    }

    public void setUserFullName(String userFullName) {
        this.userFullName = userFullName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserIdProof(String userIdProof) {
        this.userIdProof = userIdProof;
    }

    public void setUserLastName(String userLastName) {
        this.userLastName = userLastName;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserProfilePic(String userProfilePic) {
        this.userProfilePic = userProfilePic;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setVisitorApproved(String visitorApproved) {
        this.visitorApproved = visitorApproved;
    }

    /**
     * One entry of the emergency list. It is an inner class, so creating one with new needs an
     * enclosing NewMemberResponse, and Java serialization of an entry also writes the enclosing
     * object it refers to.
     */
    public class Emergency implements Serializable {

        /**
         * Each key is read from the entry object inside the emergency array, not from the top
         * level.
         */
        @SerializedName("emergencyContact_id")
        @Expose
        private String emergencyContactId;
        @SerializedName("person_mobile")
        @Expose
        private String personMobile;
        @SerializedName("person_name")
        @Expose
        private String personName;
        @SerializedName("relation")
        @Expose
        private String relation;
        /**
         * relation and relation_id are both kept as strings, and nothing here checks that they
         * agree.
         */
        @SerializedName("relation_id")
        @Expose
        private String relationId;

        /**
         * Plain accessors; each returns null when the entry lacked that key.
         */
        public String getEmergencyContactId() {
            return emergencyContactId;
        }

        public String getPersonMobile() {
            return personMobile;
        }

        public String getPersonName() {
            return personName;
        }

        public String getRelation() {
            return relation;
        }

        public String getRelationId() {
            return relationId;
        }

        /**
         * Plain setters with no validation.
         */
        public void setEmergencyContactId(String emergencyContactId) {
            this.emergencyContactId = emergencyContactId;
        }

        public void setPersonMobile(String personMobile) {
            this.personMobile = personMobile;
        }

        public void setPersonName(String personName) {
            this.personName = personName;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }

        public void setRelationId(String relationId) {
            this.relationId = relationId;
        }

    }

    /**
     * One entry of the member list. It repeats keys that also appear at the top level, such as
     * member_date_of_birth, user_id and user_status, but Gson fills each from a different JSON
     * object, so the values can differ.
     */
    public class Member implements Serializable {

        @SerializedName("member_age")
        @Expose
        private String memberAge;
        /**
         * Read from the entry object inside the member array; it is independent of the outer
         * memberDateOfBirth field.
         */
        @SerializedName("member_date_of_birth")
        @Expose
        private String memberDateOfBirth;
        @SerializedName("member_relation_name")
        @Expose
        private String memberRelationName;
        @SerializedName("member_status")
        @Expose
        private String memberStatus;
        /**
         * member_chat is typed Object, so Gson chooses the Java type from the JSON value: a string
         * gives String, any number gives Double (5 becomes 5.0), true or false gives Boolean, an
         * object gives a Map and an array gives a List.
         */
        @SerializedName("member_chat")
        @Expose
        private Object member_chat;
        @SerializedName("public_mobile")
        @Expose
        private String publicMobile;
        @SerializedName("tenant_view")
        @Expose
        private String tenantView;
        @SerializedName("user_first_name")
        @Expose
        private String userFirstName;
        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("user_last_name")
        @Expose
        private String userLastName;
        @SerializedName("user_mobile")
        @Expose
        private String userMobile;
        @SerializedName("user_profile_pic")
        @Expose
        private String userProfilePic;
        @SerializedName("user_status")
        @Expose
        private String userStatus;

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

        /**
         * Because the runtime type depends on the JSON value, check it with instanceof before
         * casting.
         */
        public Object getMember_chat() {
            return member_chat;
        }

        public String getPublicMobile() {
            return publicMobile;
        }

        public String getTenantView() {
            return tenantView;
        }

        public String getUserFirstName() {
            return userFirstName;
        }

        /**
         * This is the user_id key of the member entry, separate from the outer getUserId.
         */
        public String getUserId() {
            return userId;
        }

        public String getUserLastName() {
            return userLastName;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getUserProfilePic() {
            return userProfilePic;
        }

        public String getUserStatus() {
            return userStatus;
        }

        public void setMemberAge(String memberAge) {
            this.memberAge = memberAge;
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

        /**
         * Accepts any object; whatever is stored here is what getMember_chat returns.
         */
        public void setMember_chat(Object member_chat) {
            this.member_chat = member_chat;
        }

        public void setPublicMobile(String publicMobile) {
            this.publicMobile = publicMobile;
        }

        public void setTenantView(String tenantView) {
            this.tenantView = tenantView;
        }

        public void setUserFirstName(String userFirstName) {
            this.userFirstName = userFirstName;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserLastName(String userLastName) {
            this.userLastName = userLastName;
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

    }

    /**
     * One entry of the myParking list. Like the other entry types it is an inner class, so each
     * instance is tied to an enclosing NewMemberResponse.
     */
    public class MyParking implements Serializable {

        /**
         * block_id, floor_id and unit_id are read from each parking entry and kept apart from the
         * same-named top-level fields.
         */
        @SerializedName("block_id")
        @Expose
        private String blockId;
        @SerializedName("floor_id")
        @Expose
        private String floorId;
        @SerializedName("parking_id")
        @Expose
        private String parkingId;
        @SerializedName("parking_name")
        @Expose
        private String parkingName;
        @SerializedName("parking_status")
        @Expose
        private String parkingStatus;
        @SerializedName("parking_type")
        @Expose
        private String parkingType;
        @SerializedName("society_parking_id")
        @Expose
        private String societyParkingId;
        @SerializedName("unit_id")
        @Expose
        private String unitId;
        /**
         * Vehicle number kept as given in the JSON, with no formatting or checks.
         */
        @SerializedName("vehicle_no")
        @Expose
        private String vehicleNo;

        /**
         * Plain accessors; each returns null for a key the parking entry lacked.
         */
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

        public String getSocietyParkingId() {
            return societyParkingId;
        }

        public String getUnitId() {
            return unitId;
        }

        public String getVehicleNo() {
            return vehicleNo;
        }

        /**
         * Plain setters that overwrite the field without checks.
         */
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

}
