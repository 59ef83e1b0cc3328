package com.ixravel.solosdk.api.models.objects.cms

import com.google.gson.annotations.SerializedName

/** Where a CMS page lives. */
data class CmsPageAttributes(
    @SerializedName("url") var url: String = "",
)
