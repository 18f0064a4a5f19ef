/*
 * Holds one decoded reply listing units together with their parking details: a status, a message,
 * a population value and a list of Unit records, each filled by Gson from the JSON key named in
 * its @SerializedName. Each Unit flattens user, unit, block, floor and parking data into a single
 * row of Strings, with no nested objects and no typed numbers or dates. A caller checks status or
 * message, then reads units through getUnits and the Unit getters; nothing here filters, sorts or
 * validates the rows. Any key missing from the reply leaves the matching field null.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable together with its inner Unit class, so the whole reply, list included,
 * can pass through Java serialization as one object graph.
 */
public class ParkingListResponce implements Serializable {

    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Kept as text like every other value here; a JSON number is stored as its digits, so
     * arithmetic needs a parse that copes with null or non-numeric input.
     */
    @Expose
    @SerializedName("population")
    private String population;
    /**
     * Stays null, not empty, when the reply has no "units" key or a JSON null there, so getUnits
     * callers must check before iterating.
     */
    @Expose
    @SerializedName("units")
    private List<Unit> units = null;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPopulation() {
        return population;
    }

    public void setPopulation(String population) {
        this.population = population;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by every holder of this
     * response.
     */
    public List<Unit> getUnits() {
        return units;
    }

    public void setUnits(List<Unit> units) {
        this.units = units;
    }

    /**
     * Unit is an inner class, not static, so Java code creating one needs an enclosing
     * ParkingListResponce instance, and its serialized form carries a reference to that instance,
     * which is why the outer class also has to be Serializable.
     */
    public class Unit implements Serializable {

        @Expose
        @SerializedName("vehicle_no")
        private String vehicleNo;
        @Expose
        @SerializedName("user_id")
        private String userId;
        @Expose
        @SerializedName("floor_id")
        private String floorId;
        @Expose
        @SerializedName("user_unit_id")
        private String userUnitId;
        @Expose
        @SerializedName("unit_status")
        private String unitStatus;
        @Expose
        @SerializedName("block_id")
        private String blockId;
        @Expose
        @SerializedName("user_mobile")
        private String userMobile;
        @Expose
        @SerializedName("society_id")
        private String societyId;
        @Expose
        @SerializedName("parking_type")
        private String parkingType;
        /**
         * Stored as raw text in the reply's own format; nothing here parses or checks it, so code
         * comparing visit dates must know that format first.
         */
        @Expose
        @SerializedName("visit_date")
        private String visit_date;
        @Expose
        @SerializedName("unit_id")
        private String unitId;
        @Expose
        @SerializedName("user_status")
        private String userStatus;
        @Expose
        @SerializedName("parking_status")
        private String parkingStatus;
        @Expose
        @SerializedName("public_mobile")
        private String publicMobile;
        @Expose
        @SerializedName("parking_id")
        private String parkingId;
        /**
         * "socity_parking" and "society_parking_id" are separate keys filling separate fields;
         * each string must match the reply's spelling exactly, since Gson matches keys letter for
         * letter and a mismatch just leaves the field null.
         */
        @Expose
        @SerializedName("socity_parking")
        private String socityParking;
        @Expose
        @SerializedName("unit_name")
        private String unitName;
        @Expose
        @SerializedName("user_email")
        private String userEmail;
        @Expose
        @SerializedName("parking_name")
        private String parkingName;
        @Expose
        @SerializedName("block_name")
        private String blockName;
        /**
         * "user_type_view" and "user_type" are read independently, as are "parking_name_view" and
         * "parking_name"; nothing here derives one from the other or keeps them consistent.
         */
        @Expose
        @SerializedName("user_type_view")
        private String userTypeView;
        /**
         * "user_block_id" and "user_floor_id" sit beside "block_id" and "floor_id" as separate
         * fields, and the class never compares them, so which pair applies is left to the caller.
         */
        @Expose
        @SerializedName("user_block_id")
        private String userBlockId;
        @Expose
        @SerializedName("user_type")
        private String userType;
        @Expose
        @SerializedName("parking_name_view")
        private String parkingNameView;
        @Expose
        @SerializedName("user_floor_id")
        private String userFloorId;
        @Expose
        @SerializedName("user_full_name")
        private String userFullName;
        @Expose
        @SerializedName("society_parking_id")
        private String societyParkingId;

        /**
         * Getters return the fields exactly as Gson stored them, with no trimming or defaults, so
         * an omitted key reads back as null.
         */
        public String getBlockId() {
            return blockId;
        }

        public void setBlockId(String blockId) {
            this.blockId = blockId;
        }

        public String getBlockName() {
            return blockName;
        }

        public void setBlockName(String blockName) {
            this.blockName = blockName;
        }

        public String getFloorId() {
            return floorId;
        }

        public void setFloorId(String floorId) {
            this.floorId = floorId;
        }

        public String getParkingId() {
            return parkingId;
        }

        public void setParkingId(String parkingId) {
            this.parkingId = parkingId;
        }

        public String getParkingName() {
            return parkingName;
        }

        public void setParkingName(String parkingName) {
            this.parkingName = parkingName;
        }

        public String getParkingNameView() {
            return parkingNameView;
        }

        public void setParkingNameView(String parkingNameView) {
            this.parkingNameView = parkingNameView;
        }

        public String getParkingStatus() {
            return parkingStatus;
        }

        public void setParkingStatus(String parkingStatus) {
            this.parkingStatus = parkingStatus;
        }

        public String getParkingType() {
            return parkingType;
        }

        public void setParkingType(String parkingType) {
            this.parkingType = parkingType;
        }

        public String getPublicMobile() {
            return publicMobile;
        }

        public void setPublicMobile(String publicMobile) {
            this.publicMobile = publicMobile;
        }

        public String getSocietyId() {
            return societyId;
        }

        public void setSocietyId(String societyId) {
            this.societyId = societyId;
        }

        public String getSocietyParkingId() {
            return societyParkingId;
        }

        public void setSocietyParkingId(String societyParkingId) {
            this.societyParkingId = societyParkingId;
        }

        public String getSocityParking() {
            return socityParking;
        }

        public void setSocityParking(String socityParking) {
            this.socityParking = socityParking;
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

        public String getUnitStatus() {
            return unitStatus;
        }

        public void setUnitStatus(String unitStatus) {
            this.unitStatus = unitStatus;
        }

        public String getUserBlockId() {
            return userBlockId;
        }

        public void setUserBlockId(String userBlockId) {
            this.userBlockId = userBlockId;
        }

        public String getUserEmail() {
            return userEmail;
        }

        public void setUserEmail(String userEmail) {
            this.userEmail = userEmail;
        }

        public String getUserFloorId() {
            return userFloorId;
        }

        public void setUserFloorId(String userFloorId) {
            this.userFloorId = userFloorId;
        }

        public String getUserFullName() {
            return userFullName;
        }

        public void setUserFullName(String userFullName) {
            this.userFullName = userFullName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public void setUserMobile(String userMobile) {
            this.userMobile = userMobile;
        }

        public String getUserStatus() {
            return userStatus;
        }

        public void setUserStatus(String userStatus) {
            this.userStatus = userStatus;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getUserTypeView() {
            return userTypeView;
        }

        public void setUserTypeView(String userTypeView) {
            this.userTypeView = userTypeView;
        }

        public String getUserUnitId() {
            return userUnitId;
        }

        public void setUserUnitId(String userUnitId) {
            this.userUnitId = userUnitId;
        }

        /**
         * The vehicle number is plain text as sent; nothing here normalises case or spacing, so
         * matching it against typed input needs the caller's own normalising.
         */
        public String getVehicleNo() {
            return vehicleNo;
        }

        public void setVehicleNo(String vehicleNo) {
            this.vehicleNo = vehicleNo;
        }

        public String getVisit_date() {
            return visit_date;
        }

        public void setVisit_date(String visit_date) {
            this.visit_date = visit_date;
        }
    }
}
