/*
 * Converts a downloaded modifier into a ModifierItem for one language. Gson fills ModifierItemCdn
 * and its Attributes; convert copies the price, image, limits, order and exclusions across, sets
 * name to the text for the language, and keeps the whole Translated in translatedName.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** A modifier as the menu download holds it ("included"."modifiers"), named in every language. */
data class ModifierItemCdn(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("attributes")
    var attributes: Attributes = Attributes(),
) {
    /**
     * maximum defaults to 1, as in ModifierItemAttributes, so an option whose download omits it
     * still has maximum 1 after conversion.
     */
    data class Attributes(
        @SerializedName("name")
        var name: Translated = Translated(),
        @SerializedName("image-uri")
        var image: String = "",
        @SerializedName("price")
        var price: Double = 0.0,
        @SerializedName("minimum")
        var minimum: Int = 0,
        @SerializedName("maximum")
        var maximum: Int = 1,
        @SerializedName("display-order")
        var displayOrder: Int = 0,
        @SerializedName("excluded-locations")
        var excludedLocations: List<Int> = emptyList(),
    )

    /**
     * quantity, isSelected and freeModifiersCount are not copied and keep the
     * ModifierItemAttributes defaults of 1, false and 0.
     */
    companion object {
        /** The modifier in the given language, not yet chosen. */
        @JvmStatic
        fun convert(cdn: ModifierItemCdn, language: String?): ModifierItem = ModifierItem(
            id = cdn.id,
            attributes = ModifierItemAttributes(
                name = cdn.attributes.name.getValue(language),
                translatedName = cdn.attributes.name,
                image = cdn.attributes.image,
                price = cdn.attributes.price,
                minimum = cdn.attributes.minimum,
                maximum = cdn.attributes.maximum,
                displayOrder = cdn.attributes.displayOrder,
                excludedLocations = cdn.attributes.excludedLocations,
            ),
        )
    }
}
