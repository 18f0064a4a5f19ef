/*
 * Wraps a reply carrying a status, a message and five lists of StaffVisitorList entries, each read
 * by Gson from its own JSON key. Every list starts as null and stays null when its key is absent,
 * so callers must null-check a getter's result before iterating.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StaffVisitorResponce implements Serializable {

    /**
     * status is a String, so any success test compares the text exactly as the payload sends it.
     */
    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("list_common")
    private List<StaffVisitorList> list_common = null;


    @Expose
    @SerializedName("list_visitor")
    private List<StaffVisitorList> list_visitor = null;


    @Expose
    @SerializedName("list_staff")
    private List<StaffVisitorList> list_staff = null;


    @Expose
    @SerializedName("list_daily")
    private List<StaffVisitorList> list_daily = null;

    /**
     * The plain "list" key is separate from the four prefixed lists. An entry that appears under
     * several keys is decoded into separate objects.
     */
    @Expose
    @SerializedName("list")
    private List<StaffVisitorList> list = null;

    public String getStatus() {
        return status;
    }
    public String getMessage() {
        return message;
    }

    public List<StaffVisitorList> getList_common() {
        return list_common;
    }

    public List<StaffVisitorList> getList() {
        return list;
    }

    public List<StaffVisitorList> getList_visitor() {
        return list_visitor;
    }

    public List<StaffVisitorList> getList_staff() {
        return list_staff;
    }

    public List<StaffVisitorList> getList_daily() {
        return list_daily;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setList_common(List<StaffVisitorList> list_common) {
        this.list_common = list_common;
    }

    public void setList(List<StaffVisitorList> list) {
        this.list = list;
    }

    public void setList_visitor(List<StaffVisitorList> list_visitor) {
        this.list_visitor = list_visitor;
    }

    public void setList_staff(List<StaffVisitorList> list_staff) {
        this.list_staff = list_staff;
    }

    public void setList_daily(List<StaffVisitorList> list_daily) {
        this.list_daily = list_daily;
    }


}
