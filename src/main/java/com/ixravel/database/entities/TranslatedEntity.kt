package com.ixravel.database.entities

import com.google.gson.annotations.SerializedName
import com.ixravel.solosdk.api.models.objects.Translated

/**
 * A text in each language as the menu download gives it (keyed by language code), stored as one
 * JSON column.
 */
data class TranslatedEntity(
        @SerializedName("en-us", alternate = ["en"]) var english: String? = "",
        @SerializedName("ar-sa", alternate = ["ar"]) var arabic: String? = "",
        @SerializedName("fr") var french: String? = ""
) {
    fun toDomain(): Translated {
        val translated = Translated()
        translated.english = english ?: ""
        translated.arabic = arabic ?: ""
        translated.french = french ?: ""
        return translated
    }
}
