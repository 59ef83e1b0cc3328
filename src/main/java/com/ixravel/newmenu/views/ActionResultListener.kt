/*
 * Sends a fragment result to the menu fragment based on its "action_type" string. Product and item
 * values select a menu item, category values select a category, and url values are parsed and
 * opened. An unknown or missing type does nothing.
 */
package com.ixravel.newmenu.views

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentResults

/**
 * Listener for action results that opens a product, URL or category.
 */
class ActionResultListener(private val fragment: NewMenuFragment) : (String, Bundle) -> Unit {
    override fun invoke(key: String, bundle: Bundle) {
        FragmentResults.a(fragment)
        val actionType = bundle.getString("action_type")
        actionType?.let {
            when (actionType) {
                "product" -> {
                    // A missing value is passed on as an empty string rather than skipped.
                    fragment.selectMenuItem(bundle.getString("action_value") ?: "")
                }
                "url" -> {
                    // Unlike the other branches, a missing action_value makes no call.
                    val uri = Uri.parse(bundle.getString("action_value") ?: return)
                    fragment.openUrl(uri)
                }
                "item" -> {
                    fragment.selectMenuItem(bundle.getString("action_value") ?: "")
                }
                "category" -> {
                    fragment.selectCategory(bundle.getString("action_value") ?: "")
                }
            }
        }
    }
}
