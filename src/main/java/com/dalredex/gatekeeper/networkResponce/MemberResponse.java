/*
 * Holds the parsed form of a JSON reply that lists floors directly, each with its units, together
 * with text fields such as message, status, population and the blocks_key and population_key
 * pairs. Data goes from Gson into the outer fields and the floors list, then into each Floor's
 * units, then into each Unit's member list, whose entries reuse MemberResponce.Member. Floor and
 * Unit here are separate inner classes from the same-named ones in MemberResponce. Floor has the
 * same fields, while Unit adds is_defaulter, tenant_view and unit_colour and has no parking or
 * email fields.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Like MemberResponce, this is Serializable. Its nested Floor and Unit are inner classes, so each
 * instance holds a hidden reference to an enclosing MemberResponse.
 */
public class MemberResponse implements Serializable {
    /**
     * Kept as a string and returned unchanged; this class never interprets it.
     */
    @Expose
    @SerializedName("block_view")
    private String blockView;
    /**
     * blocksKeyName and blocksKeyIosValue come from separate keys and are returned unchanged, and
     * the class never chooses between them; the population pair below works the same way.
     */
    @Expose
    @SerializedName("blocks_key_ios_value")
    private String blocksKeyIosValue;
    @Expose
    @SerializedName("blocks_key_name")
    private String blocksKeyName;
    /**
     * Floors come straight under the reply, with no block level; this is null when the key is
     * missing.
     */
    @Expose
    @SerializedName("floors")
    private List<Floor> floors = null;
    /**
     * This is a boxed Boolean, unlike MemberResponce.emptyAllowVisitor. A missing hide_user_type
     * key leaves null, so unboxing it in a condition throws NullPointerException unless the caller
     * checks for null first.
     */
    @Expose
    @SerializedName("hide_user_type")
    private Boolean hideUserType;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Population is text and must be parsed before any arithmetic.
     */
    @Expose
    @SerializedName("population")
    private String population;
    @Expose
    @SerializedName("population_key_ios_value")
    private String populationKeyIosValue;
    @Expose
    @SerializedName("population_key_name")
    private String populationKeyName;
    @Expose
    @SerializedName("status")
    private String status;

    public String getBlockView() {
        return blockView;
    }

    public String getBlocksKeyIosValue() {
        return blocksKeyIosValue;
    }

