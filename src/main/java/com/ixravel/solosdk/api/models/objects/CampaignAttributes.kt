package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** What a campaign shows and whether the customer may use it now. */
data class CampaignAttributes(
    @SerializedName("name") var name: String = "",
    @SerializedName("description") var description: String? = null,
    @SerializedName("image-uri") var imageUri: String? = null,
    @SerializedName("promotion-id") var promotionId: String = "",
    @SerializedName("is-eligible") var isEligible: Boolean = false,
)
