/*
 * Holds a menu item in both its download and JSON:API shapes. getName and getDescription prefer
 * the translated download text and fall back to attributes, and getPrice prefers a matching
 * location price to the base price. toCdn copies the JSON:API attributes into the download fields,
 * so after it runs those fields hold the values whichever endpoint gave the item. The mutable
 * lists collect the loaded groups and the customer's choices.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/**
 * A menu item. The menu download gives it in every language with links to its modifier groups,
 * ingredients and allergens (the *Ids lists); the API's JSON:API endpoints give it with
 * attributes and relationships, and toCdn fills the download's fields from those. sizes, drinks,
 * fries, modifierGroups, modifierItems, ingredients and allergens hold what was loaded for it and
 * the customer's choices; attributes also carries the cart state (quantity, notes, upsell).
 */
data class MenuItem(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("attributes")
    var attributes: MenuItemAttributes = MenuItemAttributes(),
    @SerializedName("relationships")
    var relationships: Relationships = Relationships(),
    @SerializedName("name")
    var name: Translated = Translated(),
    @SerializedName("description")
    var description: Translated = Translated(),
    @SerializedName("image-uri")
    var image: String? = "",
    @SerializedName("price")
    var price: Double = 0.0,
    @SerializedName("list-price")
    var listPrice: Double = 0.0,
    @SerializedName("location-prices")
    var locationPrices: List<LocationPrice> = emptyList(),
    @SerializedName("display-order")
    var displayOrder: Int = 0,
    @SerializedName("enabled")
    var enabled: Int = 1,
    @SerializedName("calories")
    var calories: String? = "",
    @SerializedName("calorie-count")
    var calorieCount: Int = 0,
    @SerializedName("excluded-locations")
    var excludedLocations: List<String> = emptyList(),
    @SerializedName("out-of-stock-locations")
    var outOfStockLocations: List<String> = emptyList(),
    @SerializedName("disabled-stores")
    var disabledStores: Map<String, String> = emptyMap(),
    @SerializedName("must-be-customized")
    var isMustBeCustomized: Boolean = false,
    @SerializedName("is-promotion")
    var isPromo: Boolean = false,
    @SerializedName("allergens")
    var allergensIds: List<String> = emptyList(),
    @SerializedName("ingredients")
    var ingredientIds: List<Ingredient> = emptyList(),
    @SerializedName("modifier-groups")
    var modifierGroupIds: List<ModifierGroup> = emptyList(),
    @SerializedName("item-sizes")
    var sizes: ModifierGroup = ModifierGroup(),
    @SerializedName("item-drinks")
    var drinks: ModifierGroup = ModifierGroup(),
    @SerializedName("item-fries")
    var fries: ModifierGroup = ModifierGroup(),
    @SerializedName("item-modifier-groups")
    var modifierGroups: MutableList<ModifierGroup> = arrayListOf(),
    @SerializedName("item-modifiers")
    var modifierItems: MutableList<ModifierItem> = arrayListOf(),
    @SerializedName("item-ingredients")
    var ingredients: MutableList<Ingredient> = arrayListOf(),
    @SerializedName("item-allergens")
    var allergens: MutableList<Allergen> = arrayListOf(),
) {
    // These four are declared in the class body rather than the constructor, so the data class's
    // equals, hashCode, copy and toString leave them out.
    @JvmField
    @SerializedName("is-combo")
    var isCombo: Boolean = false

    @JvmField
    @SerializedName("combo")
    var combo: ArrayList<MenuItemCombo> = arrayListOf()

    @JvmField
    @SerializedName("is-sandwich-only")
    var isSandwichOnly: Boolean = false

    // Starts as an empty object, so isNotItemable reads false when the JSON carries no custom
    // fields.
    @JvmField
    @SerializedName("custom-field-object-map")
    var customFieldObjectMap: CustomFieldObjectMap = CustomFieldObjectMap()

    // ifEmpty falls back when the translated name is empty, as it is for an item read only from
    // JSON:API before toCdn runs.
    fun getName(language: String?): String = name.getValue(language).ifEmpty { attributes.name }

    fun getDescription(language: String?): String =
        description.getValue(language).ifEmpty { attributes.description }

    /** The item's price at the given store, or its base price. */
    fun getPrice(storeId: String?): Double =
        locationPrices.firstOrNull { storeId != null && it.locationId == storeId }?.price ?: price

    /** How many of the loose modifiers are chosen. */
    fun countModifierItems(): Int = modifierItems.count { it.attributes.isSelected }

    /**
     * Fills the menu-download fields from the JSON:API attributes: names, description and image
     * where unset, order and prices. The price is the one at storeId, except that a promotion
     * keeps the price it was given.
     */
    fun toCdn(storeId: String?) {
        val attr = attributes
        // getValue(null) serves as the emptiness test; when it gives "", attr.name is passed as
        // all three Translated arguments, and the description below is handled the same way.
        if (name.getValue(null).isEmpty()) name = Translated(attr.name, attr.name, attr.name)
        if (description.getValue(null).isEmpty()) {
            description = Translated(attr.description, attr.description, attr.description)
        }
        // An image already set, for example from the download, is kept; only a null or empty image
        // takes attr.image.
        if (image.isNullOrEmpty()) image = attr.image
        // Unlike the name, description and image above, order and prices are overwritten on every
        // call, so calling toCdn again with another storeId prices the item again.
        displayOrder = attr.displayOrder
        // A promotion takes attr.price for any store; any other item takes what attr.getPrice
        // returns for storeId.
        price = if (isPromo) attr.price else attr.getPrice(storeId)
        listPrice = attr.listPrice
        // Cleared so that this item's getPrice, which looks in locationPrices first, afterwards
        // returns the price just set for any store id.
        locationPrices = emptyList()
    }

    /** Flags the item's custom fields carry. */
    data class CustomFieldObjectMap(
        @JvmField
        @SerializedName("is-not-itemable")
        var isNotItemable: Boolean = false,
    )

    /** JSON:API relationships: {"modifier-groups": {"data": [{"id", "type"}]}}. */
    data class Relationships(
        @SerializedName("modifier-groups")
        var modifierGroups: ModifierGroups = ModifierGroups(),
    )

    // Holds the relationship's "data" array; a missing array leaves an empty list rather than
    // null.
    data class ModifierGroups(
        @SerializedName("data")
        var modifierGroups: ArrayList<ModifierGroup> = arrayListOf(),
    )
}
