package com.ixravel.menu.views;

import android.os.Bundle;

import com.foodbasics.hamburgini.R;
import com.ixravel.main.NavigationActivity;

/**
 * The menu item screen on its own (the verification screens bring it back after a sign-in asked
 * for by its favourite heart): the navigation host on the item destination, with the intent's
 * extras (menu_category_id, menu_item_id, cart_menu_item_position) as its arguments.
 */
public class MenuItemActivity extends NavigationActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!getIntent().hasExtra("navigation")) {
            getIntent().putExtra("navigation", R.id.nav_menu_item);
        }
        super.onCreate(savedInstanceState);
    }
}
