/*
 * Maps an ingredient from the menu download, whose name holds every language, to an Ingredient for
 * one language. convert uses the download id as both the link id and ingredientId. It picks the
 * name with getValue and copies the image, price, minimum and display order.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** An ingredient as the menu download holds it ("included"."ingredients"), named in every language. */
data class IngredientCdn(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("attributes")
    var attributes: Attributes = Attributes(),
) {
    /**
     * This has no quantity or selection, so convert leaves those two at IngredientAttributes'
     * defaults of 1 and true.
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
        @SerializedName("display-order")
        var displayOrder: Int = 0,
    )

    companion object {
        /** The ingredient in the given language, included in the item. */
        @JvmStatic
        fun convert(cdn: IngredientCdn, language: String?): Ingredient = Ingredient(
            id = cdn.id,
            ingredientId = cdn.id,
            attributes = IngredientAttributes(
                name = cdn.attributes.name.getValue(language),
                image = cdn.attributes.image,
                price = cdn.attributes.price,
                minimum = cdn.attributes.minimum,
                displayOrder = cdn.attributes.displayOrder,
            ),
        )
    }
}
