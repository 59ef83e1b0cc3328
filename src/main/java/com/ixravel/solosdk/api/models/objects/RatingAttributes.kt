package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** A topic has a name; a given score names its topic and carries the rating value. */
data class RatingAttributes(
    @SerializedName("name") var name: String = "",
    @SerializedName("topic") var topic: String = "",
    @SerializedName("rating") var rating: Int = 0,
)
