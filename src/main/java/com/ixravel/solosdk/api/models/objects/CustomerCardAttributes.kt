/*
 * Holds a card's token, brand and last four digits; @JvmField on last4Digits leaves room for its
 * hand-written getter.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** A saved card's gateway token, brand ("visa", "mastercard") and last four digits. */
data class CustomerCardAttributes(
    @SerializedName("token") var token: String = "",
    @SerializedName("brand") var brand: String = "",
    @JvmField @SerializedName("last4-digits") var last4Digits: String = "",
) {
    fun getLast4Digits(): String = last4Digits
}
