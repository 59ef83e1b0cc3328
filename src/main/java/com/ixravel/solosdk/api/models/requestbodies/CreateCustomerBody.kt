package com.ixravel.solosdk.api.models.requestbodies

import com.google.gson.annotations.SerializedName

/** Registers a customer; status is "unverified" until the mobile is verified, accountType "full". */
data class CreateCustomerBody(
    @SerializedName("login") var login: String?,
    @SerializedName("password") var password: String?,
    @SerializedName("first-name") var firstName: String?,
    @SerializedName("last-name") var lastName: String?,
    @SerializedName("mobile") var mobile: String?,
    @SerializedName("email") var email: String?,
    @SerializedName("status") var status: String?,
    @SerializedName("account-type") var accountType: String?,
    @SerializedName("birth-date") var birthDate: String?,
)
