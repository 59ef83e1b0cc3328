/*
 * Builds a driver's id and position, either by Gson or by parse from a JSONObject.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName
import com.ixravel.solosdk.api.models.ext.JSONObjectExt.Companion.toDouble
import com.ixravel.solosdk.api.models.ext.JSONObjectExt.Companion.toInt
import org.json.JSONObject

/** A driver's position from a realtime order message; 0.0 coordinates mean no fix. */
data class DriverData(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("latitude") var latitude: Double = 0.0,
    @SerializedName("longitude") var longitude: Double = 0.0,
) {
    companion object {
        /**
         * A missing, null or non-numeric key reads as 0 or 0.0, so {"id": 7} gives DriverData(7,
         * 0.0, 0.0).
         */
        @JvmStatic
        fun parse(json: JSONObject): DriverData =
            DriverData(json.toInt("id"), json.toDouble("latitude"), json.toDouble("longitude"))
    }
}
