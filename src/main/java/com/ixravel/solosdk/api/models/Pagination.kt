/*
 * Reads a paged list's total page count from the response's meta.pagination object.
 */
package com.ixravel.solosdk.api.models

import com.google.gson.annotations.SerializedName
import com.ixravel.solosdk.api.models.ext.JSONObjectExt.Companion.toInt
import org.json.JSONObject

/** The "meta" -> "pagination" block of a paged list response. */
data class Pagination(
    @SerializedName("total_pages") var totalPages: Int = 0,
) {
    companion object {
        // Takes the whole response; a missing block gives zero pages.
        @JvmStatic
        fun parse(json: JSONObject): Pagination {
            // optJSONObject gives null for an absent key or a non-object value, and the safe calls
            // carry that null on to the zero default.
            val pagination = json.optJSONObject("meta")?.optJSONObject("pagination")
            return Pagination(pagination?.toInt("total_pages") ?: 0)
        }
    }
}
