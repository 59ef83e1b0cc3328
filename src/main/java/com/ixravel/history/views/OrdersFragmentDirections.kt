/*
 * Builds the order history's NavDirections by hand: Move pairs an action id with its argument
 * Bundle. openOrderDetails passes order_id, the key OrderFragment reads, and navigateToDashboard
 * passes forceLocation.
 */
package com.ixravel.history.views

import android.os.Bundle
import androidx.navigation.NavDirections
import com.foodbasics.hamburgini.R

/** The order history's moves in nav_main: to an order's screen, and back to the home screen. */
object OrdersFragmentDirections {
    private class Move(private val id: Int, private val args: Bundle) : NavDirections {
        override fun getActionId(): Int = id
        override fun getArguments(): Bundle = args
    }

    @JvmStatic
    fun openOrderDetails(orderId: String): NavDirections =
        Move(R.id.action_orders_to_order, Bundle().apply { putString("order_id", orderId) })

    @JvmStatic
    fun navigateToDashboard(forceLocation: Boolean): NavDirections =
        Move(R.id.action_orders_to_home, Bundle().apply { putBoolean("forceLocation", forceLocation) })
}
