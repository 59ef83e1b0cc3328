/*
 * A Runnable that scrolls the history list, checking the index when it runs.
 */
package orders.views

import com.ixravel.history.views.OrdersFragment

/** Scrolls the order history to the order at index. */
class SelectOrderRunnable(private val fragment: OrdersFragment, private val index: Int) : Runnable {
    override fun run() {
        // A missing adapter counts as zero items, so nothing scrolls.
        if (index >= 0 && index < (fragment.adapter?.itemCount ?: 0)) {
            fragment.binding.recyclerView.scrollToPosition(index)
        }
    }
}
