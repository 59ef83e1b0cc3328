package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** The customer's loyalty account (JSON:API resource). */
data class Loyalty(
    @SerializedName("attributes") var attributes: LoyaltyAttributes = LoyaltyAttributes(),
)
