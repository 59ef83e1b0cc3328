package com.ixravel.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.ixravel.solosdk.api.models.objects.LocationPrice
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.Translated

/**
 * A menu item of one category as the menu download lists it, with what the menu lists show.
 * applicationId and menuCategoryId are not in the JSON: the saving code sets them.
 */
@Entity(tableName = "menu_items_entity", primaryKeys = ["application_id", "menu_category_id", "id"])
data class MenuItemEntity(
        var id: String = "",
        @ColumnInfo(name = "application_id") var applicationId: String = "",
        @ColumnInfo(name = "menu_category_id") var menuCategoryId: String = "",
        @SerializedName("name") var name: TranslatedEntity? = TranslatedEntity(),
        @SerializedName("description") var description: TranslatedEntity? = TranslatedEntity(),
        @SerializedName("image-uri") var image: String? = "",
        @SerializedName("price") var price: Double? = 0.0,
        @SerializedName("list-price") @ColumnInfo(name = "list_price") var listPrice: Double? = 0.0,
        @SerializedName("location-prices") @ColumnInfo(name = "location_prices") var locationPrices: List<LocationPrice>? = emptyList(),
        @SerializedName("display-order") @ColumnInfo(name = "display_order") var displayOrder: Int? = 0,
        @SerializedName("calories") var calories: String? = "",
        @SerializedName("calorie-count") @ColumnInfo(name = "calorie_count") var calorieCount: Int? = 0,
        @SerializedName("is-combo") @ColumnInfo(name = "is_combo") var isCombo: Boolean? = false,
        @SerializedName("enabled") var enabled: Int? = 1,
        @SerializedName("excluded-locations") @ColumnInfo(name = "excluded_locations") var excludedLocations: List<String>? = emptyList(),
        @SerializedName("out-of-stock-locations") @ColumnInfo(name = "out_of_stock_locations") var outOfStockLocations: List<String>? = emptyList(),
        @SerializedName("disable-for-pickup") @ColumnInfo(name = "disable_for_pickup") var disableForPickup: Int? = 0,
        @SerializedName("disable-for-delivery") @ColumnInfo(name = "disable_for_delivery") var disableForDelivery: Int? = 0
) {
    companion object {
        @JvmStatic
        fun MenuItemEntity.toDomain(): MenuItem {
            // Builds a fresh MenuItem and copies field by field; any null becomes the field's
            // default, so a null price gives 0.0 and a null name gives an empty Translated.
            val menuItem = MenuItem()
            menuItem.id = id
            menuItem.name = name?.toDomain() ?: Translated()
            menuItem.description = description?.toDomain() ?: Translated()
            menuItem.image = image ?: ""
            menuItem.price = price ?: 0.0
            menuItem.listPrice = listPrice ?: 0.0
            // ArrayList(...) copies the list, so changing the MenuItem's list leaves the entity's
            // list alone.
            menuItem.locationPrices = ArrayList(locationPrices ?: emptyList())
            // The item comparators read the order from the item and from its attributes.
            menuItem.displayOrder = displayOrder ?: 0
            menuItem.attributes.displayOrder = displayOrder ?: 0
            menuItem.calories = calories ?: ""
            menuItem.calorieCount = calorieCount ?: 0
            menuItem.isCombo = isCombo ?: false
            // A missing enabled reads as enabled, as for categories.
            menuItem.enabled = enabled ?: 1
            menuItem.excludedLocations = ArrayList(excludedLocations ?: emptyList())
            menuItem.outOfStockLocations = ArrayList(outOfStockLocations ?: emptyList())
            return menuItem
        }

        @JvmStatic
        fun List<MenuItemEntity>.toDomain(): List<MenuItem> = map { it.toDomain() }
    }
}
