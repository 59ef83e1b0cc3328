/*
 * show makes a view visible; hide uses GONE, so the layout reclaims the view's space.
 */
package extensions

import android.view.View

// Showing and hiding a view (hidden views take no space).
fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}
