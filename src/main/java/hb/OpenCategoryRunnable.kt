/*
 * Opens the menu screen from the home page through the home-to-menu navigation action.
 */
package hb

import android.os.Bundle
import com.foodbasics.hamburgini.R
import com.ixravel.newmenu.views.NewMenuHomePageFragment
import com.ixravel.newmenu.views.navigateTo
import com.ixravel.solosdk.api.models.objects.MenuCategory

/** A step run on the main thread, picked by kind: 9 opens the menu at a category from the home page. */
class OpenCategoryRunnable(private val fragment: NewMenuHomePageFragment, private val category: MenuCategory, private val kind: Int) : Runnable {
    override fun run() {
        // A fresh Bundle is built on each run, carrying the category's id under menu_category_id.
        fragment.navigateTo(R.id.action_home_to_menu, Bundle().apply { putString("menu_category_id", category.id) })
    }
}
