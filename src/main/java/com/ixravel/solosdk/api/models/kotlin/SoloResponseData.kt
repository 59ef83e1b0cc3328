package com.ixravel.solosdk.api.models.kotlin

import com.google.gson.annotations.SerializedName

/** A JSON:API resource inside a SoloResponse: {"id", "attributes": T}. */
data class SoloResponseData<T>(
    @SerializedName("id") var id: String = "",
    @SerializedName("attributes") var attributes: T? = null,
)
