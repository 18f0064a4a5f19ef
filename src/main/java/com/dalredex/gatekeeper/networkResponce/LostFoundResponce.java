/*
 * Gson target for a JSON reply holding a status, a message and a lostfound array whose entries
 * become instances of the inner Lostfound class. Gson fills the outer fields, builds the list, and
 * then creates one Lostfound per array element from that element's keys. getLostfound hands back
 * the stored list itself, so changes a caller makes to it show up in this object. Both classes
 * implement Serializable. Because Lostfound is a non-static inner class, each entry also carries a
 * hidden reference to the LostFoundResponce that holds it.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LostFoundResponce implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The explicit null matches the Java default; the field stays null when the key is absent or
     * JSON null and is an empty list only when the server sends [], so callers must null-check
     * before iterating.
     */
    @SerializedName("lostfound")
    @Expose
    private List<Lostfound> lostfound = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Lostfound> getLostfound() {
        return lostfound;
    }

    /**
     * Stores the given list reference as is, null included, so later edits the caller makes to
     * that list are seen here.
     */
    public void setLostfound(List<Lostfound> lostfound) {
        this.lostfound = lostfound;
    }


    /**
     * Being non-static, Lostfound can be created in Java only through an enclosing instance, as in
     * response.new Lostfound(); serializing one entry with Java serialization also writes the
     * enclosing response and its whole list.
     */
    public class Lostfound implements Serializable {

        @SerializedName("lost_found_master_id")
        @Expose
        private String lostFoundMasterId;
        @SerializedName("society_id")
        @Expose
        private String societyId;
        @SerializedName("lost_found_title")
        @Expose
        private String lostFoundTitle;
        @SerializedName("lost_found_description")
        @Expose
        private String lostFoundDescription;
        @SerializedName("lost_found_date")
        @Expose
        private String lostFoundDate;
        @SerializedName("lost_found_type")
        @Expose
        private String lostFoundType;
        /**
         * lost_found_type and lost_found_type_int are two independent strings; the class never
         * checks that they agree.
         */
        @SerializedName("lost_found_type_int")
        @Expose
        private String lostFoundTypeInt;
        @SerializedName("lost_found_image")
        @Expose
        private String lostFoundImage;
        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("unit_id")
        @Expose
        private String unitId;
        @SerializedName("user_type")
        @Expose
        private String user_type;
        /**
         * Declared Object, so Gson keeps whatever JSON shape arrives: a string stays a String, a
         * number becomes a Double (5 becomes 5.0), an object becomes a Map, an array becomes a
         * List and null stays null. Callers must check the type before casting.
         */
        @SerializedName("complain_assing_to")
        @Expose
        private Object complainAssingTo;
        @SerializedName("user_mobile")
        @Expose
        private String userMobile;
        /**
         * user_mobile and public_mobile are kept separately, and choosing between them is left to
         * callers.
         */
        @SerializedName("public_mobile")
        @Expose
        private String public_mobile;
        /**
         * country_code is stored apart from the mobile numbers, so combining them into a full
         * number is up to callers.
         */
        @SerializedName("country_code")
        @Expose
        private String countryCode;
        @SerializedName("user_full_name")
        @Expose
        private String userFullName;
        @SerializedName("user_profile_pic")
        @Expose
        private String userProfilePic;
        /**
         * A primitive boolean, so a missing is_user key reads as false rather than null.
         */
        @SerializedName("is_user")
        @Expose
        private boolean is_user;

        @SerializedName("block_name")
        @Expose
        private String blockName;

        /**
         * tenant_view is a string, not a boolean, so callers compare its text.
         */
        @SerializedName("tenant_view")
        @Expose
        private String tenant_view;

        public String getTenant_view() {
            return tenant_view;
        }

        public void setTenant_view(String tenant_view) {
            this.tenant_view = tenant_view;
        }

        public String getBlockName() {
            return blockName;
        }

        public void setBlockName(String blockName) {
            this.blockName = blockName;
        }

        public boolean isIs_user() {
            return is_user;
        }

        public void setIs_user(boolean is_user) {
            this.is_user = is_user;
        }

        public String getLostFoundMasterId() {
            return lostFoundMasterId;
        }

        public void setLostFoundMasterId(String lostFoundMasterId) {
            this.lostFoundMasterId = lostFoundMasterId;
        }

        public String getSocietyId() {
            return societyId;
        }

        public void setSocietyId(String societyId) {
            this.societyId = societyId;
        }

        public String getLostFoundTitle() {
            return lostFoundTitle;
        }

        public void setLostFoundTitle(String lostFoundTitle) {
            this.lostFoundTitle = lostFoundTitle;
        }

        public String getLostFoundDescription() {
            return lostFoundDescription;
        }

        public void setLostFoundDescription(String lostFoundDescription) {
            this.lostFoundDescription = lostFoundDescription;
        }

        public String getLostFoundDate() {
            return lostFoundDate;
        }

        public void setLostFoundDate(String lostFoundDate) {
            this.lostFoundDate = lostFoundDate;
        }

        public String getLostFoundType() {
            return lostFoundType;
        }

        public void setLostFoundType(String lostFoundType) {
            this.lostFoundType = lostFoundType;
        }

        public String getLostFoundTypeInt() {
            return lostFoundTypeInt;
        }

        public void setLostFoundTypeInt(String lostFoundTypeInt) {
            this.lostFoundTypeInt = lostFoundTypeInt;
        }

        public String getLostFoundImage() {
            return lostFoundImage;
        }

        public void setLostFoundImage(String lostFoundImage) {
            this.lostFoundImage = lostFoundImage;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public Object getComplainAssingTo() {
            return complainAssingTo;
        }

        public void setComplainAssingTo(Object complainAssingTo) {
            this.complainAssingTo = complainAssingTo;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public void setUserMobile(String userMobile) {
            this.userMobile = userMobile;
        }

        public String getPublic_mobile() {
            return public_mobile;
        }

        public void setPublic_mobile(String public_mobile) {
            this.public_mobile = public_mobile;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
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
    }

}
