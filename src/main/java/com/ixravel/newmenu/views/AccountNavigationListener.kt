/*
 * Opens the account screen from the home page in response to a fragment result, but only for a
 * logged-in user whose result bundle holds a true "account" flag. Before navigating, it checks
 * that the current destination knows the account action and that the action's target exists in the
 * surrounding graph, so navigate is only called with a route the controller can resolve.
 */
package com.ixravel.newmenu.views

import android.os.Bundle
import androidx.fragment.app.FragmentResults
import app.cache.AuthState
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment

/**
 * Listener for account navigation result.
 */
class AccountNavigationListener(private val fragment: NewMenuHomePageFragment) : (String, Bundle) -> Unit {
    override fun invoke(key: String, bundle: Bundle) {
        FragmentResults.a(fragment)
        if (AuthState.instance.isLoggedIn
            && bundle.containsKey("account")
            && bundle.getBoolean("account")) {
            // Throws IllegalStateException if the fragment is not inside a NavHostFragment.
            val navController = NavHostFragment.findNavController(fragment)
            // An empty bundle, passed in the arguments position of the navigate call below.
            val navOptions = Bundle()
            
            // Only navigate if account action exists and valid destination
            val currentDest = navController.currentDestination
            if (currentDest != null) {
                // Null when neither this destination nor its parent graphs define the action.
                val action = currentDest.getAction(com.foodbasics.hamburgini.R.id.action_home_to_account)
                if (action != null) {
                    val destId = action.destinationId
                    // A graph destination is searched itself; any other destination is searched
                    // through the graph that holds it.
                    val currentGraph = if (currentDest is NavGraph) {
                         currentDest
                    } else {
                         currentDest.parent
                    }
                    
                    // An id of 0 means the action names no target, so no navigation is attempted.
                    if (destId != 0 && currentGraph != null && currentGraph.findNode(destId) != null) {
                        navController.navigate(com.foodbasics.hamburgini.R.id.action_home_to_account, navOptions, null)
                    }
                }
            }
        }
    }
}
