package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** The tier a loyalty account is in, with its card image. */
data class LoyaltyTier(
    @SerializedName("name") var name: String = "",
    @SerializedName("image-url") var imageUrl: String? = null,
)
