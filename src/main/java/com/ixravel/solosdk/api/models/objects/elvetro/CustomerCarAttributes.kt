package com.ixravel.solosdk.api.models.objects.elvetro

import com.google.gson.annotations.SerializedName

/** A customer car: plate, colour ("#RRGGBB"), and the maker by id or, when not listed, by name. */
data class CustomerCarAttributes(
    @JvmField @SerializedName("plate-number") var plateNumber: String = "",
    @JvmField @SerializedName("color") var color: String = "",
    @JvmField @SerializedName("car-maker-id") var carMakerId: String = "",
    @JvmField @SerializedName("car-maker-name") var carMakerName: String = "",
    @JvmField @SerializedName("car-maker-image-uri") var carMakerImageUri: String = "",
)
