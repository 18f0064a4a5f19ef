/*
 * Gson target for the society list: "society" becomes a list of Society entries carrying id, name,
 * address, server url, an extra value and the is_firebase flag, with status and message inherited
 * from CommenResponce. SocietyAdapter shows these rows and passes url and extraValue to its
 * listener when one is picked.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * getSociety: the societies the guard can pick; each carries the base url of its server.
 */
public class SocietyResponce extends CommenResponce {

    @SerializedName("society")
    @Expose
    private List<Society> society;

    public List<Society> getSociety() {
        return society;
    }

    public static class Society implements Serializable {

        @SerializedName("society_id")
        @Expose
        private String societyId;
        @SerializedName("society_name")
        @Expose
        private String societyName;
        @SerializedName("society_address")
        @Expose
        private String societyAddress;
        /**
         * The society's server base url, handed unchanged to SocietyAdapter's selection listener.
         */
        @SerializedName("url")
        @Expose
        private String url;
        @SerializedName("extra_value")
        @Expose
        private String extraValue;
        /**
         * A primitive, so a reply without "is_firebase" leaves it false.
         */
        @SerializedName("is_firebase")
        @Expose
        private boolean isFirebase;

        public String getSocietyId() {
            return societyId;
        }

        public String getSocietyName() {
            return societyName;
        }

        public String getSocietyAddress() {
            return societyAddress;
        }

        public String getUrl() {
            return url;
        }

        public String getExtraValue() {
            return extraValue;
        }

        public boolean isFirebase() {
            return isFirebase;
        }
    }
}
