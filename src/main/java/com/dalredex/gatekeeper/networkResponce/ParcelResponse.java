/*
 * Holds one decoded reply about parcels: a status and message plus three lists of Parcel records,
 * which Gson fills by matching each field's @SerializedName key against the JSON. A caller reads
 * the status or message, then walks whichever list it needs through the getters; nothing here
 * checks or links the lists. Every value stays as the JSON gave it, as a String or a List, and any
 * key the reply leaves out leaves its field null. Both classes implement Serializable, so a whole
 * response, lists included, can be written out with Java serialization.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson writes the private fields directly by reflection, so the setters only matter to code that
 * builds or edits a response itself.
 */
public class ParcelResponse implements Serializable {

    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * The explicit null means a reply with no "collected_parcel" key, or a JSON null there, gives
     * null rather than an empty list, so callers must check before iterating; the other two lists
     * behave the same way.
     */
    @Expose
    @SerializedName("collected_parcel")
    private List<Parcel> collected_parcel = null;
    @Expose
    @SerializedName("exp_parcel")
    private List<Parcel> exp_parcel = null;
    @Expose
    @SerializedName("deliverd_parcel")
    private List<Parcel> deliverd_parcel = null;

    /**
     * Returns the list itself rather than a copy, so adding or removing entries through it changes
     * this response.
     */
    public List<Parcel> getCollected_parcel() {
        return collected_parcel;
    }

    public void setCollected_parcel(List<Parcel> collected_parcel) {
        this.collected_parcel = collected_parcel;
    }

    public List<Parcel> getDeliverd_parcel() {
        return deliverd_parcel;
    }

    public void setDeliverd_parcel(List<Parcel> deliverd_parcel) {
        this.deliverd_parcel = deliverd_parcel;
    }

    public List<Parcel> getExp_parcel() {
        return exp_parcel;
    }