    public String getBlocksKeyName() {
        return blocksKeyName;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this response.
     */
    public List<Floor> getFloors() {
        return floors;
    }

    public Boolean getHideUserType() {
        return hideUserType;
    }

    public String getMessage() {
        return message;
    }

    public String getPopulation() {
        return population;
    }

    public String getPopulationKeyIosValue() {
        return populationKeyIosValue;
    }

    public String getPopulationKeyName() {
        return populationKeyName;
    }

    public String getStatus() {
        return status;
    }

    public void setBlockView(String blockView) {
        this.blockView = blockView;
    }

    public void setBlocksKeyIosValue(String blocksKeyIosValue) {
        this.blocksKeyIosValue = blocksKeyIosValue;
    }

    public void setBlocksKeyName(String blocksKeyName) {
        this.blocksKeyName = blocksKeyName;
    }

    public void setFloors(List<Floor> floors) {
        this.floors = floors;
    }

    public void setHideUserType(Boolean hideUserType) {
        this.hideUserType = hideUserType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPopulation(String population) {
        this.population = population;
    }

    public void setPopulationKeyIosValue(String populationKeyIosValue) {
        this.populationKeyIosValue = populationKeyIosValue;
    }

    public void setPopulationKeyName(String populationKeyName) {
        this.populationKeyName = populationKeyName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * This has the same keys and fields as MemberResponce.Floor but is a distinct type whose units
     * list holds this file's Unit, so objects of the two Floor classes cannot stand in for each
     * other.
     */
    public class Floor implements Serializable {
        @Expose
        @SerializedName("floor_id")
        private String floorId;
        @Expose
        @SerializedName("block_id")
        private String blockId;
        @Expose
        @SerializedName("floor_name")
        private String floorName;
        @Expose
        @SerializedName("floor_status")
        private String floorStatus;
        @Expose
        @SerializedName("society_id")
        private String societyId;
        /**
         * Units on this floor; this is null when the key is absent.
         */
        @Expose
        @SerializedName("units")
        private List<Unit> units = null;

        public String getFloorId() {
            return floorId;
        }

        public String getBlockId() {
            return blockId;
        }

        public String getFloorName() {
            return floorName;
        }

        public String getFloorStatus() {
            return floorStatus;
        }

        public String getSocietyId() {
            return societyId;
        }

        public List<Unit> getUnits() {
            return units;
        }

        public void setBlockId(String blockId) {
            this.blockId = blockId;
        }

        public void setFloorId(String floorId) {
            this.floorId = floorId;
        }

        public void setFloorName(String floorName) {
            this.floorName = floorName;
        }

        public void setFloorStatus(String floorStatus) {
            this.floorStatus = floorStatus;
        }

        public void setSocietyId(String societyId) {
            this.societyId = societyId;
        }

        public void setUnits(List<Unit> units) {
            this.units = units;
        }
    }

    /**
     * The unit shape for this reply. It shares most user and unit keys with MemberResponce.Unit
     * but is a separate type, so code written against one cannot accept the other.
     */
    public class Unit implements Serializable {
        /**
         * is_defaulter, tenant_view and unit_colour exist only on this Unit. All three stay
         * strings and are not interpreted here.
         */
        @Expose
        @SerializedName("is_defaulter")
        private String isDefaulter;
        @Expose
        @SerializedName("tenant_view")
        private String tenantView;
        @Expose
        @SerializedName("unit_colour")
        private String unitColour;
        /**
         * user_id and the user_* id keys are mapped independently of unitId and floorId; nothing
         * here keeps the paired values equal.
         */
        @Expose
        @SerializedName("user_id")
        private String userId;
        @Expose
        @SerializedName("user_unit_id")
        private String userUnitId;
        @Expose
        @SerializedName("user_block_id")
        private String userBlockId;
        @Expose
        @SerializedName("user_floor_id")
        private String userFloorId;
        @Expose
        @SerializedName("user_full_name")
        private String userFullName;
        @Expose
        @SerializedName("public_mobile")
        private String publicMobile;
        @Expose
        @SerializedName("user_mobile")
        private String userMobile;
        @Expose
        @SerializedName("user_profile_pic")
        private String userProfilePic;
        @Expose
        @SerializedName("user_type")
        private String userType;
        @Expose
        @SerializedName("user_status")
        private String userStatus;
        @Expose
        @SerializedName("unit_id")
        private String unitId;
        @Expose
        @SerializedName("floor_id")
        private String floorId;
        @Expose
        @SerializedName("unit_name")
        private String unitName;
        @Expose
        @SerializedName("unit_status")
        private String unitStatus;
        @Expose
        @SerializedName("society_id")
        private String societyId;
        /**
         * Reuses the Member type from MemberResponce, so any change to that class's keys also
         * changes how this list is parsed.
         */
        @Expose
        @SerializedName("member")
        private List<MemberResponce.Member> member = null;

        private boolean isAdd = false;

        public String getFloorId() {
            return floorId;
        }

        public String getIsDefaulter() {
            return isDefaulter;
        }

        public String getPublicMobile() {
            return publicMobile;
        }

        public String getUserUnitId() {
            return userUnitId;
        }

        public String getUserBlockId() {
            return userBlockId;
        }

        public String getUserFloorId() {
            return userFloorId;
        }

        public String getTenantView() {
            return tenantView;
        }

        public String getUnitColour() {
            return unitColour;
        }

        public String getUserType() {
            return userType;
        }

        public boolean isAdd() {
            return isAdd;
        }

        public void setAdd(boolean add) {
            isAdd = add;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserFullName() {
            return userFullName;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getUserProfilePic() {
            return userProfilePic;
        }

        public String getUserStatus() {
            return userStatus;
        }

        public String getUnitId() {
            return unitId;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getUnitStatus() {
            return unitStatus;
        }

        public String getSocietyId() {
            return societyId;
        }

        /**
         * Returns the stored list itself, which is null when the reply had no member key.
         */
        public List<MemberResponce.Member> getMember() {
            return member;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setFloorId(String floorId) {
            this.floorId = floorId;
        }

        public void setPublicMobile(String publicMobile) {
            this.publicMobile = publicMobile;
        }

        public void setIsDefaulter(String isDefaulter) {
            this.isDefaulter = isDefaulter;
        }

        public void setUserFullName(String userFullName) {
            this.userFullName = userFullName;
        }

        public void setUserMobile(String userMobile) {
            this.userMobile = userMobile;
        }

        public void setUserProfilePic(String userProfilePic) {
            this.userProfilePic = userProfilePic;
        }

        public void setUserStatus(String userStatus) {
            this.userStatus = userStatus;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setUnitStatus(String unitStatus) {
            this.unitStatus = unitStatus;
        }

        public void setSocietyId(String societyId) {
            this.societyId = societyId;
        }

        public void setMember(List<MemberResponce.Member> member) {
            this.member = member;
        }

        public void setUserUnitId(String userUnitId) {
            this.userUnitId = userUnitId;
        }

        public void setUserBlockId(String userBlockId) {
            this.userBlockId = userBlockId;
        }

        public void setTenantView(String tenantView) {
            this.tenantView = tenantView;
        }

        public void setUserFloorId(String userFloorId) {
            this.userFloorId = userFloorId;
        }

        public void setUnitColour(String unitColour) {
            this.unitColour = unitColour;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }
    }
}
