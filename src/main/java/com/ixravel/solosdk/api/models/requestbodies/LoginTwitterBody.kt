package com.ixravel.solosdk.api.models.requestbodies

import com.google.gson.annotations.SerializedName

/** Signs in with a Twitter token and its secret; provider is 2. */
data class LoginTwitterBody(
    @SerializedName("provider") var provider: Int,
    @SerializedName("token") var token: String?,
    @SerializedName("secret") var secret: String?,
)
