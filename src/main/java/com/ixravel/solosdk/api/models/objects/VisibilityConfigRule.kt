package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/**
 * A visibility rule: the group is shown while the target ("modifier-group" or "modifier", by id)
 * is in the state targetIs ("selected").
 */
data class VisibilityConfigRule(
    @SerializedName("target-type")
    var targetType: String? = "",
    @SerializedName("target-id")
    var targetId: String? = "",
    @SerializedName("target-is")
    var targetIs: String? = "",
)
