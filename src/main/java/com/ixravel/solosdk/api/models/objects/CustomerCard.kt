/*
 * Holds a saved card's id and attributes, which Java callers reach both as public fields and
 * through getters.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** A payment card the customer saved. Callers read id and attributes both as fields and by getter. */
data class CustomerCard(
    @JvmField @SerializedName("id") var id: String = "",
    @JvmField @SerializedName("attributes") var attributes: CustomerCardAttributes = CustomerCardAttributes(),
) {
    fun getId(): String = id

    fun getAttributes(): CustomerCardAttributes = attributes
}
