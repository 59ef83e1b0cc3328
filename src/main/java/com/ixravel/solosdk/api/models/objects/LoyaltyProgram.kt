/*
 * Holds the loyalty program resource, whose point-conversion comes as text.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** The concept's loyalty program: how many points make one unit of money (point-conversion). */
data class LoyaltyProgram(
    @SerializedName("id") var id: String = "",
    @SerializedName("attributes") var attributes: LoyaltyProgramAttributes = LoyaltyProgramAttributes(),
)

/**
 * Starts as "1", the value that stays when the JSON leaves the key out.
 */
data class LoyaltyProgramAttributes(
    @SerializedName("point-conversion") var pointConversion: String = "1",
)
