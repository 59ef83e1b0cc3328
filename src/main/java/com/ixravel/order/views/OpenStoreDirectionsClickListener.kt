/*
 * Opens driving directions to a store through an ACTION_VIEW intent for a Google Maps directions
 * URL. The destination is the store's latitude and longitude. An origin taken from the order's
 * cached coordinates is added only when location is enabled.
 */
package com.ixravel.order.views

import android.content.Intent
import android.net.Uri
import android.view.View
import app.cache.AppCache
import app.cache.PriceFormatter2 as LocationHelper
import com.ixravel.solosdk.api.models.objects.Store

class OpenStoreDirectionsClickListener(private val store:Store,private val fragment:OrderTypeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val directionsUrl = Uri.Builder().scheme("https")
            .authority("www.google.com").appendPath("maps").appendPath("dir")
            .appendPath("").appendQueryParameter("api", "1")
            .appendQueryParameter("travelmode", "driving")
            .appendQueryParameter(
                "destination",
                "${store.attributes.lat}" + "," + store.attributes.lng
            )
        // For example, order coordinates 45.5 and -73.6 add origin=45.5,-73.6 to the query.
        if (LocationHelper.isLocationEnabled()) {
            directionsUrl.appendQueryParameter(
                "origin",
                AppCache.instance.orderLatitude.toString() + "," + AppCache.instance.orderLongitude
            )
        }

        // If no app handles the URL, startActivity throws, and that is caught and logged; a
        // detached fragment skips the launch.
        try {
            fragment.activity?.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    directionsUrl.build()
                )
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
