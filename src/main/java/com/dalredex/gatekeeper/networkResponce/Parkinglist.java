/*
 * Maps one parking entry from JSON onto fields through Gson's @SerializedName keys, with every
 * value kept as a String except vehicle_novisitor. Unlike the reply classes beside it, it has no
 * status or message and stands on its own rather than as an inner class.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Does not implement Serializable, so passing an instance to Java serialization throws
 * NotSerializableException.
 */
public class Parkinglist {

    /**
     * "visitor" is read as text, and nothing here relates it to vehicle_novisitor or
     * parking_status.
     */
    @Expose
    @SerializedName("visitor")
    private String visitor;
    @Expose
    @SerializedName("society_parking_id")
    private String societyParkingId;
    @Expose
    @SerializedName("parking_status")
    private String parkingStatus;
    @Expose
    @SerializedName("parking_area")
    private String parkingArea;
    @Expose
    @SerializedName("floor_id")
    private String floorId;
    @Expose
    @SerializedName("parking_type")
    private String parkingType;
    /**
     * Declared as Object, so Gson's default handling decides the runtime type from the JSON token:
     * a string becomes a String, a number a Double (7 arrives as 7.0), an object a LinkedTreeMap,
     * an array an ArrayList and null stays null.
     */
    @Expose
    @SerializedName("vehicle_novisitor")
    private Object vehicleNovisitor;
    @Expose
    @SerializedName("parking_id")
    private String parkingId;
    @Expose
    @SerializedName("unit_id")
    private String unitId;
    @Expose
    @SerializedName("block_id")
    private String blockId;
    @Expose
    @SerializedName("society_id")
    private String societyId;
    @Expose
    @SerializedName("parking_name")
    private String parkingName;

    public String getVisitor() {
        return visitor;
    }

    public void setVisitor(String visitor) {
        this.visitor = visitor;
    }

    public String getSocietyParkingId() {
        return societyParkingId;
    }

    public void setSocietyParkingId(String societyParkingId) {
        this.societyParkingId = societyParkingId;
    }

    public String getParkingStatus() {
        return parkingStatus;
    }

    public void setParkingStatus(String parkingStatus) {
        this.parkingStatus = parkingStatus;
    }

    public String getParkingArea() {
        return parkingArea;
    }

    public void setParkingArea(String parkingArea) {
        this.parkingArea = parkingArea;
    }

    public String getFloorId() {
        return floorId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public String getParkingType() {
        return parkingType;
    }

    public void setParkingType(String parkingType) {
        this.parkingType = parkingType;
    }

    /**
     * Callers must test the returned value with instanceof before casting, since its type changes
     * with what the reply sent.
     */
    public Object getVehicleNovisitor() {
        return vehicleNovisitor;
    }

    public void setVehicleNovisitor(Object vehicleNovisitor) {
        this.vehicleNovisitor = vehicleNovisitor;
    }

    public String getParkingId() {
        return parkingId;
    }

    public void setParkingId(String parkingId) {
        this.parkingId = parkingId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public String getSocietyId() {
        return societyId;
    }

    public void setSocietyId(String societyId) {
        this.societyId = societyId;
    }

    public String getParkingName() {
        return parkingName;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
    }
}
