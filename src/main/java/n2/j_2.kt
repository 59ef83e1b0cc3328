package n2

import android.os.Bundle
import com.foodbasics.hamburgini.R
import com.ixravel.newmenu.views.NewMenuHomePageFragment
import com.ixravel.newmenu.views.navigateTo

/** A step run on the main thread, picked by kind: 8 opens an item (its category and id) from the home page, as a new cart entry. */
class j_2(private val fragment: NewMenuHomePageFragment, private val categoryId: String, private val itemId: String, private val kind: Int) : Runnable {
    override fun run() {
        fragment.navigateTo(R.id.action_home_to_menu_item, Bundle().apply {
            putString("menu_category_id", categoryId)
            putString("menu_item_id", itemId)
            putInt("cart_menu_item_position", -1)
        })
    }
}
