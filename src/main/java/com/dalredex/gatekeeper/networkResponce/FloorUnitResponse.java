/*
 * Holds a reply whose floors array Gson parses into MemberResponce.Floor entries, reusing that
 * type. The list stays null if the floors key is absent.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FloorUnitResponse extends CommenResponce {

    @SerializedName("floors")
    @Expose
    private List<MemberResponce.Floor> floors = null;

    public List<MemberResponce.Floor> getFloors() {
        return floors;
    }

    public void setFloors(List<MemberResponce.Floor> floors) {
        this.floors = floors;
    }

}
