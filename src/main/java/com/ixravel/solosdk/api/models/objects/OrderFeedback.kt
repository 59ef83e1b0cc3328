/*
 * Keeps a feedback resource's relationships as raw Gson JSON and reads the linked rating ids from
 * it.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Feedback given on an order (JSON:API resource). Its scores are Rating resources linked under
 * relationships.ratings and sent in the response's "included" list.
 */
data class OrderFeedback(
    @SerializedName("relationships") var relationships: JsonObject? = null,
) {
    /**
     * A missing relationships, ratings or data member gives an empty list, and entries without an
     * id are dropped.
     */
    val ratingIds: List<String>
        get() = relationships?.getAsJsonObject("ratings")?.getAsJsonArray("data")
            ?.mapNotNull { it.asJsonObject.get("id")?.asString } ?: emptyList()
}
