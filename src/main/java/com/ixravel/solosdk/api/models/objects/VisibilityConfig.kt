package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/**
 * When a modifier group is shown: initialValue "hidden" hides it, an empty value shows it; the
 * rules name what the visibility depends on.
 */
data class VisibilityConfig(
    @SerializedName("initial-value")
    var initialValue: String? = "",
    @SerializedName("rules")
    var rules: List<VisibilityConfigRule>? = emptyList(),
)
