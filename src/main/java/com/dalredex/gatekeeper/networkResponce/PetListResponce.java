/*
 * Holds the parsed body of a pet-list reply. Gson fills a PetListResponce from the top-level JSON
 * object, matching each field to the key in its @SerializedName, and turns each element of the
 * "pet" array into a Pet. Every value, ids and dates included, is kept as a String, so any number
 * or date handling is left to the caller. The setters only assign, which lets code build or change
 * a reply by hand, and both classes implement Serializable so an instance can go through Java
 * serialization.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object also writes every element of the pet list, so Pet has to stay
 * Serializable for that to succeed.
 */
public class PetListResponce implements Serializable {

    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Stays null when the reply has no "pet" key or sends null for it, so callers must check
     * before iterating; an empty JSON array gives an empty list instead.
     */
    @Expose
    @SerializedName("pet")
    private List<Pet> pet = null;
    @Expose
    @SerializedName("status")
    private String status;

    public String getMessage() {
        return message;
    }

    public List<Pet> getPet() {
        return pet;
    }

    public String getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPet(List<Pet> pet) {
        this.pet = pet;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Pet is an inner, non-static class, so creating one with new needs an enclosing
     * PetListResponce, and Java serialization of a Pet also writes that enclosing object.
     */
    public class Pet implements Serializable {
        @Expose
        @SerializedName("created_date")
        private String createdDate;
        /**
         * Filled only from the key spelled exactly "pent_photo"; the Java field can be renamed
         * freely, but editing the annotation string changes which JSON key is read.
         */
        @Expose
        @SerializedName("pent_photo")
        private String pentPhoto;
        @Expose
        @SerializedName("pet_gender")
        private String petGender;
        /**
         * Kept as a String even though it is an id; Gson's String handling also accepts a JSON
         * number here and stores its text, so 42 becomes "42".
         */
        @Expose
        @SerializedName("pet_id")
        private String petId;
        @Expose
        @SerializedName("pet_name")
        private String petName;
        @Expose
        @SerializedName("pet_type")
        private String petType;
        /**
         * Like the other vaccination keys, this one is matched on the exact spelling in the
         * annotation, so it must stay identical to the key the server sends.
         */
        @Expose
        @SerializedName("pet_vactionation_date")
        private String petVactionationDate;
        @Expose
        @SerializedName("pet_vactionation_doc")
        private String petVactionationDoc;
        @Expose
        @SerializedName("public_mobile")
        private String publicMobile;
        @Expose
        @SerializedName("unit_name")
        private String unitName;
        @Expose
        @SerializedName("user_full_name")
        private String userFullName;
        @Expose
        @SerializedName("user_id")
        private String userId;
        @Expose
        @SerializedName("user_mobile")
        private String userMobile;
        @Expose
        @SerializedName("user_profile_pic")
        private String userProfilePic;
        @Expose
        @SerializedName("user_type")
        private String userType;
        @Expose
        @SerializedName("vactionation_msg")
        private String vactionationMsg;

        /**
         * Each getter returns the value exactly as parsed, or null when its key was missing or
         * sent as null.
         */
        public String getCreatedDate() {
            return createdDate;
        }

        public String getPentPhoto() {
            return pentPhoto;
        }

        public String getPetGender() {
            return petGender;
        }

        public String getPetId() {
            return petId;
        }

        public String getPetName() {
            return petName;
        }

        public String getPetType() {
            return petType;
        }

        public String getPetVactionationDate() {
            return petVactionationDate;
        }

        public String getPetVactionationDoc() {
            return petVactionationDoc;
        }

        public String getPublicMobile() {
            return publicMobile;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getUserFullName() {
            return userFullName;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getUserProfilePic() {
            return userProfilePic;
        }

        public String getUserType() {
            return userType;
        }

        public String getVactionationMsg() {
            return vactionationMsg;
        }

        /**
         * Setters only overwrite the local field; they do not check format or length.
         */
        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setPentPhoto(String pentPhoto) {
            this.pentPhoto = pentPhoto;
        }

        public void setPetGender(String petGender) {
            this.petGender = petGender;
        }

        public void setPetId(String petId) {
            this.petId = petId;
        }

        public void setPetName(String petName) {
            this.petName = petName;
        }

        public void setPetType(String petType) {
            this.petType = petType;
        }

        public void setPetVactionationDate(String petVactionationDate) {
            this.petVactionationDate = petVactionationDate;
        }

        public void setPetVactionationDoc(String petVactionationDoc) {
            this.petVactionationDoc = petVactionationDoc;
        }

        public void setPublicMobile(String publicMobile) {
            this.publicMobile = publicMobile;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setUserFullName(String userFullName) {
            this.userFullName = userFullName;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserMobile(String userMobile) {
            this.userMobile = userMobile;
        }

        public void setUserProfilePic(String userProfilePic) {
            this.userProfilePic = userProfilePic;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public void setVactionationMsg(String vactionationMsg) {
            this.vactionationMsg = vactionationMsg;
        }
    }
}
