package com.ixravel.solosdk.api.models.objects.elvetro

import com.google.gson.annotations.SerializedName

/** A car maker from the curbside (elvetro) makers list: its id, name and logo. */
data class CarMaker(
    @JvmField @SerializedName("id") var id: String = "",
    @JvmField @SerializedName("attributes") var attributes: CarMakerAttributes = CarMakerAttributes(),
)

/** A car maker's name and logo address. */
data class CarMakerAttributes(
    @JvmField @SerializedName("name") var name: String = "",
    @JvmField @SerializedName("image-uri") var imageUri: String = "",
)
