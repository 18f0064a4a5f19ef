/*
 * Models a Gson-parsed reply listing floors with message and status strings; all values arrive as
 * nullable strings, including counts such as no_of_unit.
 */
package com.dalredex.gatekeeper.networkResponce

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class fastDataFloorResponce(
    @Expose @SerializedName("floor") val floor: List<Floor?>?,
    @Expose @SerializedName("message") val message: String?,
    @Expose @SerializedName("status") val status: String?
) : Serializable {

    /**
     * Floor must implement Serializable because Java serialization of the outer reply also writes
     * every Floor in its list; noOfUnit stays a String, so callers must parse it before using it
     * as a number.
     */
    @Keep
    data class Floor(
        @Expose @SerializedName("block_id") val blockId: String?,
        @Expose @SerializedName("floor_id") val floorId: String?,
        @Expose @SerializedName("floor_name") val floorName: String?,
        @Expose @SerializedName("floor_status") val floorStatus: String?,
        @Expose @SerializedName("no_of_unit") val noOfUnit: String?,
        @Expose @SerializedName("unit_type") val unitType: String?
    ) : Serializable
}
