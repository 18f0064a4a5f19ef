/*
 * Reads a JSON reply that lists visitor categories: a top-level "visitor_main_type" array of main
 * types, each carrying its own "visitor_sub_type" array, with keys bound through Gson's
 * @SerializedName. A sub type is reached as
 * getVisitorMainType().get(i).getVisitorSubType().get(j). Sub types also carry a selection flag
 * that is kept only on the Java object and is not one of the named JSON keys.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VisitorTypeResponse implements Serializable {

    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * Stays null when the reply lacks "visitor_main_type" or sends null, so callers must
     * null-check before iterating; [] gives an empty list instead.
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
     * Static nested, so it holds no outer reference, and Java serialization writes only its own
     * fields and its sub type list.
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
         * Follows the same null rules as the outer list. Each sub type created by parsing starts
         * with its flag set to false.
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
     * Uses the same JSON keys as Visitor_Type_Response.VisitorSubType, but is static here, so it
     * can be created without an outer instance.
     */
    public static class VisitorSubType implements Serializable {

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
         * Changes the flag on the very object held in the parsed list, so every holder of that
         * response sees the new value.
         */
        public void setClicked(boolean clicked) {
            isClicked = clicked;
        }
    }

}
