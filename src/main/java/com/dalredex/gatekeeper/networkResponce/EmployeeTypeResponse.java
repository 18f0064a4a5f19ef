/*
 * Holds the parsed reply listing employee types. Gson maps status, message and the employee_Type
 * array, turning each element into an EmployeeType whose id, name, icon, status and society id are
 * all strings, stored without checks.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmployeeTypeResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * JSON key matching is case-sensitive, so only a key spelled employee_Type, with a capital T,
     * fills this list. With any other spelling, or no key at all, it stays null.
     */
    @SerializedName("employee_Type")
    @Expose
    private List<EmployeeType> employeeType = null;

    /**
     * Returns the stored list itself, which may be null.
     */
    public List<EmployeeType> getEmployeeType() {
        return employeeType;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public void setEmployeeType(List<EmployeeType> employeeType) {
        this.employeeType = employeeType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }



    /**
     * A non-static inner class, so creating one in Java code needs an enclosing
     * EmployeeTypeResponse instance.
     */
    public class EmployeeType {

        @SerializedName("emp_type_id")
        @Expose
        private String empTypeId;
        @SerializedName("emp_type_name")
        @Expose
        private String empTypeName;
        @SerializedName("emp_type_icon")
        @Expose
        private String empTypeIcon;
        /**
         * The status arrives as text, and nothing in this class interprets it.
         */
        @SerializedName("emp_type_status")
        @Expose
        private String empTypeStatus;
        @SerializedName("society_id")
        @Expose
        private String societyId;

        public String getEmpTypeIcon() {
            return empTypeIcon;
        }

        public String getEmpTypeId() {
            return empTypeId;
        }

        public String getEmpTypeName() {
            return empTypeName;
        }

        public String getEmpTypeStatus() {
            return empTypeStatus;
        }

        public String getSocietyId() {
            return societyId;
        }

        public void setEmpTypeIcon(String empTypeIcon) {
            this.empTypeIcon = empTypeIcon;
        }

        public void setEmpTypeId(String empTypeId) {
            this.empTypeId = empTypeId;
        }

        public void setEmpTypeName(String empTypeName) {
            this.empTypeName = empTypeName;
        }

        public void setEmpTypeStatus(String empTypeStatus) {
            this.empTypeStatus = empTypeStatus;
        }

        public void setSocietyId(String societyId) {
            this.societyId = societyId;
        }
    }

}
