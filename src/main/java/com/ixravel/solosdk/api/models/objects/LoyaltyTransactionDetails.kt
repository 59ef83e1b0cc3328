package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** The money amount behind a loyalty transaction. */
data class LoyaltyTransactionDetails(
    @SerializedName("amount") var amount: Double? = null,
)
