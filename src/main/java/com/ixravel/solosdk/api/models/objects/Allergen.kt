package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** An allergen of a menu item, in the current language. */
data class Allergen(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("attributes")
    var attributes: AllergenAttributes = AllergenAttributes(),
)
