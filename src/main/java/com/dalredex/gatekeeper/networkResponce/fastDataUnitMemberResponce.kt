/*
 * Models a Gson-parsed reply listing units, each combining its block, floor and society ids with
 * the resident user's name, picture, status and type; every field is nullable.
 */
package com.dalredex.gatekeeper.networkResponce

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class fastDataUnitMemberResponce(
    @Expose @SerializedName("message") val message: String?,
    @Expose @SerializedName("status") val status: String?,
    @Expose @SerializedName("units") val units: List<Unit?>?
) : Serializable {

    @Keep
    data class Unit(
        @Expose @SerializedName("block_id") val blockId: String?,
        @Expose @SerializedName("block_name") val blockName: String?,
        @Expose @SerializedName("floor_id") val floorId: String?,
        @Expose @SerializedName("society_id") val societyId: String?,
        @Expose @SerializedName("unit_id") val unitId: String?,
        @Expose @SerializedName("unit_name") val unitName: String?,
        @Expose @SerializedName("unit_status") val unitStatus: String?,
        @Expose @SerializedName("user_full_name") val userFullName: String?,
        @Expose @SerializedName("user_id") val userId: String?,
        @Expose @SerializedName("user_profile_pic") val userProfilePic: String?,
        @Expose @SerializedName("user_status") val userStatus: String?,
        @Expose @SerializedName("unit_colour") val unitColour: String?,
        @Expose @SerializedName("user_type") val userType: String?,
        var isAdd: Boolean = false
    ) : Serializable
}
