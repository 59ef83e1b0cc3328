/*
 * Maps the concept's login-option string to an enum, either through Gson's SerializedName or
 * through get.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** What a customer signs in with, from the concept's "login-option". */
enum class LoginOption(val value: String) {
    /**
     * value repeats the SerializedName, so get matches what Gson reads; for example
     * "Mobile-Number" gives MOBILE_NUMBER.
     */
    @SerializedName("email") EMAIL("email"),
    @SerializedName("mobile-number") MOBILE_NUMBER("mobile-number");

    companion object {
        /** The option named by value, ignoring case; any other value signs in by email. */
        fun get(value: String): LoginOption =
            entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: EMAIL
    }
}
