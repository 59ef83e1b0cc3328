/*
 * Hosts the app's navigation graph in one activity and drives a shared toolbar for the fragments
 * it shows. The launching intent's extras pick the first screen and the arguments it receives.
 * onCreate inflates the graph, reads the "navigation" id, copies that screen's extras into a
 * Bundle and sets the start destination before handing the graph to the controller, so the first
 * screen gets those arguments. Fragments call the public setters to change toolbar text,
 * visibility and click handlers. The presenter's OrderView callbacks update the cart and
 * notification badges, while most other callbacks do nothing.
 */
package com.ixravel.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.o_2
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import app.bindings.ItemLayoutBinding
import app.cache.AppCache
import app.cache.PriceFormatter2
import app.constants.PaymentConstants
import extensions.hide
import extensions.show
import app.listeners2.NavDestinationListener
import app.listeners2.OrderPresenter
import app.listeners2.OrderPresenterImpl
import app.listeners2.OrderView
import com.foodbasics.hamburgini.R
import com.ixravel.base.BaseActivity
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.Rating
import com.ixravel.solosdk.api.models.objects.cms.CmsPage

class NavigationActivity : BaseActivity(), OrderView {

    /**
     * Assigned first thing in onCreate; since it is lateinit, any toolbar setter called before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ItemLayoutBinding

    // The screen's cart expiry is BaseActivity's (its view contract has an empty default).
    override fun setCartExpiry() = super<BaseActivity>.setCartExpiry()
    /**
     * Created in onCreate with this activity as its view.
     */
    lateinit var presenter: OrderPresenterImpl
    lateinit var navController: NavHostController

    // global navigation
    @JvmField var requestedNavigation = -1
    /**
     * Set only from the intent in onCreate, and read by showRatingsCount to allow the badge on the
     * home or menu screen alone.
     */
    @JvmField var currentNavigation = -1

