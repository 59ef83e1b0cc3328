package com.ixravel.solosdk.api.models.requestbodies

import com.google.gson.annotations.SerializedName

/** Signs in as a guest with a name and mobile number. */
data class GuestBody(
    @SerializedName("first-name") var firstName: String?,
    @SerializedName("last-name") var lastName: String?,
    @SerializedName("mobile") var mobile: String?,
)
