/*
 * Holds a stored modifier group's own fields once loaded, as ModifierGroupCdn.convert builds them.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/**
 * minimum, maximum, freeModifiersCount and displayOrder repeat values that convert also writes to
 * ModifierGroup's min, max and matching fields, so both copies agree right after conversion.
 */
data class ModifierGroupAttributes(
    @SerializedName("name")
    var name: String = "",
    @SerializedName("code")
    var code: String = "",
    @SerializedName("type")
    var type: String = "",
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
)
