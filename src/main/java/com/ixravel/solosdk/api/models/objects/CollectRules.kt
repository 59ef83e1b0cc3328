package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** How a loyalty tier earns points: earnPoint points per perSar of money spent. */
data class CollectRules(
    @SerializedName("earn-point") var earnPoint: Int = 0,
    @SerializedName("per-sar") var perSar: Double = 0.0,
)
