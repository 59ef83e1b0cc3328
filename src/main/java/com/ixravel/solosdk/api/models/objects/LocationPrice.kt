package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** The price of a menu item at one location (store). */
data class LocationPrice(
    @SerializedName("location-id")
    var locationId: String = "",
    @SerializedName("price")
    var price: Double = 0.0,
)
