/*
 * Models a reply listing building resource records, each a BuildingResource that holds emp details
 * such as name, address, mobile, type, two QR code strings, id-proof and profile references, and
 * working-unit data, every one of them a string. Gson fills the fields through their
 * @SerializedName keys, and each getter or setter reads or writes a single field with no
 * validation or conversion. Several Java field names differ from their bound keys, so the key in
 * @SerializedName, not the field name, decides which JSON value a getter returns.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BuildingResourceResponse {

    /**
     * Starts null and remains null when "building_resource" is missing, so iterate only after a
     * null check.
     */
    @Expose
    @SerializedName("building_resource")
    private List<BuildingResource> buildingResource = null;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("status")
    private String status;

    public List<BuildingResource> getBuildingResource() {
        return buildingResource;
    }

    public void setBuildingResource(List<BuildingResource> buildingResource) {
        this.buildingResource = buildingResource;
    }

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

    /**
     * A non-static inner class: each record keeps an implicit reference to its enclosing
     * BuildingResourceResponse, so code outside must create one as response.new
     * BuildingResource().
     */
    public class BuildingResource implements Serializable {

        @Expose
        @SerializedName("emp_name")
        private String empName;
        @Expose
        @SerializedName("emp_address")
        private String empAddress;
        @Expose
        @SerializedName("emp_mobile")
        private String empMobile;
        /**
         * Kept as the raw string sent, with no date parsing here; the key spelling
         * "emp_date_of_joing" must stay exactly as written for the value to bind.
         */
        @Expose
        @SerializedName("emp_date_of_joing")
        private String empDateOfJoing;
        /**
         * qrCode and qrCodeIos bind to two different keys and are independent strings; setting one
         * does not update the other.
         */
        @Expose
        @SerializedName("qr_code")
        private String qrCode;
        @Expose
        @SerializedName("qr_code_ios")
        private String qrCodeIos;
        @Expose
        @SerializedName("emp_id")
        private String empId;
        @Expose
        @SerializedName("emp_type_id")
        private String empTypeId;
        /**
         * Java names and SerializedName values do not line up by name. empIdProofBack is bound to
         * "emp_id_proof_view1", and empIdProofFront below to "emp_id_proof_view".
         */
        @Expose
        @SerializedName("emp_id_proof_view1")
        private String empIdProofBack;
        @Expose
        @SerializedName("emp_id_proof_view")
        private String empIdProofFront;
        /**
         * Field names again differ from keys: emp_id_proof_old holds the "emp_id_proof" value and
         * emp_id_proof_old1 holds "emp_id_proof1", so getEmp_id_proof_old() returns the value of
         * the emp_id_proof key.
         */
        @Expose
        @SerializedName("emp_id_proof")
        private String emp_id_proof_old;

        @Expose
        @SerializedName("emp_id_proof1")
        private String emp_id_proof_old1;
        @Expose
        @SerializedName("emp_profile")
        private String empProfile;
        /**
         * Unlike the two fields above, empProfileOld does bind to a key containing old,
         * "emp_profile_old", which is separate from "emp_profile".
         */
        @Expose
        @SerializedName("emp_profile_old")
        private String empProfileOld;
        /**
         * empType, emp_type_name, emp_type_icon and empTypeId come from four separate keys;
         * nothing here keeps them consistent with one another.
         */
        @Expose
        @SerializedName("emp_type")
        private String empType;
        @Expose
        @SerializedName("emp_type_name")
        private String emp_type_name;
        @Expose
        @SerializedName("emp_type_icon")
        private String emp_type_icon;
        @Expose
        @SerializedName("society_id")
        private String societyId;
        /**
         * A string rather than a colour or enum value, so any mapping to display colours happens
         * in the code that reads it.
         */
        @Expose
        @SerializedName("color_status")
        private String colorStatus;
        @Expose
        @SerializedName("country_code")
        private String country_code;
        @Expose
        @SerializedName("created_by")
        private String created_by;

        /**
         * working_units, working_units_count and working_units_ids are independent strings;
         * nothing here checks the count against the other two.
         */
        @Expose
        @SerializedName("working_units")
        private String working_units;

        @Expose
        @SerializedName("working_units_count")
        private String working_units_count;

        @Expose
        @SerializedName("working_units_ids")
        private String working_units_ids;

        @Expose
        @SerializedName("working_user_id")
        private String working_user_id;

        /**
         * Accessor names follow the Java field names, not the JSON keys, so snake_case accessors
         * such as getCountry_code() sit beside camelCase ones; renaming a field renames its
         * accessors but leaves the bound key unchanged.
         */
        public String getColorStatus() {
            return colorStatus;
        }

        public void setColorStatus(String colorStatus) {
            this.colorStatus = colorStatus;
        }

        public String getCountry_code() {
            return country_code;
        }

        public void setCountry_code(String country_code) {
            this.country_code = country_code;
        }

        public String getCreated_by() {
            return created_by;
        }

        public void setCreated_by(String created_by) {
            this.created_by = created_by;
        }

        public String getEmpName() {
            return empName;
        }

        public void setEmpName(String empName) {
            this.empName = empName;
        }

        public String getEmpAddress() {
            return empAddress;
        }

        public void setEmpAddress(String empAddress) {
            this.empAddress = empAddress;
        }

        public String getEmpMobile() {
            return empMobile;
        }

        public void setEmpMobile(String empMobile) {
            this.empMobile = empMobile;
        }

        public String getEmpDateOfJoing() {
            return empDateOfJoing;
        }

        public void setEmpDateOfJoing(String empDateOfJoing) {
            this.empDateOfJoing = empDateOfJoing;
        }

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public String getQrCodeIos() {
            return qrCodeIos;
        }

        public void setQrCodeIos(String qrCodeIos) {
            this.qrCodeIos = qrCodeIos;
        }

        public String getEmpId() {
            return empId;
        }

        public void setEmpId(String empId) {
            this.empId = empId;
        }

        public String getEmpTypeId() {
            return empTypeId;
        }

        public void setEmpTypeId(String empTypeId) {
            this.empTypeId = empTypeId;
        }

        public String getEmpIdProofBack() {
            return empIdProofBack;
        }

        public void setEmpIdProofBack(String empIdProofBack) {
            this.empIdProofBack = empIdProofBack;
        }

        public String getEmpIdProofFront() {
            return empIdProofFront;
        }

        public void setEmpIdProofFront(String empIdProofFront) {
            this.empIdProofFront = empIdProofFront;
        }

        public String getEmp_id_proof_old() {
            return emp_id_proof_old;
        }

        public void setEmp_id_proof_old(String emp_id_proof_old) {
            this.emp_id_proof_old = emp_id_proof_old;
        }

        public String getEmp_id_proof_old1() {
            return emp_id_proof_old1;
        }

        public void setEmp_id_proof_old1(String emp_id_proof_old1) {
            this.emp_id_proof_old1 = emp_id_proof_old1;
        }

        public String getEmpProfile() {
            return empProfile;
        }

        public void setEmpProfile(String empProfile) {
            this.empProfile = empProfile;
        }

        public String getEmpProfileOld() {
            return empProfileOld;
        }

        public void setEmpProfileOld(String empProfileOld) {
            this.empProfileOld = empProfileOld;
        }

        public String getEmpType() {
            return empType;
        }

        public void setEmpType(String empType) {
            this.empType = empType;
        }

        public String getEmp_type_name() {
            return emp_type_name;
        }

        public void setEmp_type_name(String emp_type_name) {
            this.emp_type_name = emp_type_name;
        }

        public String getEmp_type_icon() {
            return emp_type_icon;
        }

        public void setEmp_type_icon(String emp_type_icon) {
            this.emp_type_icon = emp_type_icon;
        }

        public String getSocietyId() {
            return societyId;
        }

        public void setSocietyId(String societyId) {
            this.societyId = societyId;
        }

        public String getWorking_units() {
            return working_units;
        }

        public void setWorking_units(String working_units) {
            this.working_units = working_units;
        }

        /**
         * Returns text, so Integer.parseInt(getWorking_units_count()) throws NumberFormatException
         * when the value is null, empty or non-numeric; a value such as "3" parses to 3.
         */
        public String getWorking_units_count() {
            return working_units_count;
        }

        public void setWorking_units_count(String working_units_count) {
            this.working_units_count = working_units_count;
        }

        public String getWorking_units_ids() {
            return working_units_ids;
        }

        public void setWorking_units_ids(String working_units_ids) {
            this.working_units_ids = working_units_ids;
        }

        public String getWorking_user_id() {
            return working_user_id;
        }

        public void setWorking_user_id(String working_user_id) {
            this.working_user_id = working_user_id;
        }
    }

}
