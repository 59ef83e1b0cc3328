/*
 * Models a CMS page as its attributes, filled by Gson or by hand through parse.
 */
package com.ixravel.solosdk.api.models.objects.cms

import com.google.gson.annotations.SerializedName
import com.ixravel.solosdk.api.models.ext.JSONObjectExt.Companion.toString
import org.json.JSONObject

/** A content page of the backend's CMS, opened in the browser at its url. */
data class CmsPage(
    @SerializedName("attributes") var attributes: CmsPageAttributes = CmsPageAttributes(),
) {
    /** Fills this instance from {"attributes": {"url"}} and returns it. */
    fun parse(json: JSONObject): CmsPage {
        // A missing or non-object "attributes" keeps the current attributes; otherwise new ones
        // replace them, holding only "url".
        json.optJSONObject("attributes")?.let { attributes = CmsPageAttributes(it.toString("url")) }
        return this
    }
}
