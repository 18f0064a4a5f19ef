package com.dalredex.gatekeeper.networkResponce;

import fd.a_2;
import fd.c_2;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the JVM computes one from the
 * class shape. Adding, removing or retyping a field changes that value, and instances serialized
 * before the change then fail to read back.
 */
public class LoginStatusResponse implements Serializable {

    @c_2("endTime")
    @a_2
    private String endTime;
    @c_2("startTime")
    @a_2
    private String startTime;
    @c_2("visitor_out")
    @a_2
    private String visitor_out;
    @c_2("visitor_in")
    @a_2
    private String visitor_in;
    @c_2("resident_in_out")
    @a_2
    private String resident_in_out;
    @c_2("event_scan")
    @a_2
    private String event_scan;
    @c_2("message")
    @a_2
    private String message;
    /**
     * A primitive boolean, so it reads false when never set, the same as an explicit false.
     */
    @c_2("qr_attendace")
    @a_2
    private boolean qr_attendace;

    @c_2("eye_attendace")
    @a_2
    private boolean eye_attendace;

    /**
     * This int and intervalDuration below start at 0. Their setters accept any value, including
     * negatives.
     */
    @c_2("eye_attempt")
    @a_2
    private int eye_attempt;
    @c_2("intervalDuration")
    @a_2
    private int intervalDuration;
    @c_2("status")
    @a_2
    private String status;
    @c_2("read_status")
    @a_2
    private String readStatus;
    @c_2("access_blocks")
    @a_2
    private String accessBlocks;
    @c_2("add_resource_by_gatekeeper")
    @a_2
    private boolean add_resource_by_gatekeeper;

    @c_2("child_security_menu_hide")
    @a_2
    private boolean child_security_menu_hide;

    @c_2("device_lock")
    @a_2
    private String device_lock;

    @c_2("mpin")
    @a_2
    private String mpin;


    /**
     * Unlike the other flags, this is a boxed Boolean, so it stays null when never set. Unboxing
     * it in an if test or a boolean assignment then throws NullPointerException, so compare with
     * Boolean.TRUE.equals or check for null first.
     */
    @c_2("is_lock_mpin_genrated")
    @a_2
    private Boolean is_lock_mpin_genrated;

    /**
     * This flag and qr_attendace are separate fields set independently. Nothing here keeps the two
     * consistent.
     */
    @c_2("qr_attendace_self")
    @a_2
    private boolean qrAttendaceSelf;


    @c_2("hide_chat")
    @a_2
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
