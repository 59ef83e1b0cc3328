/*
 * Runs one home page action whose two arguments are read differently per kind. Kind 14 takes the
 * activity and the home fragment. Any other kind, not only 15, treats first as the home fragment
 * and second as a campaign, whose promotion id is put under "promotion_id" for the coupon screen.
 */
package a2

import android.os.Bundle
import com.foodbasics.hamburgini.R
import com.ixravel.main.MainActivity
import com.ixravel.newmenu.views.NewMenuHomePageFragment
import com.ixravel.newmenu.views.navigateTo
import com.ixravel.solosdk.api.models.objects.Campaign

/**
 * A step run on the main thread, picked by kind: 14 tells the user the item is in the cart and
 * updates the home page's cart count and total; 15 opens a coupon the home page lists.
 */
class HomePageRunnable(private val first: Any?, private val second: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            14 -> NewMenuHomePageFragment.showItemAddedToCart(first as MainActivity, second as NewMenuHomePageFragment)
            else -> {
                val campaign = second as Campaign
                (first as NewMenuHomePageFragment).navigateTo(R.id.action_home_to_digital_coupon,
                    Bundle().apply { putString("promotion_id", campaign.attributes.promotionId) })
            }
        }
    }
}
