/*
 * Gson maps the JSON strings "options" and "sizes" to these entries, and value numbers them 0 and
 * 1.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** The kind of a stored modifier group: the item's sizes or ordinary options. */
enum class ModifierGroupType(val value: Int) {
    @SerializedName("options")
    OPTIONS(0),

    @SerializedName("sizes")
    SIZES(1),
}
