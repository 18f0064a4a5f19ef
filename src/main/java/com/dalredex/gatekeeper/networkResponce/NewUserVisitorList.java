/*
 * Holds one entry of a visitor array after Gson parses it, with each field filled from the JSON
 * key named in its @SerializedName annotation. All values are kept as strings and only read or
 * replaced through plain accessors, with no parsing or checks. NewUserVisitorResponce holds a list
 * of these under its visitor key, and the class is Serializable so an entry can be passed on
 * through Java serialization.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The annotation only silences unused-member warnings. The implicit no-argument constructor lets
 * Gson create instances, and keys missing from the JSON leave fields null.
 */
@SuppressWarnings("unused")
public class NewUserVisitorList implements Serializable
{

    /**
     * added_time is kept as raw text; nothing here parses it into a date or time.
     */
    @SerializedName("added_time")
    @Expose
    private String added_time;
    @SerializedName("block")
    @Expose
    private String block;
    @SerializedName("country_code")
    @Expose
    private String country_code;
    @SerializedName("delivery_cab_approval")
    @Expose
    private String delivery_cab_approval;
    /**
     * duration_sec is a string even though it holds a count: a JSON 300 arrives as "300". A caller
     * that needs the number must parse it, and Integer.parseInt throws NumberFormatException on
     * non-digit or null text.
     */
    @SerializedName("duration_sec")
    @Expose
    private String durationSec;
    /**
     * The otp is kept as text, so a JSON string "0123" keeps its leading zero. Comparisons against
     * it should be string comparisons.
     */
    @SerializedName("otp")
    @Expose
    private String otp;
    @SerializedName("parent_visitor_id")
    @Expose
    private String parent_visitor_id;
    @SerializedName("qr_code_master_id")
    @Expose
    private String qr_code_master_id;
    @SerializedName("reject_by_id")
    @Expose
    private String rejectById;
    @SerializedName("society_id")
    @Expose
    private String societyId;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("visit_from")
    @Expose
    private String visit_from;
    @SerializedName("visit_logo")
    @Expose
    private String visit_logo;
    @SerializedName("visitor_id")
    @Expose
    private String visitorId;
    /**
     * visitor_mobile and visitor_mobile_new are separate keys stored independently; neither falls
     * back to the other.
     */
    @SerializedName("visitor_mobile")
    @Expose
    private String visitorMobile;
    @SerializedName("visitor_name")
    @Expose
    private String visitorName;
    @SerializedName("visitor_status")
    @Expose
    private String visitorStatus;
    @SerializedName("visitor_type")
    @Expose
    private String visitorType;
    /**
     * Like the other flags this is text, so checks against it must compare strings.
     */
    @SerializedName("visitor_approved")
    @Expose
    private String visitor_approved;
    @SerializedName("visitor_mobile_new")
    @Expose
    private String visitor_mobile_new;
    @SerializedName("visitor_profile")
    @Expose
    private String visitor_profile;

    /**
     * Getters return the stored value unchanged; an absent key reads back as null.
     */
    public String getAdded_time() {
        return added_time;
    }

    public String getBlock() {
        return block;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getDelivery_cab_approval() {
        return delivery_cab_approval;
    }

    public String getDurationSec() {
        return durationSec;
    }

    public String getOtp() {
        return otp;
    }

    public String getParent_visitor_id() {
        return parent_visitor_id;
    }

    public String getQr_code_master_id() {
        return qr_code_master_id;
    }

    public String getRejectById() {
        return rejectById;
    }

    public String getSocietyId() {
        return societyId;
    }

    public String getUserId() {
        return userId;
    }

    public String getVisit_from() {
        return visit_from;
    }

    public String getVisit_logo() {
        return visit_logo;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public String getVisitorMobile() {
        return visitorMobile;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public String getVisitorStatus() {
        return visitorStatus;
    }

    public String getVisitorType() {
        return visitorType;
    }

    public String getVisitor_approved() {
        return visitor_approved;
    }

    public String getVisitor_mobile_new() {
        return visitor_mobile_new;
    }

    public String getVisitor_profile() {
        return visitor_profile;
    }

    /**
     * Setters overwrite the field with no validation. Gson does not use them, because it writes
     * fields by reflection.
     */
    public void setAdded_time(String added_time) {
        this.added_time = added_time;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setDelivery_cab_approval(String delivery_cab_approval) {
        this.delivery_cab_approval = delivery_cab_approval;
    }

    public void setDurationSec(String durationSec) {
        this.durationSec = durationSec;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setParent_visitor_id(String parent_visitor_id) {
        this.parent_visitor_id = parent_visitor_id;
    }

    public void setQr_code_master_id(String qr_code_master_id) {
        this.qr_code_master_id = qr_code_master_id;
    }

    public void setRejectById(String rejectById) {
        this.rejectById = rejectById;
    }

    public void setSocietyId(String societyId) {
        this.societyId = societyId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVisit_from(String visit_from) {
        this.visit_from = visit_from;
    }

    public void setVisit_logo(String visit_logo) {
        this.visit_logo = visit_logo;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public void setVisitorMobile(String visitorMobile) {
        this.visitorMobile = visitorMobile;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    public void setVisitorStatus(String visitorStatus) {
        this.visitorStatus = visitorStatus;
    }

    public void setVisitorType(String visitorType) {
        this.visitorType = visitorType;
    }

    public void setVisitor_approved(String visitor_approved) {
        this.visitor_approved = visitor_approved;
    }

    public void setVisitor_mobile_new(String visitor_mobile_new) {
        this.visitor_mobile_new = visitor_mobile_new;
    }

    public void setVisitor_profile(String visitor_profile) {
        this.visitor_profile = visitor_profile;
    }

}
