package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** A menu category's JSON:API attributes, in the current language. */
data class MenuCategoryAttributes(
    @SerializedName("name")
    var name: String = "",
    @SerializedName("image-uri")
    var image: String = "",
    @SerializedName("display-order")
    var displayOrder: Int = 0,
    @SerializedName("excluded-locations")
    var excludedLocations: List<String> = emptyList(),
)
