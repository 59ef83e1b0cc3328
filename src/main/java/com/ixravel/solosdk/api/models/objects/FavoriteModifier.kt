package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** A modifier chosen with a favorite item. */
data class FavoriteModifier(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("name")
    var name: String = "",
)