    public void setExp_parcel(List<Parcel> exp_parcel) {
        this.exp_parcel = exp_parcel;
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
     * Parcel is an inner class, not static, so building one in Java code needs an enclosing
     * instance, as in response.new Parcel(). Its hidden reference to that instance is part of its
     * serialized form, so writing out a single Parcel with Java serialization also writes the
     * ParcelResponse it belongs to, and the outer class has to stay Serializable for that to
     * succeed.
     */
    public class Parcel implements Serializable{
        @Expose
        @SerializedName("parcel_id")
        private String parcelId;
        @Expose
        @SerializedName("country_code")
        private String country_code;
        @Expose
        @SerializedName("user_id")
        private String userId;
        @Expose
        @SerializedName("unit_id")
        private String unitId;
        @Expose
        @SerializedName("society_id")
        private String societyId;
        @Expose
        @SerializedName("delivery_company")
        private String deliveryCompany;
        @Expose
        @SerializedName("delivery_companylogo")
        private String deliveryCompanylogo;
        @Expose
        @SerializedName("remark")
        private String remark;
        /**
         * Held as a String even though it names a count; Gson reads either a JSON number or a JSON
         * string into it as text, so code needing the number must parse it and handle null or
         * non-digit values.
         */
        @Expose
        @SerializedName("no_of_parcel")
        private String noOfParcel;
        @Expose
        @SerializedName("delivery_boy_name")
        private String deliveryBoyName;
        @Expose
        @SerializedName("visitor_sub_type_id")
        private String visitorSubTypeId;
        @Expose
        @SerializedName("unit_name")
        private String unitName;
        /**
         * "appoval_by" must stay spelled this way to match the reply, as must
         * "parcel_deliverd_date" and the two "deliverd_by_gatekeeper" keys further down.
         */
        @Expose
        @SerializedName("appoval_by")
        private String appovalBy;
        @Expose
        @SerializedName("delivery_boy_number")
        private String deliveryBoyNumber;
        @Expose
        @SerializedName("gatekeeper_mobile")
        private String gatekeeper_mobile;
        @Expose
        @SerializedName("parcel_status")
        private String parcelStatus;
        @Expose
        @SerializedName("collected_by")
        private String collectedBy;
        /**
         * Dates arrive as unparsed text in whatever format the reply uses, so comparing or sorting
         * them as Strings is only correct when that format orders the same way as the dates.
         */
        @Expose
        @SerializedName("parcel_collected_date")
        private String parcelCollectedDate;
        @Expose
        @SerializedName("parcel_deliverd_date")
        private String parcelDeliverdDate;
        @Expose
        @SerializedName("parcel_photo")
        private String parcelPhoto;
        @Expose
        @SerializedName("parcel_collect_master_id")
        private String parcelCollectMasterId;
        @Expose
        @SerializedName("deliverd_by_gatekeeper")
        private String deliverd_by_gatekeeper;
        @Expose
        @SerializedName("deliverd_by_gatekeeper_mobile")
        private String deliverd_by_gatekeeper_mobile;

        /**
         * Each getter hands back the field exactly as Gson left it, so any key the reply omitted
         * comes back as null here.
         */
        public String getDeliverd_by_gatekeeper() {
            return deliverd_by_gatekeeper;
        }

        public void setDeliverd_by_gatekeeper(String deliverd_by_gatekeeper) {
            this.deliverd_by_gatekeeper = deliverd_by_gatekeeper;
        }

        public String getDeliverd_by_gatekeeper_mobile() {
            return deliverd_by_gatekeeper_mobile;
        }

        public void setDeliverd_by_gatekeeper_mobile(String deliverd_by_gatekeeper_mobile) {
            this.deliverd_by_gatekeeper_mobile = deliverd_by_gatekeeper_mobile;
        }

        public String getAppovalBy() {
            return appovalBy;
        }

        public void setAppovalBy(String appovalBy) {
            this.appovalBy = appovalBy;
        }

        public String getCollectedBy() {
            return collectedBy;
        }

        public void setCollectedBy(String collectedBy) {
            this.collectedBy = collectedBy;
        }

        public String getCountry_code() {
            return country_code;
        }

        public void setCountry_code(String country_code) {
            this.country_code = country_code;
        }

        public String getDeliveryBoyName() {
            return deliveryBoyName;
        }

        public void setDeliveryBoyName(String deliveryBoyName) {
            this.deliveryBoyName = deliveryBoyName;
        }

        public String getDeliveryBoyNumber() {
            return deliveryBoyNumber;
        }

        public void setDeliveryBoyNumber(String deliveryBoyNumber) {
            this.deliveryBoyNumber = deliveryBoyNumber;
        }

        public String getDeliveryCompany() {
            return deliveryCompany;
        }

        public void setDeliveryCompany(String deliveryCompany) {
            this.deliveryCompany = deliveryCompany;
        }

        public String getDeliveryCompanylogo() {
            return deliveryCompanylogo;
        }

        public void setDeliveryCompanylogo(String deliveryCompanylogo) {
            this.deliveryCompanylogo = deliveryCompanylogo;
        }

        public String getGatekeeper_mobile() {
            return gatekeeper_mobile;
        }

        public void setGatekeeper_mobile(String gatekeeper_mobile) {
            this.gatekeeper_mobile = gatekeeper_mobile;
        }

        public String getNoOfParcel() {
            return noOfParcel;
        }

        public void setNoOfParcel(String noOfParcel) {
            this.noOfParcel = noOfParcel;
        }

        public String getParcelCollectMasterId() {
            return parcelCollectMasterId;
        }

        public void setParcelCollectMasterId(String parcelCollectMasterId) {
            this.parcelCollectMasterId = parcelCollectMasterId;
        }

        public String getParcelCollectedDate() {
            return parcelCollectedDate;
        }

        public void setParcelCollectedDate(String parcelCollectedDate) {
            this.parcelCollectedDate = parcelCollectedDate;
        }

        public String getParcelDeliverdDate() {
            return parcelDeliverdDate;
        }

        public void setParcelDeliverdDate(String parcelDeliverdDate) {
            this.parcelDeliverdDate = parcelDeliverdDate;
        }

        public String getParcelId() {
            return parcelId;
        }

        public void setParcelId(String parcelId) {
            this.parcelId = parcelId;
        }

        public String getParcelPhoto() {
            return parcelPhoto;
        }

        public void setParcelPhoto(String parcelPhoto) {
            this.parcelPhoto = parcelPhoto;
        }

        public String getParcelStatus() {
            return parcelStatus;
        }

        public void setParcelStatus(String parcelStatus) {
            this.parcelStatus = parcelStatus;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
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

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getVisitorSubTypeId() {
            return visitorSubTypeId;
        }

        public void setVisitorSubTypeId(String visitorSubTypeId) {
            this.visitorSubTypeId = visitorSubTypeId;
        }
    }
}
