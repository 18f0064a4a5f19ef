/*
 * Models a reply that lists blocks and member types along with display key strings, two document
 * flags, two view flags, message and status. Gson fills the outer fields and the nested Block and
 * MemberType lists through their @SerializedName keys, and the accessors only read or replace
 * single fields. Block also carries a selection flag that lives beside its bound fields. Both
 * nested types are static, so they exist without an enclosing BlockResponse, which lets
 * AllResponse hold MemberType entries directly.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the default one is computed from the class structure and
 * changes with any field edit, after which older serialized copies can no longer be read back.
 */
public class BlockResponse implements Serializable {

    @Expose
    @SerializedName("block")
    private List<Block> block = null;
    /**
     * agreementDocument, policeDocument, hideUserType and emptyAllowVisitor are primitive
     * booleans: a missing key yields false, indistinguishable from an explicit false, whereas
     * AllResponse keeps the two view flags as nullable Booleans.
     */
    @Expose
    @SerializedName("agreement_document")
    private boolean agreementDocument;
    @Expose
    @SerializedName("police_document")
    private boolean policeDocument;
    /**
     * Like block, starts null and remains null when its key is absent, so callers should test for
     * null before iterating.
     */
    @Expose
    @SerializedName("member_types")
    private List<MemberType> memberTypes = null;
    /**
     * The populationKey and blocksKey pairs each hold a name and a separate iOS-named value as
     * plain strings; this class neither combines nor checks them.
     */
    @Expose
    @SerializedName("population_key_name")
    private String populationKeyName;
    @Expose
    @SerializedName("population_key_ios_value")
    private String populationKeyIosValue;
    @Expose
    @SerializedName("blocks_key_name")
    private String blocksKeyName;
    @Expose
    @SerializedName("blocks_key_ios_value")
    private String blocksKeyIosValue;
    @Expose
    @SerializedName("population")
    private String population;
    @Expose
    @SerializedName("block_view")
    private String blockView;
    @Expose
    @SerializedName("hide_user_type")
    private boolean hideUserType;
    @Expose
    @SerializedName("empty_allow_visitor")
    private boolean emptyAllowVisitor;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("status")
    private String status;

    public List<Block> getBlock() {
        return block;
    }

    public boolean isAgreementDocument() {
        return agreementDocument;
    }

    public boolean isPoliceDocument() {
        return policeDocument;
    }

    /**
     * Replaces the list reference only; selection flags set on Block objects in the old list are
     * not carried into the new one.
     */
    public void setBlock(List<Block> block) {
        this.block = block;
    }

    public void setAgreementDocument(boolean agreementDocument) {
        this.agreementDocument = agreementDocument;
    }

    public void setPoliceDocument(boolean policeDocument) {
        this.policeDocument = policeDocument;
    }

    public List<MemberType> getMemberTypes() {
        return memberTypes;
    }

    public void setMemberTypes(List<MemberType> memberTypes) {
        this.memberTypes = memberTypes;
    }

    public String getPopulationKeyName() {
        return populationKeyName;
    }

    public void setPopulationKeyName(String populationKeyName) {
        this.populationKeyName = populationKeyName;
    }

    public String getPopulationKeyIosValue() {
        return populationKeyIosValue;
    }

    public void setPopulationKeyIosValue(String populationKeyIosValue) {
        this.populationKeyIosValue = populationKeyIosValue;
    }

    public String getBlocksKeyName() {
        return blocksKeyName;
    }

    public void setBlocksKeyName(String blocksKeyName) {
        this.blocksKeyName = blocksKeyName;
    }

    public String getBlocksKeyIosValue() {
        return blocksKeyIosValue;
    }

    public void setBlocksKeyIosValue(String blocksKeyIosValue) {
        this.blocksKeyIosValue = blocksKeyIosValue;
    }

    public String getPopulation() {
        return population;
    }

    public void setPopulation(String population) {
        this.population = population;
    }

    public String getBlockView() {
        return blockView;
    }

    public void setBlockView(String blockView) {
        this.blockView = blockView;
    }

    public boolean isHideUserType() {
        return hideUserType;
    }

    public void setHideUserType(boolean hideUserType) {
        this.hideUserType = hideUserType;
    }

    public boolean isEmptyAllowVisitor() {
        return emptyAllowVisitor;
    }

    public void setEmptyAllowVisitor(boolean emptyAllowVisitor) {
        this.emptyAllowVisitor = emptyAllowVisitor;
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
     * A static nested class, so new BlockResponse.Block() needs no enclosing response, and the
     * same holds for MemberType.
     */
    public static class Block implements Serializable {
        @Expose
        @SerializedName("block_id")
        private String blockId;
        @Expose
        @SerializedName("block_name")
        private String blockName;
        @Expose
        @SerializedName("block_status")
        private String blockStatus;
        @Expose
        @SerializedName("society_id")
        private String societyId;
        /**
         * Local selection state with no Expose/SerializedName annotations, public and also reachable through
         * isSelected()/setSelected(). It starts false on every new instance. It is not transient,
         * so Java serialization keeps it.
         */
        public boolean isSelected = false;
        public String getBlockId() {
            return blockId;
        }

        public void setBlockId(String blockId) {
            this.blockId = blockId;
        }

        public String getBlockName() {
            return blockName;
        }

        public void setBlockName(String blockName) {
            this.blockName = blockName;
        }

        public String getBlockStatus() {
            return blockStatus;
        }

        public void setBlockStatus(String blockStatus) {
            this.blockStatus = blockStatus;
        }

        public String getSocietyId() {
            return societyId;
        }

        public void setSocietyId(String societyId) {
            this.societyId = societyId;
        }

        /**
         * These accessors touch the same public field that other code can also write directly, so
         * both paths change one and the same state.
         */
        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }


    /**
     * Groups a colour key, a name key and an iOS values string as raw text; typeKeyColour is not
     * parsed into a colour here, so format handling falls to the code that reads it.
     */
    public static class MemberType implements Serializable {
        @Expose
        @SerializedName("type_key_colour")
        private String typeKeyColour;
        @Expose
        @SerializedName("type_key_name")
        private String typeKeyName;
        @Expose
        @SerializedName("user_types_values_ios")
        private String userTypesValuesIos;

        public String getTypeKeyColour() {
            return typeKeyColour;
        }

        public void setTypeKeyColour(String typeKeyColour) {
            this.typeKeyColour = typeKeyColour;
        }

        public String getTypeKeyName() {
            return typeKeyName;
        }

        public void setTypeKeyName(String typeKeyName) {
            this.typeKeyName = typeKeyName;
        }

        public String getUserTypesValuesIos() {
            return userTypesValuesIos;
        }

        public void setUserTypesValuesIos(String userTypesValuesIos) {
            this.userTypesValuesIos = userTypesValuesIos;
        }

    }

}
