/*
 * Holds a category in either of its two shapes and merges them. locationIds joins both exclusion
 * lists, and getName prefers the download's translated name to attributes.name. Equality and
 * hashing use only the id.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/**
 * A menu category. The menu download gives it in every language (name, image, order, enabled,
 * excluded locations); the API's JSON:API endpoint gives it with attributes. menuItems holds the
 * items loaded for it.
 */
data class MenuCategory(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("attributes")
    var attributes: MenuCategoryAttributes = MenuCategoryAttributes(),
    @SerializedName("name")
    var name: Translated? = null,
    @SerializedName("image-uri")
    var image: String? = "",
    @SerializedName("display-order")
    var displayOrder: Int = 0,
    @SerializedName("enabled")
    var enabled: Int = 1,
    @SerializedName("excluded-locations")
    var excludedLocations: List<String> = emptyList(),
    @SerializedName("menu-items")
    var menuItems: List<MenuItem> = emptyList(),
) {
    /** The ids of the locations the category is excluded at. */
    val locationIds: List<String> get() = excludedLocations + attributes.excludedLocations

    /**
     * name is null for a category read only from JSON:API, and then the single-language attributes
     * name is returned.
     */
    fun getName(language: String?): String = name?.getValue(language) ?: attributes.name

    // The same category is the same id: categories sit in hash sets while their items change.
    override fun equals(other: Any?): Boolean = other is MenuCategory && other.id == id

    /**
     * Kept in step with equals: two categories with the same id hash alike whatever their other
     * fields hold.
     */
    override fun hashCode(): Int = id.hashCode()
}
