/*
 * A favorite's item and category ids, name, image url and price, and the modifiers chosen with it;
 * each starts empty or at 0.0.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

data class FavoriteAttributes(
    @SerializedName("item-id")
    var itemId: String = "",
    @SerializedName("category-id")
    var categoryId: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("image-uri")
    var imageUri: String = "",
    @SerializedName("price")
    var price: Double = 0.0,
    @SerializedName("modifiers")
    var modifiers: List<FavoriteModifier> = emptyList(),
)
