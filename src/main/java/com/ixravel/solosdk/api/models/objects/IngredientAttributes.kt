/*
 * An ingredient's name, image url, price, minimum and display order; quantity starts at 1 and
 * isSelected at true until JSON keys of the same name replace them.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

data class IngredientAttributes(
    @SerializedName("name")
    var name: String = "",
    @SerializedName("image-uri")
    var image: String = "",
    @SerializedName("price")
    var price: Double = 0.0,
    @SerializedName("quantity")
    var quantity: Int = 1,
    @SerializedName("minimum")
    var minimum: Int = 0,
    @SerializedName("display-order")
    var displayOrder: Int = 0,
    // Ingredients start in the item; deselecting one removes it.
    @SerializedName("selected")
    var isSelected: Boolean = true,
)
