/*
 * Wraps an option's id and attributes; locationIds turns the excluded location numbers into
 * strings, so [4, 9] becomes ["4", "9"].
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/**
 * One option of a modifier group (a size, a drink, an extra). In an item's group link only the
 * id is set; once loaded it carries the option's attributes and the customer's choice.
 */
data class ModifierItem(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("attributes")
    var attributes: ModifierItemAttributes = ModifierItemAttributes(),
) {
    /** The ids of the locations the option is excluded at. */
    val locationIds: List<String> get() = attributes.excludedLocations.map { it.toString() }

    /**
     * Writes into attributes and leaves isSelected and the other fields unchanged.
     */
    fun setQuantity(quantity: Int) {
        attributes.quantity = quantity
    }
}
