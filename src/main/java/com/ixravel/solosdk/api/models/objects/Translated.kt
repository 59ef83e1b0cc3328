/*
 * Keeps one text in English, Arabic and French; Gson also accepts the short "en" and "ar" keys.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** A text in each of the app's languages, keyed by language code in the menu JSON. */
data class Translated(
    @SerializedName("en-us", alternate = ["en"])
    var english: String = "",
    @SerializedName("ar-sa", alternate = ["ar"])
    var arabic: String = "",
    @SerializedName("fr")
    var french: String = "",
) {
    /** The text for a language code such as "en-us", "ar-sa" or "fr"; English when that one is empty. */
    fun getValue(language: String?): String {
        val value = when {
            language == null -> english
            // Prefix match, ignoring case, so "ar", "ar-sa" and "AR-EG" all pick Arabic.
            language.startsWith("ar", ignoreCase = true) -> arabic
            language.startsWith("fr", ignoreCase = true) -> french
            else -> english
        }
        // For example, getValue("fr") with an empty French text returns the English one.
        return value.ifEmpty { english }
    }
}
