package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** One banner of a slider. */
data class Slide(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("image-uri")
    var imageUri: String = "",
)
