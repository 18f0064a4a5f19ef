/*
 * Holds the parsed reply that lists the units one building resource works in. Gson fills each
 * field from the JSON key in its @SerializedName, and status and message come from CommenResponce.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * getResourceUnitList: the units a building resource (staff) works in.
 */
public class BuildingResourceUnitsResponse extends CommenResponce {

    @SerializedName("working_units")
    @Expose
    private List<WorkingUnit> workingUnits;

    /**
     * Returns null when the reply has no working_units key.
     */
    public List<WorkingUnit> getWorkingUnits() {
        return workingUnits;
    }

    public static class WorkingUnit implements Serializable {

        /**
         * Each unit carries both an employee_unit_id and a unit_id, kept as separate strings;
         * user_name is read for each unit as given.
         */
        @SerializedName("employee_unit_id")
        @Expose
        private String employeeUnitId;
        @SerializedName("unit_id")
        @Expose
        private String unitId;
        @SerializedName("unit_name")
        @Expose
        private String unitName;
        @SerializedName("user_name")
        @Expose
        private String userName;

        public String getEmployeeUnitId() {
            return employeeUnitId;
        }

        public String getUnitId() {
            return unitId;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getUserName() {
            return userName;
        }
    }
}