    /**
     * Holds the last count put on the notification badge; it is not reset when the badge is
     * hidden.
     */
    var notificationCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ItemLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        presenter = OrderPresenterImpl(this)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragment_container_view) as NavHostFragment
        navController = navHostFragment.navController as NavHostController
        val navGraph = navController.navInflater.inflate(R.xml.nav_main)
        val args = Bundle()

        intent.extras?.let {
            // Bundle.getInt returns 0 for a missing key, so extras without "navigation" give 0
            // rather than -1.
            requestedNavigation = it.getInt("navigation")
            currentNavigation = requestedNavigation

            // Must happen before setGraph below, because the controller opens the start
            // destination as soon as the graph is set.
            navGraph.setStartDestination(it.getInt("navigation"))

            // Each case adjusts the toolbar icons and copies only the extras that destination
            // reads. Any other destination gets an empty Bundle and the toolbar as inflated.
            when (requestedNavigation) {
                R.id.nav_cart -> {
                    binding.mainToolbar.notif.visibility = View.GONE
                    binding.mainToolbar.cart.visibility = View.GONE
                    args.putBoolean("isBranchPreselected", it.getBoolean("isBranchPreselected"))
                }
                R.id.nav_elvetro -> {
                    binding.mainToolbar.notif.visibility = View.GONE
                    binding.mainToolbar.cart.visibility = View.GONE
                    args.putBoolean("elvetro", it.getBoolean("elvetro"))
                    args.putInt("elvetroStorePosition", it.getInt("elvetroStorePosition"))
                }
                R.id.nav_menu_item -> {
                    binding.mainToolbar.cart.visibility = View.VISIBLE
                    args.putString("menu_category_id", it.getString("menu_category_id"))
                    args.putString("menu_item_id", it.getString("menu_item_id"))
                    args.putInt("cart_menu_item_position", it.getInt("cart_menu_item_position"))
                }
                R.id.nav_order_type -> {
                    binding.mainToolbar.notif.visibility = View.GONE
                    binding.mainToolbar.cart.visibility = View.GONE
                    args.putBoolean("checkout", it.getBoolean("checkout"))
                    args.putString("storeId", it.getString("storeId"))
                }
            }
        }

        // An activity destination (the address search) opens in this screen's place and answers
        // its caller.
        (navGraph.findNode(requestedNavigation) as? ActivityNavigator.Destination)?.let {
            // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's pending result to the started
            // one. Returning before setGraph means no fragment is ever created here.
            startActivity(Intent(it.intent).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT))
            return finish()
        }

        // args reach only the start destination chosen above.
        navController.setGraph(navGraph, args)
        navController.addOnDestinationChangedListener(NavDestinationListener(this, 1))

        setupViews()
    }

    override fun setupFonts() {
    }

    override fun setupViews() {
        binding.mainToolbar.back.show()
        o_2.h("back", "Back", binding.mainToolbar.back)
        binding.mainToolbar.back.setOnClickListener {
            onSupportNavigateUp()
        }

        binding.mainToolbar.cart.setOnClickListener {
            // Pushes the cart on top of the current screen within this same graph.
            navController.navigate(R.id.nav_cart)
        }
    }

    override fun setupTranslations() {
    }

    override fun setPresenter(presenter: OrderPresenter) {
    }

    override fun showError(error: String?) {
    }

    /**
     * Zero always hides the badge. A nonzero count shows only while cartIcon is visible, so with 3
     * points and a visible icon it shows the formatted "3". Otherwise the badge keeps its previous
     * text and visibility.
     */
    override fun showPoints(points: Int) {
        if (points == 0) {
            binding.mainToolbar.cartQuantity.hide()
        } else if (binding.mainToolbar.cartIcon.visibility == View.VISIBLE) {
            binding.mainToolbar.cartQuantity.text = PriceFormatter2.formatNumber("$points")
            binding.mainToolbar.cartQuantity.show()
        }
    }

    override fun showRatingsCount(count: Int) {
        // The badge shows only if all of these hold: the count is positive, the notification
        // center is enabled, the screen is home or menu, the notif icon is visible and
        // pendingToken is empty. For example, a count of 2 on nav_cart gives GONE and leaves
        // notificationCount unchanged.
        binding.mainToolbar.notifCounterText.visibility =
            if (count > 0 && AppCache.instance.concept.isNotificationCenterEnabled && (currentNavigation == R.id.nav_home || currentNavigation == R.id.nav_menu)
                && binding.mainToolbar.notif.visibility == View.VISIBLE &&
                PaymentConstants.pendingToken.isEmpty()
            ) {
                notificationCount = count
                binding.mainToolbar.notifCounterText.text = "$count"
                if (currentNavigation == R.id.nav_home || currentNavigation == R.id.nav_menu)
                    View.VISIBLE
                else
                    View.GONE
            } else
                View.GONE
    }

    override fun showRatings(ratings: List<Rating>?) {
    }

    override fun showOrderFinished() {
    }

    override fun showCaloriesPage(page: CmsPage?) {
    }

    override fun showCampaign(campaign: Campaign?) {
    }


    fun setMenuText(text: String) {
        binding.mainToolbar.customActionButton.text = text
    }

    fun setTitleText(text: String) {
        binding.mainToolbar.titleText.text = text
    }

    fun setButtonText(text: String) {
        binding.mainToolbar.actionButton.text = text
    }

    fun setButtonVisible(visible: Boolean) {
        binding.mainToolbar.actionButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setMenuVisible(visible: Boolean) {
        binding.mainToolbar.customActionButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setButtonEnabled(enabled: Boolean) {
        binding.mainToolbar.actionButton.isEnabled = enabled
    }

    /**
     * Passing null clears the action button's click handler.
     */
    fun setButtonClickListener(listener: View.OnClickListener?) {
        binding.mainToolbar.actionButton.setOnClickListener(listener)
    }

    fun setMenuClickListener(listener: View.OnClickListener) {
        binding.mainToolbar.customActionButton.setOnClickListener(listener)
    }

    fun setRightButtonClickListener(listener: View.OnClickListener?) {
        binding.mainToolbar.closeButton.setOnClickListener(listener)
    }


    /**
     * Toggles whatsappLayout; setFooterVisible below does the same for chatLayout.
     */
    fun setTopBarVisible(visible: Boolean) {
        binding.mainToolbar.whatsappLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setFooterVisible(visible: Boolean) {
        binding.mainToolbar.chatLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Sends the toolbar back press through the dispatcher first, so back callbacks registered by
     * fragments run, then returns the superclass's result.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }

    companion object {
        /** No requested screen (the first commit's name for the nav fields' -1). */
        const val NAV_NONE = -1
    }
}
