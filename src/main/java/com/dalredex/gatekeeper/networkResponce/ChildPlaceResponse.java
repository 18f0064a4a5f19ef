/*
 * Holds the parsed list of places a child may be allowed to go, each an id and a display name that
 * Gson fills from the keys in @SerializedName.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * getChildAllowType: the places a child may be allowed to go.
 */
public class ChildPlaceResponse extends CommenResponce {

    @SerializedName("child_types")
    @Expose
    private List<ChildType> childTypes;

    /**
     * Returns null when the child_types key is absent.
     */
    public List<ChildType> getChildTypes() {
        return childTypes;
    }

    public static class ChildType implements Serializable {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
