package com.ixravel.solosdk.api.models.objects.notification

import com.google.gson.annotations.SerializedName
import com.ixravel.solosdk.api.models.objects.Translated

/** Content of a notification; a null readAt means it is unread. */
data class NotifData(
    @SerializedName("title") var title: Translated = Translated(),
    @SerializedName("message") var message: Translated = Translated(),
    @SerializedName("image-uri") var imageUri: String? = null,
    @SerializedName("deeplink") var deeplink: NotifDeeplink? = null,
    @SerializedName("read-at") var readAt: String? = null,
    @SerializedName("created-at") var createdAt: String? = null,
)
