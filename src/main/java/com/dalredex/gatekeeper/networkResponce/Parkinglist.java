package com.dalredex.gatekeeper.networkResponce;

import fd.a_2;
import fd.c_2;

/**
 * Parkinglist is a top-level class, unlike the nested Parcel and Unit types, so instances need no
 * enclosing object.
 */
public class Parkinglist {

    @a_2
    @c_2("visitor")
    private String visitor;
    @a_2
    @c_2("society_parking_id")
    private String societyParkingId;
    @a_2
    @c_2("parking_status")
    private String parkingStatus;
    @a_2
    @c_2("parking_area")
    private String parkingArea;
    @a_2
    @c_2("floor_id")
    private String floorId;
    @a_2
    @c_2("parking_type")
    private String parkingType;
    /**
     * This field is typed Object, so it can hold a value of any type. Callers must check the
     * runtime type with instanceof before casting, or the cast throws ClassCastException.
     */
    @a_2
    @c_2("vehicle_novisitor")
    private Object vehicleNovisitor;
    @a_2
    @c_2("parking_id")
    private String parkingId;
    @a_2
    @c_2("unit_id")
    private String unitId;
    @a_2
    @c_2("block_id")
    private String blockId;
    @a_2
    @c_2("society_id")
    private String societyId;
    @a_2
    @c_2("parking_name")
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
     * Returns the stored object unchanged, with no conversion to String.
     */
    public Object getVehicleNovisitor() {
        return vehicleNovisitor;
    }

    /**
     * Accepts any object, or null, without checking it.
     */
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
