/*
 * Holds menu categories as Room rows, with Gson names for their JSON keys, and turns them into
 * MenuCategory domain objects. The single-row converter swaps nulls for defaults, and the list
 * converter runs it on each element in order.
 */
package com.ixravel.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.ixravel.solosdk.api.models.objects.MenuCategory

/**
 * The key combines application and category id, so one category id may appear once per
 * application.
 */
@Entity(tableName = "menu_categories_entity", primaryKeys = ["application_id", "id"])
data class MenuCategoryEntity(
        var id: String = "",
        @ColumnInfo(name = "application_id") var applicationId: String = "",
        @SerializedName("name") var name: TranslatedEntity? = null,
        @SerializedName("image-uri") var image: String? = "",
        @SerializedName("display-order") @ColumnInfo(name = "display_order") var displayOrder: Int? = 0,
        @SerializedName("enabled") var enabled: Int? = 0,
        @SerializedName("excluded-locations") @ColumnInfo(name = "excluded_locations") var excludedLocations: List<String>? = emptyList()
) {
    companion object {
        @JvmStatic
        fun MenuCategoryEntity.toDomain(): MenuCategory {
            val menuCategory = MenuCategory()
            menuCategory.id = id
            menuCategory.name = name?.run { this.toDomain() }
            menuCategory.image = image
            menuCategory.displayOrder = displayOrder ?: 0
            // A null enabled reads as 1, unlike the constructor default of 0.
            menuCategory.enabled = enabled ?: 1
            // A null list becomes an empty list; otherwise the items are copied into a new
            // ArrayList.
            menuCategory.excludedLocations = ArrayList(excludedLocations
                    ?: emptyList())
            return menuCategory
        }

        @JvmStatic
        fun List<MenuCategoryEntity>.toDomain(): List<MenuCategory> = map { it.toDomain() }
    }
}
