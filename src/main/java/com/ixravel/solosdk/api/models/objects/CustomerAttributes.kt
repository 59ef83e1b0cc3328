package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/**
 * A customer's profile. accountType is "guest" for guests; provider is the social login used (1
 * Google, 2 Twitter, 4 Facebook).
 */
data class CustomerAttributes(
    @SerializedName("first-name") var firstName: String = "",
    @SerializedName("last-name") var lastName: String = "",
    @SerializedName("email") var email: String = "",
    @SerializedName("mobile") var mobile: String = "",
    @SerializedName("gender") var gender: String = "",
    @SerializedName("birth-date") var birthDate: String = "",
    @SerializedName("account-type") var accountType: String = "",
    @SerializedName("provider") var provider: Int = 0,
)
