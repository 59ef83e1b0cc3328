/*
 * Runs one of two UI updates on the main thread, chosen by kind. Kind 20 fills the home page's
 * category list, tab bar and pager from a list of categories. Any other kind closes the main
 * activity's dialogs and shows a short toast. first and second carry each kind's inputs and are
 * cast on every run.
 */
package f

import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayoutMediator
import com.ixravel.main.MainActivity
import com.ixravel.newmenu.adapter.NewHomeMenuAdapter
import com.ixravel.newmenu.views.NewMenuHomePageFragment
import com.ixravel.newmenu.views.menuItemList
import com.ixravel.newmenu.views.tabsLayout
import com.ixravel.newmenu.views.viewPager
import com.ixravel.solosdk.api.models.objects.MenuCategory

/**
 * A step run on the main thread, picked by kind: 20 fills the home page with the menu's categories
 * (the category cards, the category tabs and their pages); 21 shows a short message on the main
 * screen.
 */
class MainThreadStep(private val first: Any?, private val second: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            20 -> {
                val fragment = second as NewMenuHomePageFragment
                @Suppress("UNCHECKED_CAST")
                val categories = ArrayList((first as List<MenuCategory>?) ?: emptyList())
                fragment.hideSearchViews()
                fragment.categoryAdaapter = NewHomeMenuAdapter(fragment.activity, categories, fragment)
                fragment.binding.menuItemList.layoutManager = LinearLayoutManager(fragment.activity, RecyclerView.HORIZONTAL, false)
                fragment.binding.menuItemList.adapter = fragment.categoryAdaapter
                fragment.pagerAdapter?.setCategories(categories)
                // The empty configuration callback leaves tab content to the tabs' defaults;
                // attach builds one tab per pager page.
                TabLayoutMediator(fragment.binding.tabsLayout, fragment.binding.viewPager) { _, _ -> }.attach()
                // selectedTab is set to -1 before updateTabCards(0) runs.
                fragment.selectedTab = -1
                fragment.updateTabCards(0)
            }
            else -> {
                // Every kind other than 20 lands here: first must be the MainActivity and second
                // the message text.
                val activity = first as MainActivity
                activity.dismissDialogs()
                Toast.makeText(activity, second as String, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
