/*
 * Adds scrollToItem to RecyclerView, passing the position straight to scrollToPosition.
 */
package ui

import androidx.recyclerview.widget.RecyclerView

// Brings a list row into view (the order type screen's chosen store).
fun RecyclerView.scrollToItem(position: Int) {
    scrollToPosition(position)
}
