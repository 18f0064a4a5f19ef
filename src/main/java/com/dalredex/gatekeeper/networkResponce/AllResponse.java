package com.dalredex.gatekeeper.networkResponce;

import fd.a_2;
import fd.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * Every field is final and there are no setters, so the constructor fixes all values. The lists
 * are kept by reference, not copied, so their contents can still change through other holders.
 */
public final class AllResponse implements Serializable {
    @a_2
    @c_2("block")
    private final List<fastDataBlockResponce.Block> block;

    @a_2
    @c_2("floor")
    private final List<fastDataFloorResponce.Floor> floor;
    @a_2
    @c_2("units")
    private final List<fastDataUnitMemberResponce.Unit> units;

    @a_2
    @c_2("member_types")
    private final List<BlockResponse.MemberType> memberTypes;

    @a_2
    @c_2("population_key_name")
    private final String populationKeyName;

    @a_2
    @c_2("population_key_ios_value")
    private final String populationKeyIosValue;

    @a_2
    @c_2("blocks_key_name")
    private final String blocksKeyName;

    @a_2
    @c_2("blocks_key_ios_value")
    private final String blocksKeyIosValue;

    @a_2
    @c_2("population")
    private final String population;

    @a_2
    @c_2("block_view")
    private final String blockView;

    /**
     * Boxed Boolean, unlike the primitive booleans in BlockResponse, so null is possible. Unboxing
     * null in a condition or a boolean assignment throws NullPointerException.
     */
    @a_2
    @c_2("hide_user_type")
    private final Boolean hideUserType;

    @a_2
    @c_2("empty_allow_visitor")
    private final Boolean emptyAllowVisitor;

    @a_2
    @c_2("message")
    private final String message;

    @a_2
    @c_2("status")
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
        // Unchecked cast with no copy: getMemberTypes() returns the caller's own list object,
        // whose real element type may be a MemberType subclass. Add only elements of that real
        // type through the getter.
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
