package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** A facility's name and icon url. */
data class FacilityAttributes(
    @SerializedName("name") var name: String = "",
    @SerializedName("icon") var icon: String = "",
)
