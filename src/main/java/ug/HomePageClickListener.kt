/*
 * Click listener whose kind, fixed at construction, picks the action. Kinds 0 to 2 navigate with
 * the fragment's navigateTo, kind 3 opens search in place, and any other kind goes to
 * MenuHomeActionClickListener built with kind 5.
 */
package ug

import android.view.View
import com.foodbasics.hamburgini.R
import com.ixravel.newmenu.views.NewMenuHomePageFragment
import com.ixravel.newmenu.views.cardClose
import com.ixravel.newmenu.views.cardSearch
import com.ixravel.newmenu.views.searchText
import com.ixravel.newmenu.views.navigateTo

/**
 * The home page's taps, picked by kind: 0 the cart, 1 "browse menu" opens the menu, 2 "view all"
 * of the order-again list opens the orders, 3 the search card starts a search, 4 the feedback
 * screen (the first commit's MenuHomeActionClickListener, its feedback case).
 */
class HomePageClickListener(private val fragment: NewMenuHomePageFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.navigateTo(R.id.action_home_to_cart)
            1 -> fragment.navigateTo(R.id.action_home_to_menu)
            2 -> fragment.navigateTo(R.id.action_home_to_orders)
            3 -> {
                val binding = fragment.binding
                // Swaps the search card for the close button and the text field, then fades the
                // content behind them.
                binding.cardSearch.visibility = View.GONE
                binding.cardClose.visibility = View.VISIBLE
                binding.searchText.visibility = View.VISIBLE
                fragment.fadeContent(true)
                // Focus is requested last, once the field is visible, because Android does not
                // focus a hidden view.
                binding.searchText.requestFocus()
            }
            else -> app.menu.home.MenuHomeActionClickListener(fragment, 5).onClick(view)
        }
    }
}
