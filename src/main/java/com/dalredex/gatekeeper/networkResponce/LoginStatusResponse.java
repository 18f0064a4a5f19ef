/*
 * Gson target for a JSON status reply that repeats several keys of the login reply and adds
 * visitor, event, access, lock and chat keys. The repeated keys are the time window, the
 * attendance switches, intervalDuration, resident_in_out and child_security_menu_hide. Every field
 * maps to one JSON key through @SerializedName and is read or replaced only by its own getter or
 * setter, so there is no shared state or call order. Missing keys leave null, false or 0, and
 * is_lock_mpin_genrated stays null. Because it implements Serializable and every field type is
 * itself serializable, an instance can be passed whole through Java serialization.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * a field changes it and makes copies serialized earlier unreadable.
 */
public class LoginStatusResponse implements Serializable {

    @SerializedName("endTime")
    @Expose
    private String endTime;
    @SerializedName("startTime")
    @Expose
    private String startTime;
    /**
     * visitor_out, visitor_in, event_scan and device_lock are strings, not booleans, so any on/off
     * meaning comes from callers comparing the text.
     */
    @SerializedName("visitor_out")
    @Expose
    private String visitor_out;
    @SerializedName("visitor_in")
    @Expose
    private String visitor_in;
    @SerializedName("resident_in_out")
    @Expose
    private String resident_in_out;
    @SerializedName("event_scan")
    @Expose
    private String event_scan;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("qr_attendace")
    @Expose
    private boolean qr_attendace;

    @SerializedName("eye_attendace")
    @Expose
    private boolean eye_attendace;

    @SerializedName("eye_attempt")
    @Expose
    private int eye_attempt;
    @SerializedName("intervalDuration")
    @Expose
    private int intervalDuration;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * read_status and access_blocks are stored unparsed; any splitting or interpretation of
     * access_blocks is up to the caller.
     */
    @SerializedName("read_status")
    @Expose
    private String readStatus;
    @SerializedName("access_blocks")
    @Expose
    private String accessBlocks;
    @SerializedName("add_resource_by_gatekeeper")
    @Expose
    private boolean add_resource_by_gatekeeper;

    @SerializedName("child_security_menu_hide")
    @Expose
    private boolean child_security_menu_hide;

    @SerializedName("device_lock")
    @Expose
    private String device_lock;

    /**
     * mpin is held as plain text in this object, and because the class is Serializable it is
     * written out with the rest whenever an instance is serialized.
     */
    @SerializedName("mpin")
    @Expose
    private String mpin;


    /**
     * The wrapper Boolean stays null when the key is absent, so unboxing it in an if or assigning
     * it to a boolean throws NullPointerException; Boolean.TRUE.equals(value) avoids that.
     */
    @SerializedName("is_lock_mpin_genrated")
    @Expose
    private Boolean is_lock_mpin_genrated;

    /**
     * The field name differs from the JSON key qr_attendace_self; Gson goes by the annotation, so
     * only the key string has to match the server.
     */
    @SerializedName("qr_attendace_self")
    @Expose
    private boolean qrAttendaceSelf;


    @SerializedName("hide_chat")
    @Expose
    private boolean hideChat;

    public boolean isQrAttendaceSelf() {
        return qrAttendaceSelf;
    }

    public void setQrAttendaceSelf(boolean qrAttendaceSelf) {
        this.qrAttendaceSelf = qrAttendaceSelf;
    }

    public Boolean getIs_lock_mpin_genrated() {
        return is_lock_mpin_genrated;
    }

    public void setIs_lock_mpin_genrated(Boolean is_lock_mpin_genrated) {
        this.is_lock_mpin_genrated = is_lock_mpin_genrated;
    }

    public String getMpin() {
        return mpin;
    }

    public boolean isHideChat() {
        return hideChat;
    }

    public void setHideChat(boolean hideChat) {
        this.hideChat = hideChat;
    }

    public void setMpin(String mpin) {
        this.mpin = mpin;
    }

    public String getDevice_lock() {
        return device_lock;
    }

    public void setDevice_lock(String device_lock) {
        this.device_lock = device_lock;
    }

    public boolean isChild_security_menu_hide() {
        return child_security_menu_hide;
    }

    public void setChild_security_menu_hide(boolean child_security_menu_hide) {
        this.child_security_menu_hide = child_security_menu_hide;
    }

    public boolean isAdd_resource_by_gatekeeper() {
        return add_resource_by_gatekeeper;
    }

    public void setAdd_resource_by_gatekeeper(boolean add_resource_by_gatekeeper) {
        this.add_resource_by_gatekeeper = add_resource_by_gatekeeper;
    }

    public String getAccessBlocks() {
        return accessBlocks;
    }

    public void setAccessBlocks(String accessBlocks) {
        this.accessBlocks = accessBlocks;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public boolean isQr_attendace() {
        return qr_attendace;
    }

    public void setQr_attendace(boolean qr_attendace) {
        this.qr_attendace = qr_attendace;
    }

    public boolean isEye_attendace() {
        return eye_attendace;
    }

    public void setEye_attendace(boolean eye_attendace) {
        this.eye_attendace = eye_attendace;
    }

    public int getEye_attempt() {
        return eye_attempt;
    }

    public void setEye_attempt(int eye_attempt) {
        this.eye_attempt = eye_attempt;
    }

    public String getResident_in_out() {
        return resident_in_out;
    }

    public void setResident_in_out(String resident_in_out) {
        this.resident_in_out = resident_in_out;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String end) {
        this.endTime = end;
    }

    public String getEvent_scan() {
        return event_scan;
    }

    public void setEvent_scan(String event_scan) {
        this.event_scan = event_scan;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String start) {
        this.startTime = start;
    }

    public String getVisitor_out() {
        return visitor_out;
    }

    public void setVisitor_out(String visitor_out) {
        this.visitor_out = visitor_out;
    }

    public String getVisitor_in() {
        return visitor_in;
    }

    public void setVisitor_in(String visitor_in) {
        this.visitor_in = visitor_in;
    }

    public int getIntervalDuration() {
        return intervalDuration;
    }

    public void setIntervalDuration(int intervalDuration) {
        this.intervalDuration = intervalDuration;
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
}
