package ug

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.x_2
import app.cache.AuthState
import com.foodbasics.hamburgini.R
import com.ixravel.newmenu.views.AccountNavigationListener
import com.ixravel.newmenu.views.HistoryNavigationListener
import com.ixravel.newmenu.views.NewMenuHomePageFragment
import com.ixravel.newmenu.views.cardClose
import com.ixravel.newmenu.views.cardSearch
import com.ixravel.newmenu.views.noSearchLayout
import com.ixravel.newmenu.views.searchEmptyLayout
import com.ixravel.newmenu.views.searchText
import com.ixravel.newmenu.views.withSearchLayout
import com.ixravel.newmenu.views.navigateTo
import com.ixravel.newmenu.views.getBestSellers

/**
 * The home page's taps, picked by kind: 0 the account (after sign-in for a guest), 1 the option-4
 * branches block opens the branches, 2 "view all" popular items, 3 the close button ends the
 * search, 4 the order history (after sign-in for a guest).
 */
class q_2(private val fragment: NewMenuHomePageFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> if (AuthState.instance.isLoggedIn) fragment.navigateTo(R.id.action_home_to_account) else {
                x_2.c(fragment, AccountNavigationListener(fragment))
                fragment.navigateTo(R.id.action_home_to_auth)
            }
            1 -> fragment.navigateTo(R.id.action_home_to_branches)
            2 -> fragment.navigateTo(R.id.action_home_to_popular_now,
                android.os.Bundle().apply { putString("menu_items", com.google.gson.Gson().toJson(fragment.menuPresenter.getBestSellers())) })
            3 -> {
                val binding = fragment.binding
                binding.cardClose.visibility = View.GONE
                binding.cardSearch.visibility = View.VISIBLE
                binding.withSearchLayout.visibility = View.GONE
                binding.searchEmptyLayout.visibility = View.GONE
                binding.noSearchLayout.visibility = View.VISIBLE
                // A close that the emptied text caused keeps the text as it is.
                if (!fragment.clearSearchPending) binding.searchText.setText("")
                fragment.clearSearchPending = false
                binding.searchText.clearFocus()
                (fragment.activity?.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
                    ?.hideSoftInputFromWindow(binding.searchText.windowToken, 0)
                fragment.fadeContent(false)
            }
            else -> if (AuthState.instance.isLoggedIn) fragment.navigateTo(R.id.action_home_to_orders) else {
                x_2.c(fragment, HistoryNavigationListener(fragment))
                fragment.navigateTo(R.id.action_home_to_auth)
            }
        }
    }
}
