/*
 * Maps an allergen from the menu download, whose name holds every language, to an Allergen whose
 * name is chosen for one language. The icon and display order are copied unchanged.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** An allergen as the menu download holds it ("included"."allergens"), named in every language. */
data class AllergenCdn(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("attributes")
    var attributes: Attributes = Attributes(),
) {
    /**
     * Uses the same keys as AllergenAttributes, but name is a Translated rather than one string.
     */
    data class Attributes(
        @SerializedName("name")
        var name: Translated = Translated(),
        @SerializedName("icon-uri")
        var icon: String = "",
        @SerializedName("display-order")
        var displayOrder: Int = 0,
    )

    companion object {
        /** The allergen in the given language. */
        @JvmStatic
        fun convert(cdn: AllergenCdn, language: String?): Allergen = Allergen(
            id = cdn.id,
            attributes = AllergenAttributes(
                name = cdn.attributes.name.getValue(language),
                icon = cdn.attributes.icon,
                displayOrder = cdn.attributes.displayOrder,
            ),
        )
    }
}
