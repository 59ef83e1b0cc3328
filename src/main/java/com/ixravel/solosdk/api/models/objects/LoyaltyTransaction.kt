package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** One row of the loyalty points history: points collected ("collection") or redeemed. */
data class LoyaltyTransaction(
    @SerializedName("type") var type: String? = null,
    @SerializedName("points") var points: Int = 0,
    @SerializedName("created-at") var createdAt: String = "",
    @SerializedName("details") var details: LoyaltyTransactionDetails? = null,
)
