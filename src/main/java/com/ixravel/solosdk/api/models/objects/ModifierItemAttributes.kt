/*
 * Holds one option's display data, its limits and the customer's choice; an option starts
 * unselected, with quantity 1 and maximum 1.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/**
 * name carries the text in one language, while translatedName keeps the full Translated value that
 * text was taken from.
 */
data class ModifierItemAttributes(
    @SerializedName("name")
    var name: String = "",
    @SerializedName("translated-name")
    var translatedName: Translated = Translated(),
    @SerializedName("image-uri")
    var image: String = "",
    @SerializedName("price")
    var price: Double = 0.0,
    // A chosen option counts once until its quantity is changed.
    @SerializedName("quantity")
    var quantity: Int = 1,
    @SerializedName("minimum")
    var minimum: Int = 0,
    @SerializedName("maximum")
    var maximum: Int = 1,
    @SerializedName("free-modifiers-count")
    var freeModifiersCount: Int = 0,
    @SerializedName("display-order")
    var displayOrder: Int = 0,
    @SerializedName("excluded-locations")
    var excludedLocations: List<Int> = emptyList(),
    @SerializedName("selected")
    var isSelected: Boolean = false,
)
