package ug

import android.view.View
import com.foodbasics.hamburgini.R
import com.ixravel.newmenu.views.NewMenuHomePageFragment
import com.ixravel.newmenu.views.navigateTo

/**
 * The home page's taps, picked by kind: 0 the order type card opens the order type screen, 1 the
 * option-4 menu block opens the menu, 2 the total bar opens the cart, 3 the option-4 promo block
 * opens the coupons, 4 "view all" favourites opens the favourites, 5 "leave a review" opens the
 * feedback screen.
 */
class p(private val fragment: NewMenuHomePageFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(R.id.nav_order_type)
            1 -> fragment.navigateTo(R.id.action_home_to_menu)
            2 -> fragment.navigateTo(R.id.action_home_to_cart)
            3 -> fragment.navigateTo(R.id.action_home_to_digital_coupons)
            4 -> fragment.navigateTo(R.id.action_home_to_favorites)
            else -> openFeedback(fragment)
        }
    }
}

/** The feedback screen. */
fun openFeedback(fragment: NewMenuHomePageFragment) {
    val activity = fragment.activity ?: return
    activity.startActivity(android.content.Intent(activity, com.ixravel.feedback.FeedbackActivity::class.java))
}
