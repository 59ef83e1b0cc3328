package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/**
 * A promotion's kind ("item", "delivery", ...) and, for an item promotion, the menu item given
 * with its quantity and price.
 */
data class PromotionAttributes(
    @SerializedName("type") var type: String = "",
    @SerializedName("auto-apply") var autoApply: Boolean? = null,
    @SerializedName("item-id") var itemId: String? = null,
    @SerializedName("item-quantity") var itemQuantity: Int = 0,
    @SerializedName("item-price") var itemPrice: Double = 0.0,
)
