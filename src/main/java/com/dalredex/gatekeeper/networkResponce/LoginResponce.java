/*
 * Gson target for a flat JSON reply that carries a status and a message string plus emp_*,
 * society_*, secretary_*, time-window and attendance keys, all at one level with no nested
 * objects. Each private field is filled from the key named in its @SerializedName. The paired
 * getters and setters only read or overwrite that one field, so no method depends on another or on
 * call order. A key absent from the JSON leaves its field at the Java default: null for the String
 * fields, false for the booleans and 0 for the ints. Unlike the other reply classes here, it does
 * not implement Serializable.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson builds this through the implicit no-arg constructor, so every field keeps its default until
 * a matching key is read.
 */
public class LoginResponce {

    /**
     * status is kept as raw text rather than a boolean, so callers decide the outcome by comparing
     * strings; null means the key was missing.
     */
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Identifiers such as emp_id, country_id and society_id arrive as strings; turning them into
     * numbers is left to callers, which must handle null and non-numeric text.
     */
    @SerializedName("emp_id")
    @Expose
    private String empId;

    @SerializedName("country_id")
    @Expose
    private String countryId;

    @SerializedName("emp_name")
    @Expose
    private String empName;

    @SerializedName("emp_profile")
    @Expose
    private String empProfile;

    @SerializedName("emp_mobile")
    @Expose
    private String empMobile;

    @SerializedName("emp_email")
    @Expose
    private String empEmail;

    @SerializedName("emp_address")
    @Expose
    private String empAddress;

    @SerializedName("emp_sallary")
    @Expose
    private String empSallary;

    /**
     * The JSON key strings must match what the server sends character for character, spelling
     * included; the Java field name can change freely because Gson matches on the annotation, not
     * the field name.
     */
    @SerializedName("emp_date_of_joing")
    @Expose
    private String empDateOfJoing;

    @SerializedName("society_name")
    @Expose
    private String society_name;

    @SerializedName("society_id")
    @Expose
    private String societyId;

    @SerializedName("society_address")
    @Expose
    private String society_address;

    @SerializedName("secretary_mobile")
    @Expose
    private String secretary_mobile;

    @SerializedName("secretary_email")
    @Expose
    private String secretary_email;

    /**
     * endTime and startTime are stored exactly as received; this class does no time parsing, so
     * any format check happens in the caller.
     */
    @SerializedName("endTime")
    @Expose
    private String endTime;

    @SerializedName("startTime")
    @Expose
    private String startTime;

    @SerializedName("socieaty_logo")
    @Expose
    private String socieaty_logo;

    /**
     * Declared int, so Gson expects a JSON number here; an absent key stays 0, while a value that
     * cannot be read as an int makes the whole fromJson call fail with JsonSyntaxException.
     */
    @SerializedName("intervalDuration")
    @Expose
    private int intervalDuration;

    @SerializedName("resident_in_out")
    @Expose
    private String resident_in_out;

    /**
     * A primitive boolean cannot tell false from a missing key; both give false, so an absent
     * qr_attendace or eye_attendace reads as off.
     */
    @SerializedName("qr_attendace")
    @Expose
    private boolean qr_attendace;

    @SerializedName("eye_attendace")
    @Expose
    private boolean eye_attendace;

    /**
     * eye_attempt is 0 when the key is absent, and callers cannot tell that apart from an explicit
     * 0.
     */
    @SerializedName("eye_attempt")
    @Expose
    private int eye_attempt;

    @SerializedName("child_security_menu_hide")
    @Expose
    private boolean child_security_menu_hide;


    /**
     * The boolean accessors use the is prefix while the int and String ones use get; Gson ignores
     * all these methods and works on the fields directly.
     */
    public boolean isChild_security_menu_hide() {
        return child_security_menu_hide;
    }

    public void setChild_security_menu_hide(boolean child_security_menu_hide) {
        this.child_security_menu_hide = child_security_menu_hide;
    }

    public int getEye_attempt() {
        return eye_attempt;
    }

    public void setEye_attempt(int eye_attempt) {
        this.eye_attempt = eye_attempt;
    }

    public boolean isEye_attendace() {
        return eye_attendace;
    }

    public void setEye_attendace(boolean eye_attendace) {
        this.eye_attendace = eye_attendace;
    }

    public boolean isQr_attendace() {
        return qr_attendace;
    }

    public void setQr_attendace(boolean qr_attendace) {
        this.qr_attendace = qr_attendace;
    }

    public String getResident_in_out() {
        return resident_in_out;
    }

    public void setResident_in_out(String resident_in_out) {
        this.resident_in_out = resident_in_out;
    }

    public String getSecretary_email() {
        return secretary_email;
    }

    public void setSecretary_email(String secretary_email) {
        this.secretary_email = secretary_email;
    }

    public String getSecretary_mobile() {
        return secretary_mobile;
    }

    public void setSecretary_mobile(String secretary_mobile) {
        this.secretary_mobile = secretary_mobile;
    }

    public String getSocieaty_logo() {
        return socieaty_logo;
    }

    public void setSocieaty_logo(String socieaty_logo) {
        this.socieaty_logo = socieaty_logo;
    }

    public int getIntervalDuration() {
        return intervalDuration;
    }

    public void setIntervalDuration(int intervalDuration) {
        this.intervalDuration = intervalDuration;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getSociety_address() {
        return society_address;
    }

    public void setSociety_address(String society_address) {
        this.society_address = society_address;
    }

    public String getSociety_name() {
        return society_name;
    }

    public void setSociety_name(String society_name) {
        this.society_name = society_name;
    }

    public String getSocietyId() {
        return societyId;
    }

    public void setSocietyId(String societyId) {
        this.societyId = societyId;
    }

    public String getEmpAddress() {
        return empAddress;
    }

    public void setEmpAddress(String empAddress) {
        this.empAddress = empAddress;
    }

    public String getEmpDateOfJoing() {
        return empDateOfJoing;
    }

    public void setEmpDateOfJoing(String empDateOfJoing) {
        this.empDateOfJoing = empDateOfJoing;
    }

    public String getEmpEmail() {
        return empEmail;
    }

    public void setEmpEmail(String empEmail) {
        this.empEmail = empEmail;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getEmpMobile() {
        return empMobile;
    }

    public void setEmpMobile(String empMobile) {
        this.empMobile = empMobile;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getEmpProfile() {
        return empProfile;
    }

    public void setEmpProfile(String empProfile) {
        this.empProfile = empProfile;
    }

    public String getEmpSallary() {
        return empSallary;
    }

    public void setEmpSallary(String empSallary) {
        this.empSallary = empSallary;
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
