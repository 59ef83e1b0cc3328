package com.ixravel.solosdk.api.models.requestbodies

import com.google.gson.annotations.SerializedName

/** Changes the customer's password, given the current one. */
data class UpdatePasswordCustomerBody(
    @SerializedName("new-password") var newPassword: String?,
    @SerializedName("current-password") var currentPassword: String?,
)
