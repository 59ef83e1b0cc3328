package com.ixravel.solosdk.api.models.kotlin

import com.google.gson.annotations.SerializedName

/** A PeldaLio payment intent created by the backend; its id starts the PeldaLio SDK. */
data class PeldaLioIntent(
    @SerializedName("id") var id: String = "",
)
