/*
 * Hosts the sign-in navigation graph, which is inflated in code so that its start destination and
 * arguments can come from the launching intent. The intent's "guest" flag chooses the guest screen
 * over sign-in/register. The "sign_in" and "guest" flags are passed through as graph arguments,
 * while "elvetro" and "checkout" are always false. The cached sign-in username is cleared on every
 * creation.
 */
package com.ixravel.auth.views

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.foodbasics.hamburgini.R
import com.ixravel.base.BaseActivity
import app.cache.AppCache

open class AuthActivity : BaseActivity()  {
    /**
     * Set only from the intent's "guest" extra; it stays false when the intent has no extras.
     */
    var isGuest:Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)

        // savedInstanceState is not checked, so this also runs when the activity is recreated.
        AppCache.getInstance().setSigninUsername("");

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_container_view) as NavHostFragment
        val navController = navHostFragment.navController

        val inflater = navController.navInflater
        val graph = inflater.inflate(R.xml.nav_auth)

        val args = Bundle()

        if (intent.extras != null) {

            // getBoolean gives false for a missing key, so an absent extra arrives as false.
            args.putBoolean("sign_in", intent.extras!!.getBoolean("sign_in"))

            args.putBoolean("guest", intent.extras!!.getBoolean("guest"))

            isGuest = intent.extras!!.getBoolean("guest")
        }
        // Elvetro and checkout are always false from this entry point, whatever the intent
        // carried.
        args.putBoolean("elvetro", false)
        args.putBoolean("checkout", false)

        //start destination based on the guest flag
         var startDestination = R.id.nav_signin_register

         if(isGuest){
             startDestination = R.id.nav_guest
         }

        // This must happen before setGraph, because setGraph navigates to whatever start
        // destination the graph holds at that moment.
        graph.setStartDestination(startDestination)


        navController.setGraph(graph, args)


    }

    override fun onSupportNavigateUp(): Boolean {
        // An up action is handled as a back press through the dispatcher before the default up
        // result is returned.
        onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }
}
