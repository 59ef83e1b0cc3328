package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** A payment gateway's client settings; value is its public key. */
data class Integration(
    @SerializedName("value") var value: String = "",
)
