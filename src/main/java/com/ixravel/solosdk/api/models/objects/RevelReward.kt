package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** The customer's reward points (JSON:API resource). */
data class RevelReward(
    @SerializedName("attributes") var attributes: RevelRewardAttributes = RevelRewardAttributes(),
)
