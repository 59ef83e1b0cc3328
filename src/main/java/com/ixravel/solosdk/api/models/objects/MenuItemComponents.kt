package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** A component of a combo (the sandwich, the drink...), with the items to choose from. */
data class MenuItemComponents(
    @JvmField
    @SerializedName("id")
    var id: String = "",
    @JvmField
    @SerializedName("name")
    var name: Translated = Translated(),
    @JvmField
    @SerializedName("items")
    var items: ArrayList<ComponentModifierItem> = arrayListOf(),
)
