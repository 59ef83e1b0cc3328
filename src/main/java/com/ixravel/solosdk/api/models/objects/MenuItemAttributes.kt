package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** A menu item's JSON:API attributes in the current language, and its cart state. */
data class MenuItemAttributes(
    @SerializedName("name")
    var name: String = "",
    @SerializedName("description")
    var description: String = "",
    @SerializedName("image-uri")
    var image: String = "",
    @SerializedName("price")
    var price: Double = 0.0,
    @SerializedName("list-price")
    var listPrice: Double = 0.0,
    @SerializedName("location-prices")
    var locationPrices: List<LocationPrice> = emptyList(),
    @SerializedName("display-order")
    var displayOrder: Int = 0,
    @SerializedName("enabled")
    var enabled: Int = 1,
    @SerializedName("category-id")
    var categoryId: Int = 0,
    @SerializedName("quantity")
    var quantity: Int = 1,
    @SerializedName("notes")
    var notes: String = "",
    @SerializedName("is-reorder")
    var isReorder: Boolean = false,
    @SerializedName("is-upsell")
    var isUpsell: Boolean = false,
    @SerializedName("upsell-quantity")
    var upsellQuantity: Int = 0,
) {
    /** The price at the given store (or price list), or the base price. */
    fun getPrice(storeId: String?): Double =
        locationPrices.firstOrNull { storeId != null && it.locationId == storeId }?.price ?: price
}
