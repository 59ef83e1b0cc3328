package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** Points the customer has earned by purchases. */
data class RevelRewardAttributes(
    @SerializedName("points-by-purchase") var pointsByPurchase: Double? = null,
)
