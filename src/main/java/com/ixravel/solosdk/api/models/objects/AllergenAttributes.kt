/*
 * An allergen's name in one language, its icon url and its place in the allergen list.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

data class AllergenAttributes(
    @SerializedName("name")
    var name: String = "",
    @SerializedName("icon-uri")
    var icon: String = "",
    @SerializedName("display-order")
    var displayOrder: Int = 0,
)
