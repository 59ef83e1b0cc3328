package com.ixravel.solosdk.api.models.requestbodies

import com.google.gson.annotations.SerializedName

/** Sign-in (or sign-up) with a login, the email or mobile number, and a password or one-time code. */
data class LoginBody(
    @SerializedName("login") var login: String?,
    @SerializedName("password") var password: String?,
)
