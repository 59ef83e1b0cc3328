package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** A store facility (parking, wifi...) from the "included" array of the stores list. */
data class Facility(
    @SerializedName("id") var id: String = "",
    @SerializedName("attributes") var attributes: FacilityAttributes = FacilityAttributes(),
)
