package com.ixravel.solosdk.api.models.objects.notification

import com.google.gson.annotations.SerializedName

/** A notification-center entry (JSON:API resource); its attributes are the NotifData. */
data class Notification(
    @SerializedName("id") var id: String = "",
    @SerializedName("attributes") var notifData: NotifData = NotifData(),
)
