package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** A promotional campaign (digital coupon) offered to the customer (JSON:API resource). */
data class Campaign(
    @SerializedName("id") var id: String = "",
    @SerializedName("attributes") var attributes: CampaignAttributes = CampaignAttributes(),
    // Not sent with the campaign: callers attach the Promotion named by attributes.promotionId
    // from the response's "included" list, and it is kept when the campaign is cached as JSON.
    @SerializedName("promotion") var promotion: Promotion? = null,
)
