/*
 * Models a menu item's option group in two stages: Gson first fills the link fields from the item
 * JSON, and the loaded group then fills attributes and modifierItems. Group rules can therefore
 * sit both at top level (min, max, displayOrder, freeModifiersCount, excludedLocations,
 * visibilityConfig) and inside attributes, and locationIds joins both exclusion lists.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/**
 * A group of options of a menu item. In the item JSON ("modifier-groups") it is the link to the
 * stored group with the item's own rules for it (min, max, order, free count, defaults,
 * exclusions, visibility); once loaded, attributes and modifierItems hold the group and its
 * options.
 */
data class ModifierGroup(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("attributes")
    var attributes: ModifierGroupAttributes = ModifierGroupAttributes(),
    @SerializedName("relationships")
    var relationships: Relationships = Relationships(),
    @SerializedName("min")
    var min: Int = 0,
    @SerializedName("max")
    var max: Int = 0,
    @SerializedName("display-order")
    var displayOrder: Int = 0,
    @SerializedName("free-modifiers-count")
    var freeModifiersCount: Int = 0,
    @SerializedName("default-modifiers")
    var defaultModifiers: Set<String> = emptySet(),
    @SerializedName("exclude-modifiers")
    var excludeModifiers: ArrayList<Int> = arrayListOf(),
    @SerializedName("excluded-locations")
    var excludedLocations: List<Int> = emptyList(),
    @SerializedName("visibility-config")
    var visibilityConfig: VisibilityConfig? = null,
    @SerializedName("modifiers")
    var modifiers: ArrayList<ModifierItem> = arrayListOf(),
    @SerializedName("modifier-items")
    var modifierItems: MutableList<ModifierItem> = arrayListOf(),
) {
    /** The ids of the locations the group is excluded at. */
    val locationIds: List<String>
        get() = (excludedLocations + attributes.excludedLocations).map { it.toString() }

    /**
     * Copies ids into a LinkedHashSet, keeping the caller's order and dropping repeats: ["7", "3",
     * "7"] becomes {"7", "3"}, and later changes to ids do not reach the set.
     */
    fun setDefaultModifiers(ids: Collection<String>) {
        defaultModifiers = LinkedHashSet(ids)
    }

    /** JSON:API relationships: {"modifiers": {"data": [{"id", "type"}]}}. */
    data class Relationships(
        @SerializedName("modifiers")
        var modifiers: Modifiers = Modifiers(),
    )

    /**
     * The JSON:API "data" array of linked options; each ModifierItem is read with its id only, and
     * its attributes keep their defaults until the option is loaded.
     */
    data class Modifiers(
        @SerializedName("data")
        var modifierItems: ArrayList<ModifierItem> = arrayListOf(),
    )
}
