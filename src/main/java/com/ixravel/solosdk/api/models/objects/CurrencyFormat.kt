/*
 * Maps the backend's currency-format string to one of four layouts, both when Gson reads the enum
 * through SerializedName and when callers use get.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** Where a price shows the currency (symbol or code) relative to the amount. */
enum class CurrencyFormat(val value: String) {
    /**
     * value repeats the SerializedName, so get matches the same strings Gson reads, ignoring case;
     * for example "AMOUNT-CURRENCY-CODE" gives amountCurrencyCode.
     */
    @SerializedName("currency-symbol-amount") currencySymbolAmount("currency-symbol-amount"),
    @SerializedName("amount-currency-symbol") amountCurrencySymbol("amount-currency-symbol"),
    @SerializedName("currency-code-amount") currencyCodeAmount("currency-code-amount"),
    @SerializedName("amount-currency-code") amountCurrencyCode("amount-currency-code");

    companion object {
        /** The format named by value; the currency symbol before the amount for any other value. */
        fun get(value: String): CurrencyFormat =
            entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: currencySymbolAmount
    }
}
