package com.ixravel.solosdk.api.models.requestbodies

import com.google.gson.annotations.SerializedName

/** Profile changes confirmed with the customer's password; birthDate is "yyyy-MM-dd". */
data class UpdateCustomerPasswordBody(
    @SerializedName("first-name") var firstName: String?,
    @SerializedName("last-name") var lastName: String?,
    @SerializedName("birth-date") var birthDate: String?,
    @SerializedName("gender") var gender: String?,
    @SerializedName("email") var email: String?,
    @SerializedName("mobile") var mobile: String?,
    @SerializedName("password") var password: String?,
)
