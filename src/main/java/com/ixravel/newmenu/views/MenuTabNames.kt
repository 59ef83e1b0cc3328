/*
 * Lets the menu tab's screens call MainActivity under their own names; searchMenuItem builds the
 * item screen's arguments and navigates there.
 */
package com.ixravel.newmenu.views

import android.os.Bundle
import com.foodbasics.hamburgini.R
import com.ixravel.main.MainActivity
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem

// The names the menu tab's screens (popular now, the category pager) give to the main screen's
// members: one-line delegates.

/** After an item went into the cart: the top bar's cart count follows. */
fun MainActivity.showCart() = updateCartBadge()

/** Opens an item (its category and id) on the item screen, as a new cart entry. */
fun MainActivity.searchMenuItem(categoryId: String, menuItemId: String) =
    navController.navigate(R.id.nav_menu_item, Bundle().apply {
        putString("menu_category_id", categoryId)
        putString("menu_item_id", menuItemId)
        // This is always -1, whatever the item; ItemScreenNames exposes the item screen's
        // cartMenuItemPosition as index.
        putInt("cart_menu_item_position", -1)
    })

fun MainActivity.showMenuItem(menuCategory: MenuCategory, menuItem: MenuItem) = searchMenuItem(menuCategory.id, menuItem.id)
