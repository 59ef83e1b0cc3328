package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** The promotion behind a campaign (JSON:API resource, from a response's "included" list). */
data class Promotion(
    @SerializedName("id") var id: String = "",
    @SerializedName("attributes") var attributes: PromotionAttributes = PromotionAttributes(),
)
