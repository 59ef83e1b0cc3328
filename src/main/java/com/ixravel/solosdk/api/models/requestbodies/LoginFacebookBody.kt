package com.ixravel.solosdk.api.models.requestbodies

import com.google.gson.annotations.SerializedName

/** Signs in with a Facebook token; provider is 4. */
data class LoginFacebookBody(
    @SerializedName("provider") var provider: Int,
    @SerializedName("token") var token: String?,
)
