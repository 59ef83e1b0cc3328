package com.ixravel.solosdk.api.models.requestbodies

import com.google.gson.annotations.SerializedName
import com.ixravel.solosdk.api.models.objects.Rating

/** Feedback on an order: who sends it, a message and the ratings given per topic. */
data class OrderFeedbackBody(
    @SerializedName("name") var name: String?,
    @SerializedName("email") var email: String?,
    @SerializedName("telephone") var telephone: String?,
    @SerializedName("subject") var subject: String?,
    @SerializedName("body") var body: String?,
    @SerializedName("ratings") var ratings: List<Rating>,
)
