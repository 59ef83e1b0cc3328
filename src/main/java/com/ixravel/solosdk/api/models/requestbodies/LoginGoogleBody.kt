package com.ixravel.solosdk.api.models.requestbodies

import com.google.gson.annotations.SerializedName

/** Signs in with a Google token; provider is 1. */
data class LoginGoogleBody(
    @SerializedName("provider") var provider: Int,
    @SerializedName("token") var token: String?,
)
