/*
 * Turns a downloaded modifier group into a ModifierGroup for one language. Gson reads the download
 * into ModifierGroupCdn and its Attributes; convert then picks the name for the language and
 * copies the limits both into ModifierGroupAttributes and onto the group's top-level fields. The
 * option ids in attributes.modifiers are not carried over, so the returned group has empty
 * modifiers and modifierItems.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/**
 * A modifier group as the menu download holds it ("included"."modifierGroups"): code, type and
 * label tell a sizes group from an options group; modifiers lists the ids of its options.
 */
data class ModifierGroupCdn(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("attributes")
    var attributes: Attributes = Attributes(),
) {
    /**
     * modifiers holds option ids as strings, not objects; each id names a ModifierItemCdn from the
     * same download.
     */
    data class Attributes(
        @SerializedName("code")
        var code: String = "",
        @SerializedName("type")
        var type: String = "",
        @SerializedName("label")
        var label: String = "",
        @SerializedName("name")
        var name: Translated = Translated(),
        @SerializedName("minimum")
        var minimum: Int = 0,
        @SerializedName("maximum")
        var maximum: Int = 0,
        @SerializedName("free-modifiers-count")
        var freeModifiersCount: Int = 0,
        @SerializedName("display-order")
        var displayOrder: Int = 0,
        @SerializedName("excluded-locations")
        var excludedLocations: List<Int> = emptyList(),
        @SerializedName("visibility-config")
        var visibilityConfig: VisibilityConfig? = null,
        @SerializedName("modifiers")
        var modifiers: List<String> = emptyList(),
    )

    companion object {
        /** The group in the given language, without its options (the caller loads those). */
        @JvmStatic
        fun convert(cdn: ModifierGroupCdn, language: String?): ModifierGroup {
            val attr = cdn.attributes
            // excludedLocations and visibilityConfig go only into attributes and the top-level
            // copies stay empty, so locationIds lists each excluded location once. When the
            // Translated name yields an empty string for the language, label is used instead.
            return ModifierGroup(
                id = cdn.id,
                attributes = ModifierGroupAttributes(
                    name = attr.name.getValue(language).ifEmpty { attr.label },
                    code = attr.code,
                    type = attr.type,
                    minimum = attr.minimum,
                    maximum = attr.maximum,
                    freeModifiersCount = attr.freeModifiersCount,
                    displayOrder = attr.displayOrder,
                    excludedLocations = attr.excludedLocations,
                    visibilityConfig = attr.visibilityConfig,
                ),
                min = attr.minimum,
                max = attr.maximum,
                displayOrder = attr.displayOrder,
                freeModifiersCount = attr.freeModifiersCount,
            )
        }
    }
}
