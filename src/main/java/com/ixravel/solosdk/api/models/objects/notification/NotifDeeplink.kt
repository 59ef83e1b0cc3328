package com.ixravel.solosdk.api.models.objects.notification

import com.google.gson.annotations.SerializedName

/** Where tapping a notification leads: a target type (e.g. "digital-coupon") and its value. */
data class NotifDeeplink(
    @SerializedName("type") var type: String? = null,
    @SerializedName("value") var value: String? = null,
)
