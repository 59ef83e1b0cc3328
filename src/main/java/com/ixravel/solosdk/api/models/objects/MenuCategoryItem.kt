/*
 * Pairs one MenuCategory with its MenuItems under "attributes"; missing keys leave an empty
 * category or an empty list.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** A category with its items, as one entry of the menu. */
data class MenuCategoryItem(
    @SerializedName("attributes")
    var attributes: Attributes = Attributes(),
) {
    data class Attributes(
        @SerializedName("category")
        var menuCategory: MenuCategory = MenuCategory(),
        @SerializedName("items")
        var menuItems: List<MenuItem> = emptyList(),
    )
}
