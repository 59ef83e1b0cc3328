package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** A country whose phone numbers the concept accepts, shown by its dial code. */
data class AllowedCountries(
    @SerializedName("dial-code") var dialCode: String = "",
)
