package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/**
 * An ingredient of a menu item. In the item JSON it is the link {"id", "ingredient-id"} to the
 * stored ingredient; once loaded it carries the ingredient's attributes. A deselected ingredient
 * is one the customer removed.
 */
data class Ingredient(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("ingredient-id")
    var ingredientId: String = "",
    @SerializedName("attributes")
    var attributes: IngredientAttributes = IngredientAttributes(),
)
