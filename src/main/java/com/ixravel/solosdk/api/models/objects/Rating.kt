package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** A rating topic an order can be rated on, or a score given to one (JSON:API resource). */
data class Rating(
    @SerializedName("id") var id: String = "",
    @SerializedName("attributes") var attributes: RatingAttributes = RatingAttributes(),
)
