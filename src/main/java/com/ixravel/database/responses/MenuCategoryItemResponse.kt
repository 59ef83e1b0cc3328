/*
 * Gson target for one data entry: attributes.category and attributes.items fill the entities
 * directly, and a missing key keeps its default, an empty category or an empty item list.
 */
package com.ixravel.database.responses

import com.google.gson.annotations.SerializedName
import com.ixravel.database.entities.MenuCategoryEntity
import com.ixravel.database.entities.MenuItemEntity

/**
 * One entry of the menu download's "data" array: a category and its items, read into the
 * entities that the database stores.
 */
data class MenuCategoryItemResponse(
        @SerializedName("attributes") var attributes: Attributes = Attributes()
) {
    data class Attributes(
            @SerializedName("category") var menuCategory: MenuCategoryEntity = MenuCategoryEntity(),
            @SerializedName("items") var menuItems: List<MenuItemEntity> = emptyList()
    )
}
