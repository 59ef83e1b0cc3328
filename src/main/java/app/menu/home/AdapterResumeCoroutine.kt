/*
 * Implements the coroutine block as a plain function: invoking it redraws every row of the adapter
 * and returns Unit at once without suspending, so the scope and continuation go unused.
 */
package app.menu.home

import app.menu.adapter.MenuItemAdapter
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** A category page's work on each resume: redraws its items (prices, favourites and stock may have changed). */
class AdapterResumeCoroutine(private val adapter: MenuItemAdapter, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        adapter.notifyDataSetChanged()
        return Unit
    }
}
