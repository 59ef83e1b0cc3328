/*
 * Carries the fields of a new customer address, serialized by Gson under the listed keys. The
 * secondary constructor accepts numeric coordinates and turns them into text before passing
 * everything to the primary one.
 */
package com.ixravel.solosdk.api.models.requestbodies

import com.google.gson.annotations.SerializedName

/**
 * Saves an address for the customer. Coordinates travel as text, as the address resource returns
 * them; callers give them as text or as numbers.
 */
data class CreateCustomerAddressBody(
    @SerializedName("area") var area: String?,
    @SerializedName("label") var label: String?,
    @SerializedName("block") var block: String?,
    @SerializedName("street") var street: String?,
    @SerializedName("building") var building: String?,
    @SerializedName("floor") var floor: String?,
    @SerializedName("apartment") var apartment: String?,
    @SerializedName("line1") var line1: String?,
    @SerializedName("lat") var lat: String?,
    @SerializedName("longt") var longt: String?,
    @SerializedName("telephone") var telephone: String?,
    @SerializedName("instructions") var instructions: String?,
    @SerializedName("line2") var line2: String?,
) {
    /**
     * Double.toString gives the shortest text that reads back as the same double, so 24.7136
     * becomes "24.7136" and 24.0 becomes "24.0"; very small or very large values come out in
     * exponent form.
     */
    constructor(
        area: String?, label: String?, block: String?, street: String?, building: String?, floor: String?,
        apartment: String?, line1: String?, lat: Double, longt: Double, telephone: String?,
        instructions: String?, line2: String?,
    ) : this(
        area, label, block, street, building, floor, apartment, line1, lat.toString(), longt.toString(),
        telephone, instructions, line2,
    )
}
