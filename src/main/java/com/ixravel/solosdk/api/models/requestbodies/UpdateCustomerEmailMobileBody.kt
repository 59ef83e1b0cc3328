package com.ixravel.solosdk.api.models.requestbodies

import com.google.gson.annotations.SerializedName

/** Sets the email and mobile of a customer who signed up through a social login. */
data class UpdateCustomerEmailMobileBody(
    @SerializedName("email") var email: String?,
    @SerializedName("mobile") var mobile: String?,
)
