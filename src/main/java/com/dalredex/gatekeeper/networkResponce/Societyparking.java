/*
 * Describes one parking area of a society. Gson maps the snake_case keys, including a nested
 * "parkinglist" array of Parkinglist entries. Two fields are typed Object and take whatever JSON
 * type the server sends, while the rest stay Strings.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Societyparking {

    /**
     * Matched only from the key spelled exactly "socieaty_parking_name"; editing the annotation
     * changes which key is read.
     */
    @Expose
    @SerializedName("socieaty_parking_name")
    private String socieatyParkingName;
    @Expose
    @SerializedName("society_id")
    private String societyId;
    @Expose
    @SerializedName("society_parking_id")
    private String societyParkingId;
    /**
     * Declared Object, so Gson's default handling stores a JSON string as String, a number as
     * Double (5 becomes 5.0), a boolean as Boolean and an object as a map; callers must check the
     * type before casting.
     */
    @Expose
    @SerializedName("society_parking_status")
    private Object societyParkingStatus;
    /**
     * Same Object rule: a bike count of 12 arrives as the Double 12.0, whereas total_car_parking,
     * typed String, keeps "12".
     */
    @Expose
    @SerializedName("total_bike_parking")
    private Object totalBikeParking;
    @Expose
    @SerializedName("total_car_parking")
    private String totalCarParking;
    /**
     * Null when the reply has no "parkinglist" key; an empty array gives an empty list.
     */
    @Expose
    @SerializedName("parkinglist")
    private List<Parkinglist> parkinglist = null;

    public List<Parkinglist> getParkinglist() {
        return parkinglist;
    }

    public String getSocieatyParkingName() {
        return socieatyParkingName;
    }

    public String getSocietyId() {
        return societyId;
    }

    public String getSocietyParkingId() {
        return societyParkingId;
    }

    public Object getSocietyParkingStatus() {
        return societyParkingStatus;
    }

    public Object getTotalBikeParking() {
        return totalBikeParking;
    }

    public String getTotalCarParking() {
        return totalCarParking;
    }

    public void setParkinglist(List<Parkinglist> parkinglist) {
        this.parkinglist = parkinglist;
    }

    public void setSocieatyParkingName(String socieatyParkingName) {
        this.socieatyParkingName = socieatyParkingName;
    }

    public void setSocietyId(String societyId) {
        this.societyId = societyId;
    }

    public void setSocietyParkingId(String societyParkingId) {
        this.societyParkingId = societyParkingId;
    }

    public void setSocietyParkingStatus(Object societyParkingStatus) {
        this.societyParkingStatus = societyParkingStatus;
    }

    public void setTotalBikeParking(Object totalBikeParking) {
        this.totalBikeParking = totalBikeParking;
    }

    public void setTotalCarParking(String totalCarParking) {
        this.totalCarParking = totalCarParking;
    }
}
