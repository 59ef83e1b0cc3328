/*
 * Reads a favorite through Gson and offers its item and category ids at the top level.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName
import org.json.JSONObject
import util.createGson

/** A menu item the customer saved as a favorite, with the options chosen for it. */
data class Favorite(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("attributes")
    var attributes: FavoriteAttributes = FavoriteAttributes(),
) {
    /**
     * These have no backing field and read attributes on every access, so Gson neither fills nor
     * writes them.
     */
    val itemId: String get() = attributes.itemId

    val categoryId: String get() = attributes.categoryId

    companion object {
        /** Reads one entry of the favorites list: {"id", "type", "attributes": {...}}. */
        @JvmStatic
        fun parseFavorites(json: JSONObject): Favorite =
            createGson().fromJson(json.toString(), Favorite::class.java)
    }
}
