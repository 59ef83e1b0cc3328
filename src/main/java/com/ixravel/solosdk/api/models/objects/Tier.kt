package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** A loyalty tier, spanning startPoint to endPoint points, and how points are earned in it. */
data class Tier(
    @SerializedName("name") var name: String = "",
    @SerializedName("start-point") var startPoint: Int = 0,
    @SerializedName("end-point") var endPoint: Int = 0,
    @SerializedName("collect-rules") var collectRules: CollectRules = CollectRules(),
)
