package com.ixravel.solosdk.api.models.requestbodies

import com.google.gson.annotations.SerializedName

/** Asks for a password reset for the customer with this mobile number. */
data class ForgotPasswordBody(
    @SerializedName("mobile") var mobile: String?,
)
