package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** Balance of a loyalty account in points and in money, and the tier it has reached. */
data class LoyaltyAttributes(
    @SerializedName("tier") var loyaltyTier: LoyaltyTier? = null,
    @SerializedName("current-balance") var currentBalance: Int = 0,
    @SerializedName("current-balance-amount") var currentBalanceAmount: Double = 0.0,
    @SerializedName("points-accumulated") var pointsAccumulated: Int = 0,
)
