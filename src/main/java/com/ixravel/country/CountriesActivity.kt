/*
 * Hosts a navigation graph under a shared toolbar. onCreate inflates the layout, checks for the
 * fragment container and the toolbar, and binds them. It then hides the toolbar's back and cart
 * views and keeps the title in step with the current destination. Up navigation is routed through
 * the back-press dispatcher.
 */
package com.ixravel.country

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import app.bindings.MainHeaderBinding
import app.bindings.SheetBinding
import app.cache.AppCache
import com.foodbasics.hamburgini.R
import com.ixravel.base.BaseActivity
import util.NoArgDefault

class CountriesActivity : BaseActivity() {
    private lateinit var binding: SheetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_countries, null, false)
        // Only checks that the container exists. The result is not kept, and the NavHostFragment
        // is looked up through the fragment manager below.
        NoArgDefault.findChildViewById<FragmentContainerView>(view, R.id.fragment_container_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.fragment_container_view)
            )
        val toolbarView = NoArgDefault.findChildViewById<View>(view, R.id.main_toolbar)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.main_toolbar)
            )
        binding = SheetBinding(
            view as ConstraintLayout,
            MainHeaderBinding.bind(
                toolbarView
            )
        )
        setContentView(view)
        binding.content.backButton.visibility = View.GONE
        binding.content.cartLayout.visibility = View.GONE

        val navController =
            (supportFragmentManager.findFragmentById(R.id.fragment_container_view) as NavHostFragment).navController

        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.content.titleText.text = AppCache.getInstance().translateKey(destination.label?.toString().orEmpty())
        }
    }


    override fun onSupportNavigateUp(): Boolean {
        // Up is handled like a back press first, so any back callbacks registered with the
        // dispatcher run. The super result is still returned.
        onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }

}
