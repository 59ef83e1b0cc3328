package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** The newest Android version and whether users below it must update, with the store url. */
data class AndroidForceUpdate(
    @SerializedName("version") var version: String = "",
    @SerializedName("need-update") var needUpdate: Boolean = false,
    @SerializedName("message-english") var messageEnglish: String = "",
    @SerializedName("message-arabic") var messageArabic: String = "",
    @SerializedName("url") var url: String = "",
)
