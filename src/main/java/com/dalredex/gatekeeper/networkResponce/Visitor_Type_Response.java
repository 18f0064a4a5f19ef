/*
 * Reads a JSON reply that lists visitor categories: a top-level "visitor_main_type" array of main
 * types, each with a "visitor_sub_type" array, bound by Gson through @SerializedName. Its keys and
 * nesting match VisitorTypeResponse, but here the sub type class is an inner class. Callers reach
 * a sub type as getVisitorMainType().get(i).getVisitorSubType().get(j) and can mark it with a flag
 * kept only on the Java object.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Visitor_Type_Response implements Serializable {

    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * Stays null when "visitor_main_type" is missing or null, so callers must null-check before
     * iterating; [] gives an empty list.
     */
    @Expose
    @SerializedName("visitor_main_type")
    private List<VisitorMainType> visitorMainType = null;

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

    public List<VisitorMainType> getVisitorMainType() {
        return visitorMainType;
    }

    public void setVisitorMainType(List<VisitorMainType> visitorMainType) {
        this.visitorMainType = visitorMainType;
    }

    /**
     * Static nested, so it needs no outer instance, and Java serialization writes only its own
     * fields and its list.
     */
    public static class VisitorMainType implements Serializable {

        @Expose
        @SerializedName("main_type_image")
        private String mainTypeImage;
        @Expose
        @SerializedName("main_type_name")
        private String mainTypeName;
        @Expose
        @SerializedName("visitor_main_full_img")
        private String visitorMainFullImg;
        @Expose
        @SerializedName("visitor_main_type_id")
        private String visitorMainTypeId;
        @Expose
        @SerializedName("visitor_type")
        private String visitorType;
        /**
         * Follows the same null rules as the outer list. Its elements are the inner
         * VisitorSubType, each tied to an enclosing Visitor_Type_Response.
         */
        @Expose
        @SerializedName("visitor_sub_type")
        private List<VisitorSubType> visitorSubType = null;

        public String getMainTypeImage() {
            return mainTypeImage;
        }

        public void setMainTypeImage(String mainTypeImage) {
            this.mainTypeImage = mainTypeImage;
        }

        public String getMainTypeName() {
            return mainTypeName;
        }

        public void setMainTypeName(String mainTypeName) {
            this.mainTypeName = mainTypeName;
        }

        public String getVisitorMainFullImg() {
            return visitorMainFullImg;
        }

        public void setVisitorMainFullImg(String visitorMainFullImg) {
            this.visitorMainFullImg = visitorMainFullImg;
        }

        public String getVisitorMainTypeId() {
            return visitorMainTypeId;
        }

        public void setVisitorMainTypeId(String visitorMainTypeId) {
            this.visitorMainTypeId = visitorMainTypeId;
        }

        public List<VisitorSubType> getVisitorSubType() {
            return visitorSubType;
        }

        public void setVisitorSubType(List<VisitorSubType> visitorSubType) {
            this.visitorSubType = visitorSubType;
        }

        public String getVisitorType() {
            return visitorType;
        }

        public void setVisitorType(String visitorType) {
            this.visitorType = visitorType;
        }

    }

    /**
     * Not static, so each sub type keeps a reference to an enclosing Visitor_Type_Response.
     * Creating one in code needs an outer instance, and Java serialization of one sub type also
     * writes that outer response.
     */
    public class VisitorSubType implements Serializable {

        @Expose
        @SerializedName("visitor_sub_type_id")
        private String visitorSubTypeId;
        @Expose
        @SerializedName("visitor_sub_type_name")
        private String visitorSubTypeName;
        @Expose
        @SerializedName("visitor_sub_image")
        private String visitor_sub_image;
        private boolean isClicked=false;

        public String getVisitorSubTypeId() {
            return visitorSubTypeId;
        }

        public void setVisitorSubTypeId(String visitorSubTypeId) {
            this.visitorSubTypeId = visitorSubTypeId;
        }

        public String getVisitorSubTypeName() {
            return visitorSubTypeName;
        }

        public void setVisitorSubTypeName(String visitorSubTypeName) {
            this.visitorSubTypeName = visitorSubTypeName;
        }

        public String getVisitor_sub_image() {
            return visitor_sub_image;
        }

        public void setVisitor_sub_image(String visitor_sub_image) {
            this.visitor_sub_image = visitor_sub_image;
        }

        public boolean isClicked() {
            return isClicked;
        }

        /**
         * Sets the flag on the object held in the parsed list itself, so the change is visible
         * through every reference to that response.
         */
        public void setClicked(boolean clicked) {
            isClicked = clicked;
        }
    }

}
