/*
 * Builds the JSON body that saves a menu item to favorites. getCdn collects the selected options
 * from every option list of a MenuItem and names each one in the requested language. Gson then
 * turns the data class into a JsonObject whose keys follow the SerializedName annotations.
 */
package com.ixravel.solosdk.api.models.requestbodies

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.ixravel.solosdk.api.models.objects.FavoriteModifier
import com.ixravel.solosdk.api.models.objects.MenuItem

/**
 * Saves a menu item to the customer's favorites with the options chosen for it, named in the
 * app's language; the favorites list returns these as the favorite's attributes.
 */
data class AddFavoriteItemBody(
    @SerializedName("item-id") var itemId: String = "",
    @SerializedName("category-id") var categoryId: Int = 0,
    @SerializedName("name") var name: String = "",
    @SerializedName("image-uri") var imageUri: String = "",
    @SerializedName("price") var price: Double = 0.0,
    @SerializedName("modifiers") var modifiers: List<FavoriteModifier> = emptyList(),
) {
    companion object {
        /** The body for item as the customer set it up, with its texts in language. */
        @JvmStatic
        fun getCdn(language: String?, item: MenuItem): JsonObject {
            // Sizes, drinks, fries and every modifier group are flattened into one list, and the
            // item's own modifier items are appended, so a choice made in any of them is kept.
            val chosen = (listOf(item.sizes, item.drinks, item.fries) + item.modifierGroups)
                .flatMap { it.modifierItems } + item.modifierItems
            val modifiers = chosen.filter { it.attributes.isSelected }.map {
                // When the translated name is empty, the untranslated name is used.
                FavoriteModifier(it.id, it.attributes.translatedName.getValue(language).ifEmpty { it.attributes.name })
            }
            // The item's image is preferred; a null or empty one falls back to the attributes
            // image.
            val body = AddFavoriteItemBody(
                item.id, item.attributes.categoryId, item.getName(language),
                item.image.orEmpty().ifEmpty { item.attributes.image }, item.price, modifiers,
            )
            return Gson().toJsonTree(body).asJsonObject
        }
    }
}
