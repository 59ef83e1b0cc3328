package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** One size of a combo (meal) item, made of components the customer picks from. */
data class MenuItemCombo(
    @JvmField
    @SerializedName("id")
    var id: String = "",
    @JvmField
    @SerializedName("components")
    var components: ArrayList<MenuItemComponents> = arrayListOf(),
)
