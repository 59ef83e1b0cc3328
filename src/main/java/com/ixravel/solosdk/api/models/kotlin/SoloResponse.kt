package com.ixravel.solosdk.api.models.kotlin

import com.google.gson.annotations.SerializedName

/** Envelope of a backend response read through Retrofit: {"data": ...}. */
data class SoloResponse<T>(
    @SerializedName("data") var data: T? = null,
)
