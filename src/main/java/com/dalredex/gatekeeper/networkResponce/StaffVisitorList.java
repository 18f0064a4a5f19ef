/*
 * Holds one visitor or staff entry as Gson decodes it from a JSON payload, with each field bound
 * to its JSON key by @SerializedName rather than by its Java name. Ids, counts, durations and the
 * temperature are all kept as Strings, so code that needs a number must parse the value and handle
 * null. Only the late, expected-QR and re-enter flags are booleans. The class has no logic of its
 * own: the no-argument constructor, getters and setters only let Gson and callers fill and read
 * the fields. Serializable lets a whole entry be written with Java object serialization.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StaffVisitorList implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("profile_img")
    private String profileImg;

    @Expose
    @SerializedName("profile_img_name")
    private String profileImgName;

    @Expose
    @SerializedName("visiting_reason")
    private String visitingReason;

    @Expose
    @SerializedName("visitor_type")
    private String visitorType;

    @Expose
    @SerializedName("visitor_sub_type_id")
    private String visitor_sub_type_id;

    @Expose
    @SerializedName("expected_type")
    private String expected_type;

    @Expose
    @SerializedName("parking_type")
    private String parking_type;

    @Expose
    @SerializedName("color_status")
    private String colorStatus;

    @Expose
    @SerializedName("visitor_status")
    private String visitorStatus;

    @Expose
    @SerializedName("mobile")
    private String mobile;

    @Expose
    @SerializedName("temperature")
    private String temperature;

    @Expose
    @SerializedName("vehicle_no")
    private String vehicle_no;

    /**
     * with_mask is a String, not a boolean, so the payload's text is kept as it is and any yes/no
     * test has to compare that text.
     */
    @Expose
    @SerializedName("with_mask")
    private String withMask;

    @Expose
    @SerializedName("qr_code")
    private String qrCode;

    @Expose
    @SerializedName("otp")
    private String otp;

    @Expose
    @SerializedName("block_id")
    private String blockId;

    @Expose
    @SerializedName("floor_id")
    private String floorId;

    /**
     * Durations arrive as text because Gson's String adapter also accepts a JSON number and keeps
     * its literal. For example, "duration_sec": 90 becomes the String "90", and callers must parse
     * it before doing arithmetic.
     */
    @Expose
    @SerializedName("duration")
    private String duration;

    @Expose
    @SerializedName("duration_sec")
    private String durationSec;

    @Expose
    @SerializedName("des_block")
    private String desBlock;

    @Expose
    @SerializedName("last_in")
    private String lastIn;

    @Expose
    @SerializedName("unit_id")
    private String unitId;

    /**
     * The JSON key is "workig_units" while the field is workingUnits. Gson matches the key
     * exactly, so the annotation string must stay identical to what the payload sends, or the
     * field stays null.
     */
    @Expose
    @SerializedName("workig_units")
    private String workingUnits;

    /**
     * A visitor count of 3 reaches callers as "3", and the field is null when the key is missing,
     * so parse it only after a null check.
     */
    @Expose
    @SerializedName("number_of_visitor")
    private String numberOfVisitor;

    @Expose
    @SerializedName("leave_parcel_at_gate")
    private String leave_parcel_at_gate;

    @Expose
    @SerializedName("parcel_collect_master_id")
    private String parcel_collect_master_id;

    @Expose
    @SerializedName("qr_code_master_id")
    private String qr_code_master_id;


    @Expose
    @SerializedName("visit_date")
    private String visitDate;
    @Expose
    @SerializedName("late_msg")
    private String late_msg;
    /**
     * lateStatus has no initializer, but a boolean field defaults to false in Java. Gson does not
     * assign null to a primitive field, so an absent or null late_status leaves it false.
     */
    @Expose
    @SerializedName("late_status")
    private boolean lateStatus;
    /**
     * The =false initializers run because Gson creates entries through the public no-argument
     * constructor. They keep the flag false when qr_code_is_expected or re_enter is absent.
     */
    @Expose
    @SerializedName("qr_code_is_expected")
    private boolean qrCodeIsExpected=false;
    @Expose
    @SerializedName("re_enter")
    private boolean reEnter=false;

    public boolean isQrCodeIsExpected() {
        return qrCodeIsExpected;
    }

    public void setQrCodeIsExpected(boolean qrCodeIsExpected) {
        this.qrCodeIsExpected = qrCodeIsExpected;
    }
    public boolean isLateStatus() {
        return lateStatus;
    }

    public void setLateStatus(boolean lateStatus) {
        this.lateStatus = lateStatus;
    }

    public String getLate_msg() {
        return late_msg;
    }

    public void setLate_msg(String late_msg) {
        this.late_msg = late_msg;
    }

    /**
     * Fields declared after the first accessors are bound just like the others, since their
     * position in the class body does not matter to Gson.
     */
    @Expose
    @SerializedName("country_code")
    private String country_code;


    @Expose
    @SerializedName("type")
    private String type;


    @Expose
    @SerializedName("visit_from")
    private String visit_from;

    /**
     * Entry and exit date-times are stored as unparsed strings with no conversion, so any ordering
     * or comparison of them needs parsing first.
     */
    @Expose
    @SerializedName("visit_date_time")
    private String visitDateTime;

    @Expose
    @SerializedName("visit_exit_date_time")
    private String visitExitDateTime;

    @Expose
    @SerializedName("parent_visitor_id")
    private String parent_visitor_id;


    @Expose
    @SerializedName("visit_logo")
    private String visit_logo;



    @Expose
    @SerializedName("visitor_mobile_new")
    private String visitor_mobile_new;

    public String getExpected_type() {
        return expected_type;
    }

    public void setExpected_type(String expected_type) {
        this.expected_type = expected_type;
    }

    public String getParking_type() {
        return parking_type;
    }

    public void setParking_type(String parking_type) {
        this.parking_type = parking_type;
    }

    public String getDurationSec() {
        return durationSec;
    }

    public void setDurationSec(String durationSec) {
        this.durationSec = durationSec;
    }

    public String getParent_visitor_id() {
        return parent_visitor_id;
    }

    public void setParent_visitor_id(String parent_visitor_id) {
        this.parent_visitor_id = parent_visitor_id;
    }




    public String getVisitExitDateTime() {
        return visitExitDateTime;
    }

    public void setVisitExitDateTime(String visitExitDateTime) {
        this.visitExitDateTime = visitExitDateTime;
    }
    public String getVisitDateTime() {
        return visitDateTime;
    }

    public void setVisitDateTime(String visitDateTime) {
        this.visitDateTime = visitDateTime;
    }

    public String getVisit_from() {
        return visit_from;
    }

    public void setVisit_from(String visit_from) {
        this.visit_from = visit_from;
    }

    public String getVisitor_mobile_new() {
        return visitor_mobile_new;
    }

    public void setVisitor_mobile_new(String visitor_mobile_new) {
        this.visitor_mobile_new = visitor_mobile_new;
    }

    public String getVisitor_sub_type_id() {
        return visitor_sub_type_id;
    }

    public void setVisitor_sub_type_id(String visitor_sub_type_id) {
        this.visitor_sub_type_id = visitor_sub_type_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }


    /**
     * Gson uses this no-argument constructor when it builds an entry, and that is what runs the
     * field initializers. If a constructor with parameters were added without keeping this one,
     * Gson would allocate instances without running any constructor.
     */
    public StaffVisitorList() {
    }

    public String getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }



    public String getVisitingReason() {
        return visitingReason;
    }

    public void setVisitingReason(String visitingReason) {
        this.visitingReason = visitingReason;
    }

    public String getVisitorType() {
        return visitorType;
    }

    public void setVisitorType(String visitorType) {
        this.visitorType = visitorType;
    }

    public String getColorStatus() {
        return colorStatus;
    }

    public void setColorStatus(String colorStatus) {
        this.colorStatus = colorStatus;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVehicle_no() {
        return vehicle_no;
    }

    public void setVehicle_no(String vehicle_no) {
        this.vehicle_no = vehicle_no;
    }

    public String getVisitorStatus() {
        return visitorStatus;
    }

    public void setVisitorStatus(String visitorStatus) {
        this.visitorStatus = visitorStatus;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public void setProfileImg(String profileImg) {
        this.profileImg = profileImg;
    }

    public String getProfileImgName() {
        return profileImgName;
    }

    public void setProfileImgName(String profileImgName) {
        this.profileImgName = profileImgName;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public String getFloorId() {
        return floorId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public String getLastIn() {
        return lastIn;
    }

    public void setLastIn(String lastIn) {
        this.lastIn = lastIn;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getWorkingUnits() {
        return workingUnits;
    }

    public void setWorkingUnits(String workingUnits) {
        this.workingUnits = workingUnits;
    }

    public String getNumberOfVisitor() {
        return numberOfVisitor;
    }

    public void setNumberOfVisitor(String numberOfVisitor) {
        this.numberOfVisitor = numberOfVisitor;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDesBlock() {
        return desBlock;
    }

    public void setDesBlock(String desBlock) {
        this.desBlock = desBlock;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getVisit_logo() {
        return visit_logo;
    }

    public void setVisit_logo(String visit_logo) {
        this.visit_logo = visit_logo;
    }

    public String getWithMask() {
        return withMask;
    }

    public void setWithMask(String withMask) {
        this.withMask = withMask;
    }
    /**
     * Parcel and QR master fields are plain strings copied from the payload, and the setters do no
     * checks, so null or empty values pass through unchanged.
     */
    public String getLeave_parcel_at_gate() {
        return leave_parcel_at_gate;
    }

    public void setLeave_parcel_at_gate(String leave_parcel_at_gate) {
        this.leave_parcel_at_gate = leave_parcel_at_gate;
    }

    public String getParcel_collect_master_id() {
        return parcel_collect_master_id;
    }

    public void setParcel_collect_master_id(String parcel_collect_master_id) {
        this.parcel_collect_master_id = parcel_collect_master_id;
    }

    public String getQr_code_master_id() {
        return qr_code_master_id;
    }

    public void setQr_code_master_id(String qr_code_master_id) {
        this.qr_code_master_id = qr_code_master_id;
    }

    /**
     * Returns false unless the payload carried re_enter as true or setReEnter changed it.
     */
    public boolean isReEnter() {
        return reEnter;
    }

    public void setReEnter(boolean reEnter) {
        this.reEnter = reEnter;
    }
}
