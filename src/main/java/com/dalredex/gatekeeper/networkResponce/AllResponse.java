/*
 * Bundles one immutable reply that carries block, floor, unit and member-type lists together with
 * display key strings, two view flags, message and status. The single constructor assigns every
 * final field once and the final getters hand back those same values; there are no setters, so an
 * instance never changes after construction. The lists are not copied, so changes made to them
 * through the caller's reference or through a getter show up here. Member-type entries reuse
 * BlockResponse.MemberType, and the other three lists use nested types from other response
 * classes.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class AllResponse implements Serializable {
    @Expose
    @SerializedName("block")
    private final List<fastDataBlockResponce.Block> block;

    @Expose
    @SerializedName("floor")
    private final List<fastDataFloorResponce.Floor> floor;
    @Expose
    @SerializedName("units")
    private final List<fastDataUnitMemberResponce.Unit> units;

    @Expose
    @SerializedName("member_types")
    private final List<BlockResponse.MemberType> memberTypes;

    @Expose
    @SerializedName("population_key_name")
    private final String populationKeyName;

    @Expose
    @SerializedName("population_key_ios_value")
    private final String populationKeyIosValue;

    @Expose
    @SerializedName("blocks_key_name")
    private final String blocksKeyName;

    @Expose
    @SerializedName("blocks_key_ios_value")
    private final String blocksKeyIosValue;

    @Expose
    @SerializedName("population")
    private final String population;

    @Expose
    @SerializedName("block_view")
    private final String blockView;

    /**
     * hideUserType and emptyAllowVisitor are boxed Booleans, unlike the primitive flags in
     * BlockResponse, so they can be null; a condition such as if (r.getHideUserType()) then throws
     * NullPointerException while unboxing.
     */
    @Expose
    @SerializedName("hide_user_type")
    private final Boolean hideUserType;

    @Expose
    @SerializedName("empty_allow_visitor")
    private final Boolean emptyAllowVisitor;

    @Expose
    @SerializedName("message")
    private final String message;

    @Expose
    @SerializedName("status")
    private final String status;


    public AllResponse(
            List<fastDataBlockResponce.Block> block,
            List<fastDataFloorResponce.Floor> floor,
            List<fastDataUnitMemberResponce.Unit> units,
            List< ? extends BlockResponse.MemberType> memberTypes, String populationKeyName,
            String populationKeyIosValue, String blocksKeyName, String blocksKeyIosValue,
            String population,
            String blockView, Boolean hideUserType, Boolean emptyAllowVisitor, String message, String status) {
        this.block = block;
        this.floor = floor;
        this.units = units;
        // Narrows List<? extends MemberType> to List<MemberType> with an unchecked cast; no
        // element is checked or copied, so the field refers to the very list that was passed in.
        this.memberTypes = (List<BlockResponse.MemberType>) memberTypes;
        this.populationKeyName = populationKeyName;
        this.populationKeyIosValue = populationKeyIosValue;
        this.blocksKeyName = blocksKeyName;
        this.blocksKeyIosValue = blocksKeyIosValue;
        this.population = population;
        this.blockView = blockView;
        this.hideUserType = hideUserType;
        this.emptyAllowVisitor = emptyAllowVisitor;
        this.message = message;
        this.status = status;
    }

    /**
     * Each getter returns the stored reference as is, so a list or string is null exactly when
     * null was given to the constructor.
     */
    public final List<fastDataBlockResponce.Block> getBlock() {
        return block;
    }

    public final String getBlockView() {
        return blockView;
    }

    public final String getBlocksKeyIosValue() {
        return blocksKeyIosValue;
    }

    public final String getBlocksKeyName() {
        return blocksKeyName;
    }


    public final Boolean getEmptyAllowVisitor() {
        return emptyAllowVisitor;
    }


    public final List<fastDataFloorResponce.Floor> getFloor() {
        return floor;
    }

    public final Boolean getHideUserType() {
        return hideUserType;
    }

    public final List<BlockResponse.MemberType> getMemberTypes() {
        return memberTypes;
    }

    public final String getMessage() {
        return message;
    }

    public final String getPopulation() {
        return population;
    }

    public final String getPopulationKeyIosValue() {
        return populationKeyIosValue;
    }

    public final String getPopulationKeyName() {
        return populationKeyName;
    }

    public final String getStatus() {
        return status;
    }

    public final List<fastDataUnitMemberResponce.Unit> getUnits() {
        return units;
    }
}
