package com.ixravel.newmenu.views

import android.os.Bundle
import androidx.fragment.app.x_2
import app.cache.AuthState
import k2.d_2

/**
 * Listener for history navigation result.
 */
class HistoryNavigationListener(private val fragment: NewMenuHomePageFragment) : (String, Bundle) -> Unit {
    override fun invoke(key: String, bundle: Bundle) {
        x_2.a(fragment)
        // Navigates only when the user is logged in and the bundle holds history set to true.
        if (AuthState.instance.isLoggedIn
            && bundle.containsKey("history")
            && bundle.getBoolean("history")) {

            val navController = d_2.a(fragment)
            // An empty bundle, so the action is navigated with no arguments.
            val navOptions = Bundle()
            
            // Only navigate if history action exists and valid destination
            val currentDest = navController.g()
            if (currentDest != null) {
                val action = currentDest.g(com.foodbasics.hamburgini.R.id.action_home_to_orders)
                if (action != null) {
                    // A null destination id becomes 0, which the check below treats as no
                    // destination.
                    val destId = action.a ?: 0
                    val currentGraph = if (currentDest is i2.x_2) {
                         currentDest
                    } else {
                         currentDest.r_3
                    }
                    
                    // All three conditions must hold. If any fails, the result is dropped with no
                    // navigation and no error.
                    if (destId != 0 && currentGraph != null && currentGraph.p(destId, true) != null) {
                        navController.m(com.foodbasics.hamburgini.R.id.action_home_to_orders, navOptions, null)
                    }
                }
            }
        }
    }
}
